/*
 * Drives the HUD editor with mouse and keys and reads the Coordinates element's position and scale
 * from the live config and from the written file. Dragging snaps and is clamped to the screen, and
 * Shift skips the snapping. The wheel scales the element and right-click hides it. The buttons
 * restore or preview, and Esc saves and returns to the settings screen.
 */
package com.garterel.client.gui;

import static com.garterel.client.gui.SettingsScreenTest.clickButton;
import static com.garterel.client.gui.SettingsScreenTest.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Job 6: the HUD editor, driven by the mouse; the Coordinates element sits at (4, 40), 72 x 9 in game. */
class HudEditorScreenTest extends ClientTestBase {
	private static Config.HudPos coords() {
		return Config.get().hudPositions.get("coords");
	}

	private static void assertAt(float x, float y) {
		assertEquals(x, coords().x);
		assertEquals(y, coords().y);
	}

	/**
	 * Key 345 opens the editor directly. The cursor is left at (20, 44), inside the element, so
	 * later wheel turns and right-clicks apply to it.
	 */
	private static void openEditorInGame() {
		joinServer("play.example.net");
		client.field_1774.tap(345);
		client.tick();
		client.field_1729.moveTo(20, 44);
	}

	@Test
	void settingsButtonOpensEditorWhereDragSnapsUnlessShiftAndEscSavesAndReturns() throws IOException {
		joinServer("play.example.net");
		client.field_1774.tap(344);
		client.tick();
		clickButton("HUD Editor");
		assertInstanceOf(HudEditorScreen.class, client.field_1755);

		// Grabbing at (20, 44) holds the element 16 across and 4 down from its corner at (4, 40).
		client.field_1729.moveTo(20, 44);
		client.field_1729.press(0);
		client.field_1729.moveTo(29, 18);
		// Moving to (29, 18) puts the raw corner at (13, 14), which snaps to (12, 16).
		assertAt(12, 16);
		client.field_1729.moveTo(426, 239);
		// The raw corner (410, 235) is clamped so the 72 x 9 element stays inside the 427 x 240
		// screen.
		assertAt(427 - 72, 240 - 9);
		client.field_1729.moveTo(0, 0);
		// The raw corner (-16, -4) is clamped to (0, 0).
		assertAt(0, 0);
		client.field_1774.method_1466(client.method_22683().method_4490(), 340, 0, 1, 0);
		client.field_1729.moveTo(29, 18);
		// With key 340 held, the same move keeps the exact corner (13, 14), and that is the value
		// saved after Esc.
		assertAt(13, 14);
		client.field_1729.release(0);
		client.field_1774.method_1466(client.method_22683().method_4490(), 340, 0, 0, 0);
		client.field_1774.tap(256);

		assertInstanceOf(GarteRelScreen.class, client.field_1755);
		JsonObject saved = saved().getAsJsonObject("hudPositions").getAsJsonObject("coords");
		assertEquals(13, saved.get("x").getAsFloat());
		assertEquals(14, saved.get("y").getAsFloat());
	}

	@Test
	void wheelResizesInTenthsBetweenHalfAndTriple() {
		openEditorInGame();
		client.field_1729.scroll(1);
		assertEquals(1.1f, coords().scale);
		for (int i = 0; i < 30; i++) client.field_1729.scroll(1);
		assertEquals(3.0f, coords().scale);
		for (int i = 0; i < 30; i++) client.field_1729.scroll(-1);
		assertEquals(0.5f, coords().scale);
		// A scale of 0 counts as 1.0, so one wheel step up gives 1.1.
		coords().scale = 0;
		client.field_1729.scroll(1);
		assertEquals(1.1f, coords().scale);
	}

	@Test
	void rightClickHidesAndUnhidesShowAllAndResetLayoutRestore() throws IOException {
		openEditorInGame();
		client.field_1729.click(1);
		assertTrue(shows("Coordinates (hidden)"));
		client.field_1729.click(1);
		assertFalse(shows("Coordinates (hidden)"));
		client.field_1729.click(1);
		clickButton("Show all");
		assertFalse(shows("Coordinates (hidden)"));

		// Reset layout clears every saved position. Drawing a frame then puts the element back at
		// its default (4, 40).
		Config.get().hudPositions.put("coords", new Config.HudPos(200, 100));
		clickButton("Reset layout");
		assertEquals(0, saved().getAsJsonObject("hudPositions").size());
		frame();
		assertAt(4, 40);
	}

	@Test
	void exampleButtonPreviewsSampleContentUntilClosed() {
		openEditorInGame();
		assertFalse(shows("Combo x7"));
		clickButton("Example: OFF");
		assertTrue(shows("Combo x7"));
		clickButton("Example: ON");
		assertFalse(shows("Combo x7"));
		clickButton("Example: OFF");
		client.field_1774.tap(256);
		assertFalse(shows("Combo x7"));
	}
}
