/*
 * Feeds entity-status packets into the client connection the way a server would, then reads the
 * rendered frame back. A counted pop shows as a bracketed count after a player's nametag and as a
 * pop count in the nearest-enemy readout. Other statuses and non-player entities add nothing.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2663;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

/** Job 12: entity status 35 for a player counts a pop, shown on the nametag and in Nearest enemy. */
class TotemPopTrackerTest extends ClientTestBase {
	/**
	 * The status is cast to a byte for the packet, which goes through the same receive call that
	 * network traffic uses.
	 */
	private static void status(class_1297 entity, int status) {
		client.method_1562().method_48296().receive(new class_2663(entity, (byte) status));
	}

	private static boolean nametagEndsWith(String name, String end) {
		return frame().stream().anyMatch(text -> text.text().startsWith(name) && text.text().endsWith(end));
	}

	@Test
	void popShowsOnNametagAndNearestEnemy() throws InterruptedException {
		joinServer("play.example.net");
		class_742 rival = addPlayer("Rival", 0, 64, 3);
		status(rival, 35);
		Thread.sleep(110); // Nearest enemy keeps its last pick for 100 ms
		assertTrue(nametagEndsWith("Rival", " [1]"));
		assertTrue(shows("pops 1"));
	}

	@Test
	void onlyStatus35ForPlayersCounts() {
		joinServer("play.example.net");
		class_742 rival = addPlayer("Rival", 0, 64, 3);
		class_1309 zombie = new class_1309("Zombie");
		zombie.method_5814(1, 64, 3);
		client.field_1687.addEntity(zombie);
		status(zombie, 35);
		status(rival, 2);
		// Neither the zombie's status 35 nor the rival's status 2 may add a bracketed count to the
		// rival's nametag.
		assertFalse(nametagEndsWith("Rival", "]"));
		assertEquals(0, TotemPopTracker.popsFor(zombie));
	}
}
