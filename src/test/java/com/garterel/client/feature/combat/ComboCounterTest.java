/*
 * Clicks at a target two blocks ahead and reads the HUD. Two hits on a player show Combo x2. A hit
 * on a bare class_1297, the non-living case here, adds no combo line.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_1297;

import org.junit.jupiter.api.Test;

/** Job 9: attacks on a living entity in reach add to the combo on the HUD. */
class ComboCounterTest extends ClientTestBase {
	private static void attack() {
		client.field_1729.click(0);
		client.tick();
	}

	@Test
	void attacksOnLivingTargetBuildCombo() {
		joinServer("play.example.net");
		addPlayer("Rival", 0, 64, 2);
		attack();
		attack();
		assertTrue(shows("Combo x2"));
	}

	@Test
	void attacksOnNonLivingTargetDoNotCount() {
		joinServer("play.example.net");
		class_1297 boat = new class_1297("Boat");
		boat.method_5814(0, 64, 2);
		client.field_1687.addEntity(boat);
		attack();
		assertFalse(shows("Combo x"));
	}
}
