// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return FabricLoaderImpl.INSTANCE;
	}

	/** True for every mod id found in a fabric.mod.json on the class path, and for the built-in ids. */
	boolean isModLoaded(String id);

	/** config/ under the current working directory, as an absolute path. */
	Path getConfigDir();

	Optional<ModContainer> getModContainer(String id);

	/** One instance per listed class (shared across keys), in fabric.mod.json order. */
	<T> List<T> getEntrypoints(String key, Class<T> type);
}
