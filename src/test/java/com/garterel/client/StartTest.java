/*
 * Checks two things on the title screen: the version label is drawn in gold at x 4, twenty pixels
 * above the bottom edge, and a left click 58 pixels from the right edge and 18 down opens the
 * settings screen.
 */
package com.garterel.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.gui.GarteRelScreen;

import net.minecraft.class_332.DrawnText;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

class StartTest extends ClientTestBase {
	@Test
	void titleScreenShowsGoldLabelAndButtonOpeningSettings() {
		assertInstanceOf(class_442.class, client.field_1755);
		int width = client.method_22683().method_4486(), height = client.method_22683().method_4502();
		assertTrue(frame().contains(new DrawnText("GarteRel 1.0.0", 4, height - 20, 0xFFFFD700)));
		client.field_1729.moveTo(width - 58, 18);
		client.field_1729.click(0);
		assertInstanceOf(GarteRelScreen.class, client.field_1755);
	}
}
