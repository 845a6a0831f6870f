// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.api;

/** A "client" entrypoint: run once at client start-up, after every "main" entrypoint. */
@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
