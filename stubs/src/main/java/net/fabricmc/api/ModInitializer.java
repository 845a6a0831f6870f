// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.api;

/** A "main" entrypoint: run once at start-up, before the "client" entrypoints. */
@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
