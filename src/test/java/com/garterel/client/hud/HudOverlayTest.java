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
import net.minecraft.class_332.DrawnText;

import org.junit.jupiter.api.Test;

/** Job 7: the HUD overlay draws enabled elements at their saved place and scale, and hides. */
class HudOverlayTest extends ClientTestBase {
	private static final String COORDS = "0.0 64.0 0.0";

	private static long count(List<DrawnText> texts, String text) {
		return texts.stream().filter(drawn -> drawn.text().equals(text)).count();
	}

	private static boolean drawnAt(List<DrawnText> texts, String start, int x, int y) {
		return texts.stream().anyMatch(drawn -> drawn.text().startsWith(start) && drawn.x() == x && drawn.y() == y);
	}

	@Test
	void enabledElementsDrawAtSavedPositionAndScale() throws IOException {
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
		assertTrue(drawnAt(texts, "25 ms", 200, 10));
		assertTrue(drawnAt(texts, "Totems: 0", 10, 150));
		assertTrue(drawnAt(texts, "W", 346, 48));
		assertTrue(drawnAt(texts, "LMB", 322, 120));
		assertTrue(texts.stream().anyMatch(drawn -> drawn.text().endsWith(" CPS")));
		assertFalse(texts.stream().anyMatch(drawn -> drawn.text().endsWith(" FPS")));
	}

	@Test
	void nothingDrawnUnderF1WithHudOffOrInHudEditor() {
		joinServer("play.example.net");
		assertEquals(1, count(frame(), COORDS));

		client.field_1774.tap(290);
		long underF1 = count(frame(), COORDS);
		client.field_1774.tap(290);
		assertEquals(0, underF1);

		Config.get().hudEnabled = false;
		assertEquals(0, count(frame(), COORDS));
		Config.get().hudEnabled = true;

		client.field_1774.tap(345);
		client.tick();
		assertInstanceOf(HudEditorScreen.class, client.field_1755);
		assertEquals(1, count(frame(), COORDS));
	}
}
