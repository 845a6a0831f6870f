/*
 * Sets health on either side of the alert threshold and checks three signals: a note block pling
 * in the sound system, a red tint at the left edge of the view, and the LOW HP text. Health 8
 * triggers all three, and 8.5 triggers none.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import java.awt.image.BufferedImage;

import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class LowHpAlertTest extends ClientTestBase {
	private static boolean plingPlays() {
		return client.method_1483().soundSystem().playing().stream()
				.anyMatch(sound -> sound.method_4775().method_12832().equals("block.note_block.pling"));
	}

	/** Whether the left edge is redder than the middle of the view, over frames through one pulse. */
	private static boolean redEdge() throws InterruptedException {
		// The tint pulses, so up to 12 frames 100 ms apart, about 1.2 seconds, are sampled before
		// giving up.
		for (int attempt = 0; attempt < 12; attempt++) {
			client.render();
			BufferedImage image = client.lastFrame.image();
			int edge = image.getRGB(0, 120), middle = image.getRGB(600, 120);
			// The edge counts as red when its red channel beats the middle's by more than 10 and
			// its blue channel falls short by more than 10.
			if ((edge >> 16 & 0xFF) > (middle >> 16 & 0xFF) + 10 && (edge & 0xFF) < (middle & 0xFF) - 10) return true;
			Thread.sleep(100);
		}
		return false;
	}

	@Test
	void healthAtThresholdShowsRedEdgeTextAndPlaysSound() throws InterruptedException {
		class_746 player = joinServer("lowhp.example.net");
		player.method_6033(8);
		client.tick();
		assertTrue(plingPlays());
		assertTrue(redEdge());
		assertTrue(shows("LOW HP 8.0"));
	}

	@Test
	void healthAboveThresholdShowsNothing() throws InterruptedException {
		class_746 player = joinServer("lowhp.example.net");
		player.method_6033(8.5f);
		ticks(2);
		assertFalse(plingPlays());
		assertFalse(shows("LOW HP"));
		client.render();
		BufferedImage image = client.lastFrame.image();
		// Without the alert the edge pixel equals the middle pixel exactly.
		assertEquals(image.getRGB(600, 120), image.getRGB(0, 120));
	}
}
