/*
 * Tests the per-feature policy from several sources: local blocks from the Rules rows, and server
 * blocks and allowances from the garterel:control payload or from direct apply calls. It covers
 * how these combine, what owning the world changes, and that a disconnect or reset drops the
 * server's part. Zoom is the probe, reading 17.5 when it works and 70 when it is blocked.
 */
package com.garterel.client.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2658;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: the Rules rows, the garterel:control payload, and the policy rules behind them. */
class ServerPolicyTest extends ClientTestBase {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("garterel.json");
	/**
	 * Works out to 44 + 6 × 24 + 4 = 192, four pixels into row 6. The elytra row below is 44 + 2 ×
	 * 24 + 10 = 102.
	 */
	private static final int ZOOM_ROW_Y = 44 + 6 * 24 + 4;
	private static final int ELYTRA_ROW_Y = 44 + 2 * 24 + 10;

	/**
	 * Presses key 67, reads the field of view and releases the key before returning, so each call
	 * starts with the key up.
	 */
	private static float fovWithZoomKeyHeld() {
		long window = client.method_22683().method_4490();
		client.field_1774.method_1466(window, 67, 0, 1, 0);
		float fov = client.field_1773.method_3196(client.field_1773.method_19418(), 1f, true);
		client.field_1774.method_1466(window, 67, 0, 0, 0);
		return fov;
	}

	private static void openRules() {
		client.field_1774.tap(344);
		client.tick();
		// Key 344 opens the settings screen, and the click at x 48, y 44 + 5 × 22 + 10 = 164 opens
		// the Rules rows.
		client.field_1729.moveTo(48, 44 + 5 * 22 + 10);
		client.field_1729.click(0);
	}

	private static void clickAt(int x, int y) {
		client.field_1729.moveTo(x, y);
		client.field_1729.click(0);
	}

	@Test
	void rulesRowBlocksZoomLocallyAndUnblocksIt() throws IOException {
		joinServer("play.example.net");
		assertEquals(17.5f, fovWithZoomKeyHeld());
		openRules();
		clickAt(200, ZOOM_ROW_Y);
		// Clicking the zoom row adds zoom to the saved blockedFeatures list. After the screen
		// closes, the zoom key no longer changes the field of view.
		assertEquals("[\"zoom\"]", JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get("blockedFeatures").toString());
		client.field_1774.tap(256);
		assertEquals(70f, fovWithZoomKeyHeld());

		openRules();
		// A second click on the same row removes the block again.
		clickAt(200, ZOOM_ROW_Y);
		client.field_1774.tap(256);
		assertEquals(17.5f, fovWithZoomKeyHeld());
	}

	@Test
	void controlPayloadGovernsFeaturesUntilDisconnectAndRulesNameTheServer() {
		joinServer("play.example.net");
		byte[] policy = "blocked=zoom;allowed=elytra_radar".getBytes(StandardCharsets.UTF_8);
		// The payload goes through the connection's receive path on the garterel:control channel,
		// and the tick lets the client apply it.
		client.method_1562().method_48296().receive(new class_2658(class_2960.method_60655("garterel", "control"), policy));
		client.tick();
		assertEquals(70f, fovWithZoomKeyHeld());

		openRules();
		client.field_1729.moveTo(200, ELYTRA_ROW_Y);
		assertTrue(shows("Restricted feature, allowed by Test Server."));
		// A server block cannot be changed from its row: clicking shows the server's message and
		// leaves the local list empty.
		clickAt(200, ZOOM_ROW_Y);
		assertTrue(shows("Blocked by Test Server while you are connected."));
		assertTrue(Config.get().blockedFeatures.isEmpty());
		client.field_1774.tap(256);

		client.disconnect(class_2561.method_43470("kicked"));
		// After the disconnect the server's block is gone, so zoom works again and the elytra
		// radar falls back to not allowed.
		joinServer("play.example.net");
		assertEquals(17.5f, fovWithZoomKeyHeld());
		assertFalse(ServerPolicy.allows(Features.ELYTRA_RADAR));
	}

