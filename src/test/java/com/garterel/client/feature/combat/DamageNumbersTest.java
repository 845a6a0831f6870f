/*
 * Spawns mobs near the player and reads the floating numbers drawn over them. A loss shows as a
 * minus amount above the target and a gain as a plus amount. The first sighting of a mob draws
 * nothing.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DamageNumbersTest extends ClientTestBase {
	@BeforeEach
	void enterWorld() {
		joinServer("dmg.example.net");
	}

	/**
	 * Adds the mob at height 64 and ticks once, so the mob has been seen before any damage.
	 */
	private static class_1309 mob(String name, double x, double z) {
		class_1309 mob = new class_1309(name);
		mob.method_5814(x, 64, z);
		client.field_1687.addEntity(mob);
		client.tick();
		return mob;
	}

	private static List<String> numbers() {
		// Only texts made of a sign followed by digits and dots count as damage numbers.
		return frame().stream().map(class_332.DrawnText::text).filter(t -> t.matches("[-+][0-9.]+")).toList();
	}

	@Test
	void damageShowsFloatingNumberAboveTarget() {
		class_1309 zombie = mob("Zombie", 0, 6);
		assertEquals(List.of(), numbers());
		zombie.damage(3, client.field_1724);
		client.tick();
		class_332.DrawnText shown = frame().stream().filter(t -> t.text().equals("-3")).findFirst().orElseThrow();
		int[] anchor = client.field_1773.toScreen(zombie.method_73189().method_1031(0, zombie.method_17682() + 0.4, 0));
		// The number may sit up to 3 pixels off horizontally once shifted by 6, and anywhere from
		// 2 below to 27 above the point 0.4 above the head.
		assertTrue(Math.abs(shown.x() + 6 - anchor[0]) <= 3 && shown.y() <= anchor[1] + 2 && shown.y() >= anchor[1] - 27,
				shown + " not over the target at " + anchor[0] + "," + anchor[1]);
	}

	@Test
	void numbersMergePerTargetAndDirectionAfterABaseline() {
		class_1309 first = mob("First", -1, 6);
		class_1309 second = new class_1309("Second");
		second.method_5814(1, 64, 6);
		second.method_6033(12);
		client.field_1687.addEntity(second);
		client.tick();
		assertEquals(List.of(), numbers(), "the first sighting only stores a baseline");

		first.damage(3, null);
		client.tick();
		first.method_6033(first.method_6032() + 1);
		client.tick();
		second.damage(5, null);
		client.tick();
		first.damage(2, null);
		client.tick();
		// First loses 3, gains 1, then loses 2, so its two losses show as one -5 while the gain
		// stays +1. Second loses 5 on its own. Sorting makes the check ignore draw order.
		assertEquals(List.of("+1", "-5", "-5"), numbers().stream().sorted().toList());
	}
}
