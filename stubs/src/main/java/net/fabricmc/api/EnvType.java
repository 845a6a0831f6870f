// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.api;

public enum EnvType {
	CLIENT,
	SERVER
}