	@Test
	void localAndServerBlocksOfComboCounterHideTheCombo() {
		joinServer("play.example.net");
		addPlayer("Rival", 0, 64, 2);
		client.field_1729.click(0);
		client.tick();
		assertTrue(shows("Combo x1"));
		// A local block hides the combo. Once that block is cleared, a server block applied
		// directly hides the combo as well.
		Config.get().blockedFeatures.add(Features.COMBO_COUNTER);
		assertFalse(shows("Combo x"));
		Config.get().blockedFeatures.clear();
		ServerPolicy.apply("blocked=combo_counter", "S");
		assertFalse(shows("Combo x"));
	}

	@Test
	void payloadParsingSectionsPlainListsCaseAndBlanks() {
		// Sections are split on semicolons, and feature names are trimmed and lowercased.
		ServerPolicy.apply("blocked=Zoom, FreeLook ;allowed=ELYTRA_RADAR", "S");
		assertEquals(Set.of("zoom", "freelook"), ServerPolicy.serverBlocked());
		assertEquals(Set.of("elytra_radar"), ServerPolicy.serverAllowed());
		assertEquals("S", ServerPolicy.serverName());

		// A payload without any = is read as a blocked list, and its empty entries are dropped.
		ServerPolicy.apply(" zoom,,Fullbright, ", "S");
		assertEquals(Set.of("zoom", "fullbright"), ServerPolicy.serverBlocked());
		assertEquals(Set.of(), ServerPolicy.serverAllowed());

		// In a keyed payload the key is matched regardless of case and spacing. The bare section
		// junk and the unknown key other are ignored, and both blocked sections count.
		ServerPolicy.apply(" Blocked = zoom;junk;other=hitboxes;blocked=freelook", "S");
		assertEquals(Set.of("zoom", "freelook"), ServerPolicy.serverBlocked());

		// An empty payload still marks the client as server-controlled with nothing blocked, and a
		// null name reads back as empty.
		ServerPolicy.apply("", null);
		assertTrue(ServerPolicy.isServerControlled());
		assertEquals(Set.of(), ServerPolicy.serverBlocked());
		assertEquals("", ServerPolicy.serverName());
	}

	@Test
	void gatingRestrictedFeaturesOwnWorldLocalBlocksAndReset() {
		client.joinSingleplayer();
		client.tick();
		// In singleplayer, a restricted feature such as the elytra radar is allowed.
		assertTrue(ServerPolicy.allows(Features.ELYTRA_RADAR));
		ServerPolicy.apply("blocked=zoom", "S");
		// In the player's own world, local editing stays possible, yet the applied server block
		// still turns zoom off.
		assertTrue(ServerPolicy.canEditLocally());
		assertFalse(Features.on(Features.ZOOM, true));
		client.disconnect(class_2561.method_43470("left"));

		joinServer("play.example.net");
		assertFalse(ServerPolicy.allows(Features.ELYTRA_RADAR));
		ServerPolicy.apply("blocked=elytra_radar;allowed=elytra_radar", "S");
		// When the elytra radar is listed as both blocked and allowed, it ends up allowed.
		assertTrue(ServerPolicy.allows(Features.ELYTRA_RADAR));
		assertFalse(ServerPolicy.canEditLocally());
		assertFalse(Features.on(Features.ELYTRA_RADAR, false));
		// A local block overrides the server's allowance.
		Config.get().blockedFeatures.add(Features.ELYTRA_RADAR);
		assertFalse(ServerPolicy.allows(Features.ELYTRA_RADAR));
		Config.get().blockedFeatures.clear();

		// Reset drops the allowance, the server-controlled state and the server name.
		ServerPolicy.reset();
		assertFalse(ServerPolicy.allows(Features.ELYTRA_RADAR));
		assertFalse(ServerPolicy.isServerControlled());
		assertEquals("", ServerPolicy.serverName());
	}
}
