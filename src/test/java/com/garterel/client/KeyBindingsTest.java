/*
 * Checks the mod's key bindings: their translated names, default key codes and shared category. It
 * also checks that, in a world, the settings key and the HUD editor key each open their screen and
 * key 256 closes it again.
 */
package com.garterel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.garterel.client.gui.GarteRelScreen;
import com.garterel.client.gui.HudEditorScreen;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_2477;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

/** Job 2: the mod's four key bindings, their names, and what the two screen keys open in game. */
class KeyBindingsTest extends ClientTestBase {
	@Test
	void fourBindingsWithDefaultKeysUnderOneNamedCategory() {
		// Keyed by translated display name, so the assertion checks the language entries and the
		// default key codes together; any binding whose translation key lacks the key.garterel.
		// prefix is skipped.
		Map<String, Integer> keys = new TreeMap<>();
		for (class_304 binding : client.field_1690.field_1839) {
			if (!binding.method_1431().startsWith("key.garterel.")) continue;
			keys.put(class_2477.method_10517().method_4679(binding.method_1431()), binding.boundKey().method_1444());
			assertEquals("GarteRel", binding.method_1423().method_74697().getString());
		}
		assertEquals(Map.of("Free Look", 342, "Zoom", 67, "Open Settings", 344, "HUD Editor", 345), keys);
	}

	@Test
	void rightShiftOpensSettingsAndRightCtrlOpensHudEditorInGame() {
		joinServer("play.example.net");
		client.field_1774.tap(344);
		// The binding only acts on a tick, so the tick must come before the assertion; key 256
		// closes the screen straight from the tap.
		client.tick();
		assertInstanceOf(GarteRelScreen.class, client.field_1755);

		client.field_1774.tap(256);
		assertNull(client.field_1755);
		client.field_1774.tap(345);
		client.tick();
		assertInstanceOf(HudEditorScreen.class, client.field_1755);
		client.field_1774.tap(256);
		assertNull(client.field_1755);
	}
}
