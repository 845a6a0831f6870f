/*
 * Checks how ConfigIO.reload turns config/garterel.json into Config.get(). On first start it
 * writes the defaults. Keys the file leaves out keep their default one by one, while empty,
 * malformed or mistyped content resets everything. Save writes a changed field back. Comparing
 * Gson trees means every field is checked.
 */
package com.garterel.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** Job 1: the first start writes config/garterel.json with the defaults; missing keys, empty and broken files fall back to them. */
class ConfigTest extends ClientTestBase {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("garterel.json");
	/**
	 * A fresh Config serialised by Gson is the reference for the defaults.
	 */
	private static final JsonElement DEFAULTS = new Gson().toJsonTree(new Config());

	private static JsonElement live() {
		return new Gson().toJsonTree(Config.get());
	}

	@Test
	void firstStartWritesTheDefaults() throws IOException {
		Files.deleteIfExists(FILE);
		ConfigIO.reload();
		assertEquals(DEFAULTS, JsonParser.parseString(Files.readString(FILE)));
		assertEquals(DEFAULTS, live());
	}

	@Test
	void missingKeysKeepDefaultsAndEmptyOrBrokenFilesFallBack() throws IOException {
		// Only zoom and one HUD position's x and y are given, so every other field, including that
		// position's scale, must keep its default: true, 4.0 and 1.
		Files.writeString(FILE, "{\"zoom\": false, \"hudPositions\": {\"fps\": {\"x\": 5, \"y\": 6}}}");
		ConfigIO.reload();
		assertFalse(Config.get().zoom);
		assertTrue(Config.get().totemHelper);
		assertEquals(4.0, Config.get().zoomFactor);
		assertEquals(1f, Config.get().hudPositions.get("fps").scale);

		// Empty text, JSON cut off mid-word, and a string where zoomFactor needs a number each
		// reset the whole config, not just the bad key.
		for (String content : new String[] {"", "{\"zoom\": fal", "{\"zoomFactor\": \"lots\"}"}) {
			Files.writeString(FILE, content);
			ConfigIO.reload();
			assertEquals(DEFAULTS, live(), "for file content: " + content);
		}

		Config.get().fullbright = true;
		Config.get().save();
		assertTrue(JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get("fullbright").getAsBoolean());
	}
}
