package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import java.awt.image.BufferedImage;

import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class HitDirectionTest extends ClientTestBase {
	/** Strongly red pixels 40 to 56 image pixels from the crosshair. */
	private static int redArcPixels() {
		client.render();
		BufferedImage image = client.lastFrame.image();
		int cx = image.getWidth() / 2, cy = image.getHeight() / 2, count = 0;
		for (int y = cy - 56; y <= cy + 56; y++) {
			for (int x = cx - 56; x <= cx + 56; x++) {
				double r = Math.hypot(x - cx, y - cy);
				int rgb = image.getRGB(x, y);
				if (r >= 40 && r <= 56 && (rgb >> 16 & 0xFF) > 200 && (rgb >> 8 & 0xFF) < 100 && (rgb & 0xFF) < 100) count++;
			}
		}
		return count;
	}

	@Test
	void hitDrawsRedArcAroundCrosshair() {
		class_746 player = joinServer("hits.example.net");
		assertEquals(0, redArcPixels());
		player.damage(4, addPlayer("Attacker", 3, 64, 2));
		client.tick();
		assertTrue(redArcPixels() > 20);
	}
}
