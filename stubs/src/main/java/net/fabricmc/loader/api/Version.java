// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.api;

public interface Version {
	/** The version string exactly as written in fabric.mod.json. */
	String getFriendlyString();
}
