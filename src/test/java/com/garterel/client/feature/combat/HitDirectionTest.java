package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garterel.client.ClientTestBase;

import java.awt.image.BufferedImage;

import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class HitDirectionTest extends ClientTestBase {
	/**
	 * The strongly red pixels 40 to 56 image pixels from the crosshair: their count, and the
	 * direction of their mean offset in degrees clockwise from straight up.
	 */
	private static double[] redArc() {
		client.render();
		BufferedImage image = client.lastFrame.image();
		int cx = image.getWidth() / 2, cy = image.getHeight() / 2, count = 0;
		double sumX = 0, sumY = 0;
		for (int y = cy - 56; y <= cy + 56; y++) {
			for (int x = cx - 56; x <= cx + 56; x++) {
				double r = Math.hypot(x - cx, y - cy);
				int rgb = image.getRGB(x, y);
				if (r >= 40 && r <= 56 && (rgb >> 16 & 0xFF) > 200 && (rgb >> 8 & 0xFF) < 100 && (rgb & 0xFF) < 100) {
					count++;
					sumX += x - cx;
					sumY += y - cy;
				}
			}
		}
		return new double[] {count, Math.toDegrees(Math.atan2(sumX, -sumY))};
	}

	/** Hits the player from an attacker at the given place, once the last hit has worn off. */
	private static double arcAfterHitFrom(class_746 player, double x, double z) {
		ticks(10);
		player.damage(4, addPlayer("Attacker", x, 64, z));
		client.tick();
		return redArc()[1];
	}

	@Test
	void arcPointsTowardsTheAttackerAsThePlayerTurns() {
		class_746 player = joinServer("hits.example.net");
		assertEquals(0, redArc()[0]);
		// At yaw 0 the player faces +Z, and -X is on the right.
		assertEquals(0, arcAfterHitFrom(player, 0, 5), 5);
		assertEquals(90, arcAfterHitFrom(player, -5, 0), 5);
		player.method_36456(90);
		assertEquals(0, redArc()[1], 5);
		// Facing -X, -Z is on the right.
		assertEquals(90, arcAfterHitFrom(player, 0, -5), 5);
	}
}
