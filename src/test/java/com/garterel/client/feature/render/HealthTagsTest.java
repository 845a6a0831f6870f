/*
 * Puts a player in view and reads the colour of the health part of its nametag for several health
 * and absorption values.
 */
package com.garterel.client.feature.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_332;
import net.minecraft.class_742;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HealthTagsTest extends ClientTestBase {
	private class_742 steve;

	@BeforeEach
	void enterWorld() {
		joinServer("tags.example.net");
		steve = addPlayer("Steve", 0, 64, 6);
	}

	/** The colour the nametag's health part is drawn in, after setting health and absorption. */
	private int healthColour(float health, float absorption, String shown) {
		steve.method_6033(health);
		steve.method_6073(absorption);
		// The drawn number is health plus absorption, so 4 health with 10 absorption is looked up
		// as 14.0.
		return frame().stream().filter(text -> text.text().equals(" " + shown + "\u2764"))
				.mapToInt(class_332.DrawnText::color).findFirst().orElseThrow();
	}

	@Test
	void nametagOfPlayerInViewShowsColouredHealth() {
		assertTrue(shows("Steve 20.0\u2764"));
		assertEquals(0xFF55FF55, healthColour(20, 0, "20.0"));
	}

	@Test
	void colourFollowsShareOfMaxHealthWithoutAbsorption() {
		// 12 of 20 is drawn yellow and 6 of 20 red. 4 health with 10 absorption stays red, so
		// absorption does not lift the colour.
		assertEquals(0xFFFFFF55, healthColour(12, 0, "12.0"));
		assertEquals(0xFFFF5555, healthColour(6, 0, "6.0"));
		assertEquals(0xFFFF5555, healthColour(4, 10, "14.0"));
	}
}
