package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Job 14: where and in which dimension the local player died, with the distance, on the HUD. */
class DeathMarkerTest extends ClientTestBase {
	private static void dieAt(class_746 player, double x, double y, double z) {
		player.method_5814(x, y, z);
		client.tick();
		player.method_6033(0);
		client.tick();
	}

	@Test
	void deathShowsPositionAndDistanceAfterRespawn() {
		class_746 player = joinServer("play.example.net");
		dieAt(player, 10, 70, -5);
		player.method_6033(20);
		player.method_5814(13, 70, -1);
		client.tick();
		assertTrue(shows("Death 10 70 -5  (5m)"));
		assertEquals("overworld", DeathMarker.dimension());
	}

	@Test
	void markerMovesOnlyOnTheNextDeath() {
		class_746 player = joinServer("play.example.net");
		dieAt(player, 10, 70, -5);
		player.method_5814(40, 70, 0);
		client.tick();
		assertTrue(shows("Death 10 70 -5  (30m)"));

		player.method_6033(20);
		client.field_1687 = new class_638("the_nether");
		client.field_1687.addEntity(player);
		dieAt(player, 1, 30, 2);
		assertTrue(shows("Death 1 30 2  (0m)"));
		assertEquals("the_nether", DeathMarker.dimension());
	}
}
