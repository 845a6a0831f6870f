/*
 * Turns on hitbox outlines with a colour and width from the config. It checks that the outline
 * option is shown and that the rendered line has the expected pixel width. Then it checks that
 * turning the config off hides the outlines again.
 */
package com.garterel.client.feature.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import java.awt.image.BufferedImage;

import net.minecraft.class_11631;

import org.junit.jupiter.api.Test;

class HitboxTest extends ClientTestBase {
	private static final int MAGENTA = 0xFFFF00FF;

	@Test
	void hitboxesDrawInConfiguredColourAndWidth() {
		Config.get().hitboxes = true;
		Config.get().hitboxColor = MAGENTA;
		Config.get().hitboxLineWidth = 3;
		joinServer("boxes.example.net");
		addPlayer("Target", 0, 64, 6);
		client.tick();
		assertTrue(client.field_61504.isShown(class_11631.field_61581));

		client.render();
		BufferedImage image = client.lastFrame.image();
		// Scans one pixel row 20 below mid-height for the first magenta pixel, then counts the
		// magenta run from there. If no magenta is found, the run stays 0.
		int y = image.getHeight() / 2 + 20, x = 0;
		while (x < image.getWidth() && image.getRGB(x, y) != MAGENTA) x++;
		int run = 0;
		while (x + run < image.getWidth() && image.getRGB(x + run, y) == MAGENTA) run++;
		assertEquals(6, run, "a 3-unit line at GUI scale 2");

		Config.get().hitboxes = false;
		client.tick();
		assertFalse(client.field_61504.isShown(class_11631.field_61581));
	}
}
