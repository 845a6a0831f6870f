/*
 * Reads and writes the Config as pretty-printed JSON in garterel.json under Fabric's config
 * directory. Loading falls back to defaults when the file is missing, empty or unreadable. reload
 * swaps the cached instance.
 */
package com.garterel.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.garterel.GarteRel;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ConfigIO {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private ConfigIO() {}

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("garterel.json");
	}

	public static Config load() {
		Path path = file();
		// A missing file is written from defaults before those defaults are returned.
		if (!Files.exists(path)) {
			Config fresh = new Config();
			save(fresh);
			return fresh;
		}
		try (Reader reader = Files.newBufferedReader(path)) {
			// Fields absent from the JSON keep Config's initializer values, since Gson builds the
			// object through its no-arg constructor.
			Config loaded = GSON.fromJson(reader, Config.class);
			if (loaded == null) {
				GarteRel.LOGGER.warn("Config at {} was empty, using defaults.", path);
				return new Config();
			}
			return loaded;
		} catch (IOException | JsonSyntaxException | NumberFormatException e) {
			GarteRel.LOGGER.error("Could not read config at {}, using defaults.", path, e);
			return new Config();
		}
	}

	public static void save(Config config) {
		Path path = file();
		try {
			Files.createDirectories(path.getParent());
			try (Writer writer = Files.newBufferedWriter(path)) {
				GSON.toJson(config, writer);
			}
		} catch (IOException e) {
			// Write errors are only logged, and callers get no exception.
			GarteRel.LOGGER.error("Could not write config to {}.", path, e);
		}
	}

	public static void reload() {
		// Code still holding the previous Config object keeps the old values; only later
		// Config.get calls see the reloaded one.
		Config.set(load());
	}
}
