/*
 * Kills the player by setting health to 0 at chosen spots. The HUD marker must keep the last death
 * spot and show its distance from where the player now stands.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Job 14: where the local player died, with the distance, on the HUD. */
class DeathMarkerTest extends ClientTestBase {
	private static void dieAt(class_746 player, double x, double y, double z) {
		player.method_5814(x, y, z);
		client.tick();
		player.method_6033(0);
		client.tick();
	}

	@Test
	void markerMovesOnlyOnTheNextDeath() {
		class_746 player = joinServer("play.example.net");
		dieAt(player, 10, 70, -5);
		player.method_5814(40, 70, 0);
		client.tick();
		// From 40 70 0 back to 10 70 -5 is about 30.4 metres, shown as 30m.
		assertTrue(shows("Death 10 70 -5  (30m)"));

		// Health goes back up first, so the next zero is a fresh death that moves the marker.
		player.method_6033(20);
		dieAt(player, 1, 30, 2);
		assertTrue(shows("Death 1 30 2  (0m)"));
	}
}
