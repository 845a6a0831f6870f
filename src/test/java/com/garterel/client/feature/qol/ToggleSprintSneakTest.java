/*
 * Enables toggle sprint and toggle sneak, then simulates one-tick taps on keys or mouse buttons
 * and reads the player's sprint and sneak state. One tap latches each state and a second tap
 * releases it. The latch survives a screen opening and closing, and taps made while a screen is
 * open change nothing.
 */
package com.garterel.client.feature.qol;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_442;
import net.minecraft.class_490;
import net.minecraft.class_500;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToggleSprintSneakTest extends ClientTestBase {
	/**
	 * These key codes serve for the taps and for restoring the keyboard bindings afterwards.
	 */
	private static final int SNEAK = 340, SPRINT = 341;
	private class_746 player;

	@BeforeEach
	void enterWorld() {
		Config.get().toggleSprint = true;
		Config.get().toggleSneak = true;
		player = joinServer("toggle.example.net");
	}

	/** A player's tap: held for one tick, then let go. */
	private static void tap(int key) {
		// Action 1 presses and action 0 releases the key. The ticks after the release let a
		// latched state show even though the key is up.
		client.field_1774.method_1466(client.method_22683().method_4490(), key, 0, 1, 0);
		client.tick();
		client.field_1774.method_1466(client.method_22683().method_4490(), key, 0, 0, 0);
		ticks(2);
	}

	/** The same tap on a mouse button. */
	private static void click(int button) {
		client.field_1729.press(button);
		client.tick();
		client.field_1729.release(button);
		ticks(2);
	}

	@Test
	void tapLatchesSprintAndSneakAndAnotherTapReleases() {
		tap(SPRINT);
		tap(SNEAK);
		ticks(3);
		assertTrue(player.method_5624());
		assertTrue(player.method_5715());
		// The sprint binding still reads as pressed although its key was released, and that is the
		// latch itself.
		assertTrue(client.field_1690.field_1867.method_1434());

		tap(SPRINT);
		tap(SNEAK);
		assertFalse(player.method_5624());
		assertFalse(player.method_5715());
		assertFalse(client.field_1690.field_1832.method_1434());
	}

	@Test
	void mouseBoundTogglesHoldThroughAScreenUntilClickedAgain() {
		class_304 sprint = client.field_1690.field_1867, sneak = client.field_1690.field_1832;
		// Rebinds sprint to mouse button 3 and sneak to mouse button 4, so the taps below come
		// from the mouse.
		sprint.method_1422(class_3675.class_307.field_1672.method_1447(3));
		sneak.method_1422(class_3675.class_307.field_1672.method_1447(4));
		try {
			click(3);
			click(4);
			client.method_1507(new class_490(player));
			// Opening and closing the inventory screen must not drop either latch.
			client.method_1507(null);
			ticks(3);
			assertTrue(player.method_5624());
			assertTrue(player.method_5715());

			click(3);
			click(4);
			assertFalse(player.method_5624());
			assertFalse(player.method_5715());
		} finally {
			// Restores the keyboard bindings even when an assertion fails, so later tests tap the
			// same codes.
			sprint.method_1422(class_3675.class_307.field_1668.method_1447(SPRINT));
			sneak.method_1422(class_3675.class_307.field_1668.method_1447(SNEAK));
		}
	}

	@Test
	void tapsWithAScreenOpenDoNotToggle() {
		client.method_1507(new class_500(new class_442()));
		tap(SPRINT);
		tap(SNEAK);
		client.method_1507(null);
		ticks(3);
		assertFalse(player.method_5624());
		assertFalse(player.method_5715());
	}
}
