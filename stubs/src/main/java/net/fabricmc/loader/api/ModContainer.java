// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
	ModMetadata getMetadata();
}
