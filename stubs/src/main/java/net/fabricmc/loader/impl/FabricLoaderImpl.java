// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * The stand-in loader. On first use it reads every fabric.mod.json on the class path (id, version,
 * entrypoints, mixins) and adds built-in entries for the game, the loader, Fabric API and Mod Menu.
 *
 * <p>The game stand-in calls {@link #boot()} once when the client starts, before the first tick;
 * the java agent ({@link MixinAgent}) reads {@link #getMixinConfigs()}; the game's language loader
 * reads {@link #modIds()}; Mod Menu's stand-in reads {@link #entrypointsByMod(String, Class)}.
 */
public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

	/** Ids the stand-in host itself plays, with the version it answers for each. */
	private static final String[][] BUILT_IN = {
			{"minecraft", "1.21.11"},
			{"fabricloader", "0.0.0+standin"},
			{"fabric-api", "0.0.0+standin"},
			{"modmenu", "0.0.0+standin"},
	};

	private static final AtomicBoolean BOOTED = new AtomicBoolean();

	private Map<String, Mod> mods; // by id, class path order; built on first use
	private final Map<String, Object> entrypointInstances = new HashMap<>(); // by class name

	private FabricLoaderImpl() {
	}

	/**
	 * Runs every "main" entrypoint's {@code onInitialize()}, then every "client" entrypoint's
	 * {@code onInitializeClient()}. Only the first call does anything; an entrypoint's exception propagates.
	 */
	public static void boot() {
		if (!BOOTED.compareAndSet(false, true)) {
			return;
		}
		for (ModInitializer initializer : INSTANCE.getEntrypoints("main", ModInitializer.class)) {
			initializer.onInitialize();
		}
		for (ClientModInitializer initializer : INSTANCE.getEntrypoints("client", ClientModInitializer.class)) {
			initializer.onInitializeClient();
		}
	}

	/** Every mixin config named in every fabric.mod.json on the class path (server-only ones left out). */
	public static List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		for (Mod mod : INSTANCE.mods().values()) {
			configs.addAll(mod.mixins);
		}
		return configs;
	}

	/** The id of the mod whose fabric.mod.json names mixin config {@code config}, or null. */
	static String getMixinConfigOwner(String config) {
		for (Mod mod : INSTANCE.mods().values()) {
			if (mod.mixins.contains(config)) {
				return mod.id;
			}
		}
		return null;
	}

	/** The id of every loaded mod: those of the fabric.mod.json files in class path order, then the built-in ones. */
	public static List<String> modIds() {
		return new ArrayList<>(INSTANCE.mods().keySet());
	}

	@Override
	public boolean isModLoaded(String id) {
		return mods().containsKey(id);
	}

	@Override
	public Path getConfigDir() {
		Path dir = Paths.get("config").toAbsolutePath();
		try {
			Files.createDirectories(dir);
		} catch (IOException ignored) {
			// the caller finds out when it writes there
		}
		return dir;
	}

	@Override
	public Optional<ModContainer> getModContainer(String id) {
		return Optional.ofNullable(mods().get(id));
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Map.Entry<String, T> entry : entrypointsByMod(key, type)) {
			result.add(entry.getValue());
		}
		return result;
	}

	/**
	 * The {@code key} entrypoints, each paired with the id of the mod that lists it, in the order
	 * {@link #getEntrypoints(String, Class)} returns them (same instances). Mod Menu's stand-in reads it.
	 */
	public static <T> List<Map.Entry<String, T>> entrypointsByMod(String key, Class<T> type) {
		return INSTANCE.entrypointsByMod0(key, type);
	}

	private synchronized <T> List<Map.Entry<String, T>> entrypointsByMod0(String key, Class<T> type) {
		List<Map.Entry<String, T>> result = new ArrayList<>();
		for (Mod mod : mods().values()) {
			for (String className : mod.entrypoints.getOrDefault(key, Collections.emptyList())) {
				Object instance = entrypointInstances.get(className);
				if (instance == null) {
					instance = instantiate(mod.id, key, className);
					entrypointInstances.put(className, instance);
				}
				if (!type.isInstance(instance)) {
					throw new IllegalStateException("Entrypoint '" + key + "' of mod " + mod.id + ": " + className
							+ " does not implement " + type.getName());
				}
				result.add(Map.entry(mod.id, type.cast(instance)));
			}
		}
		return result;
	}

	private static Object instantiate(String modId, String key, String className) {
		try {
			Class<?> c = Class.forName(className, true, ClassLoader.getSystemClassLoader());
			return c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | LinkageError e) {
			throw new IllegalStateException("Could not create entrypoint '" + key + "' of mod " + modId + ": " + className, e);
		}
	}

	private synchronized Map<String, Mod> mods() {
		if (mods == null) {
			Map<String, Mod> found = new LinkedHashMap<>();
			try {
				Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
				while (urls.hasMoreElements()) {
					URL url = urls.nextElement();
					Mod mod = read(url);
					if (found.containsKey(mod.id)) {
						System.err.println("[StandIn/Loader] Mod '" + mod.id + "' found twice on the class path; ignoring " + url);
					} else {
						found.put(mod.id, mod);
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("Could not list fabric.mod.json files on the class path", e);
			}
			for (String[] builtIn : BUILT_IN) {
				found.putIfAbsent(builtIn[0], new Mod(builtIn[0], builtIn[1]));
			}
			mods = found;
		}
		return mods;
	}

	private static Mod read(URL url) {
		JsonObject json;
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			json = JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException("Could not read " + url, e);
		}
		if (!json.has("id")) {
			throw new IllegalStateException("No \"id\" in " + url);
		}
		Mod mod = new Mod(json.get("id").getAsString(), json.has("version") ? json.get("version").getAsString() : "0.0.0");
		if (json.has("entrypoints")) {
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
				List<String> classes = new ArrayList<>();
				for (JsonElement element : entry.getValue().getAsJsonArray()) {
					classes.add(element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString() : element.getAsString());
				}
				mod.entrypoints.put(entry.getKey(), classes);
			}
		}
		if (json.has("mixins")) {
			JsonArray mixins = json.getAsJsonArray("mixins");
			for (JsonElement element : mixins) {
				if (element.isJsonObject()) {
					JsonObject object = element.getAsJsonObject();
					String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
					if (!"server".equals(environment)) {
						mod.mixins.add(object.get("config").getAsString());
					}
				} else {
					mod.mixins.add(element.getAsString());
				}
			}
		}
		return mod;
	}

	/** One mod: its container, metadata and version all at once. */
	private static final class Mod implements ModContainer, ModMetadata, Version {
		final String id;
		final String version;
		final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
		final List<String> mixins = new ArrayList<>();

		Mod(String id, String version) {
			this.id = id;
			this.version = version;
		}

		@Override
		public ModMetadata getMetadata() {
			return this;
		}

		@Override
		public Version getVersion() {
			return this;
		}

		@Override
		public String getFriendlyString() {
			return version;
		}

		@Override
		public String toString() {
			return id + " " + version;
		}
	}
}
