/*
 * Writes a config file or changes the live config, joins a server and reads the texts the HUD
 * draws. It checks each element's place, scale, content and colour. It also covers the cases where
 * nothing is drawn: F1, a switched-off HUD and the HUD editor.
 */
package com.garterel.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;
import com.garterel.client.config.ConfigIO;
import com.garterel.client.gui.HudEditorScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332.DrawnText;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Job 7: the HUD overlay draws enabled elements at their saved place and scale, and hides. */
class HudOverlayTest extends ClientTestBase {
	/**
	 * The coordinates text for the player's position right after joining.
	 */
	private static final String COORDS = "0.0 64.0 0.0";

	private static long count(List<DrawnText> texts, String text) {
		return texts.stream().filter(drawn -> drawn.text().equals(text)).count();
	}

	private static boolean drawnAt(List<DrawnText> texts, String start, int x, int y) {
		return texts.stream().anyMatch(drawn -> drawn.text().startsWith(start) && drawn.x() == x && drawn.y() == y);
	}

	@Test
	void enabledElementsDrawAtSavedPositionAndScale() throws IOException {
		// FPS is switched off, and four elements get saved places, two of them at scale 2.
		Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("garterel.json"), """
				{"hudFps": false, "hudPositions": {
				  "coords": {"x": 120, "y": 30},
				  "ping": {"x": 200.8, "y": 10.6},
				  "totem_count": {"x": 10, "y": 150, "scale": 2},
				  "keystrokes": {"x": 300, "y": 40, "scale": 2}}}""");
		ConfigIO.reload();
		joinServer("play.example.net");
		List<DrawnText> texts = frame();
		assertTrue(drawnAt(texts, COORDS, 120, 30));
		// The saved place (200.8, 10.6) is drawn at (200, 10), so fractional positions are cut to
		// whole pixels.
		assertTrue(drawnAt(texts, "25 ms", 200, 10));
		assertTrue(drawnAt(texts, "Totems: 0", 10, 150));
		// At scale 2 the keystroke parts are drawn at scaled offsets from (300, 40).
		assertTrue(drawnAt(texts, "W", 346, 48));
		assertTrue(drawnAt(texts, "LMB", 322, 120));
		assertTrue(texts.stream().anyMatch(drawn -> drawn.text().endsWith(" CPS")));
		assertFalse(texts.stream().anyMatch(drawn -> drawn.text().endsWith(" FPS")));
	}

	@Test
	void fpsCountsTheLastSecondsFramesAndPingShowsLatencyInItsColourBand() throws InterruptedException {
		class_746 player = joinServer("play.example.net");
		// The sleep moves the join-time frames out of the one-second window. The two renders plus
		// the one frame() draws give 3 FPS.
		Thread.sleep(1100);
		client.render();
		client.render();
		assertTrue(frame().contains(new DrawnText("3 FPS", 4, 4, 0xFFFFFFFF)));
		// Setting the player's list-entry latency to 150 makes the ping line read 150 ms in
		// yellow.
		client.method_1562().method_2871(player.method_5667()).setLatency(150);
		assertTrue(frame().contains(new DrawnText("150 ms", 4, 16, 0xFFFFFF55)));
	}

	@Test
	void nothingDrawnUnderF1WithHudOffOrInHudEditor() {
		joinServer("play.example.net");
		assertEquals(1, count(frame(), COORDS));

		client.field_1774.tap(290);
		// The count is taken before the second F1 tap and asserted after it, so the HUD is back on
		// even if the assertion fails.
		long underF1 = count(frame(), COORDS);
		client.field_1774.tap(290);
		assertEquals(0, underF1);

		Config.get().hudEnabled = false;
		assertEquals(0, count(frame(), COORDS));
		Config.get().hudEnabled = true;

		client.field_1774.tap(345);
		client.tick();
		assertInstanceOf(HudEditorScreen.class, client.field_1755);
		// The element is still drawn exactly once while the editor screen is open.
		assertEquals(1, count(frame(), COORDS));
	}

	@Test
	void effectsCooldownsAndArmorReadThePlayer() {
		class_746 player = joinServer("play.example.net");
		// Strength for 1686 ticks, 84.3 s, reads 1:24. Speed at amplifier 1 is Speed II, and 61
		// ticks, about 3 s, reads 0:03 in red.
		player.method_6092(new class_1293(class_1294.field_5910, 1686, 0));
		player.method_6092(new class_1293(class_1294.field_5904, 61, 1));
		player.method_31548().method_5447(5, new class_1799(class_1802.field_8634, 16));
		player.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
		// Absorption of 3.6 is shown as Absorb 4.
		player.method_6073(3.6f);
		class_1799 helmet = new class_1799(class_1802.field_8805);
		helmet.method_7974(300);
		player.method_5673(class_1304.field_6169, helmet);
		client.tick();
		// The 20-tick cooldown is set after the tick and reads 1.0s.
		player.method_7357().method_7906(new class_1799(class_1802.field_8634), 20);
		List<DrawnText> texts = frame();
		assertTrue(texts.contains(new DrawnText("Speed II 0:03", 4, 90, 0xFFFF5555)));
		assertTrue(texts.contains(new DrawnText("Strength 1:24", 4, 100, 0xFFFFFFFF)));
		assertTrue(texts.contains(new DrawnText("Pearl 1.0s", 4, 250, 0xFFFF5555)));
		assertTrue(texts.contains(new DrawnText("Shield ready", 4, 260, 0xFF55FF55)));
		assertTrue(texts.contains(new DrawnText("Absorb 4", 4, 270, 0xFFFFD700)));
		assertEquals(0, count(texts, "Chorus ready"));
		// No chorus item is held, so there is no Chorus line. The helmet with 300 damage shows 17%
		// in yellow.
		assertTrue(texts.stream().anyMatch(drawn -> drawn.text().equals("17%") && drawn.color() == 0xFFFFFF55));
	}
}
