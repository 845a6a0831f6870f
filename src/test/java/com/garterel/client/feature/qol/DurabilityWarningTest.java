/*
 * Equips a chestplate and a sword, wears them down and checks that the action-bar warning appears
 * only once one piece reaches the default 10% threshold.
 */
package com.garterel.client.feature.qol;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class DurabilityWarningTest extends ClientTestBase {
	@Test
	void gearWornDownToSetPercentWarnsOnActionBar() {
		class_746 player = joinServer("gear.example.net");
		class_1799 chestplate = new class_1799(class_1802.field_8058);
		class_1799 sword = new class_1799(class_1802.field_8802);
		player.method_5673(class_1304.field_6174, chestplate);
		player.method_5673(class_1304.field_6173, sword);
		sword.method_7974(1300);
		// method_7974 sets the damage taken, so the diamond chestplate's 528 maximum leaves 58
		// points, about 11%.
		chestplate.method_7974(470);
		client.tick();
		assertNull(client.field_1705.overlayMessage(), "17% and 11% stay above the 10% default");

		// Damage of 475 leaves 53 of 528, about 10%, which reaches the threshold and names the
		// chestplate in the warning.
		chestplate.method_7974(475);
		client.tick();
		String message = client.field_1705.overlayMessage().getString();
		assertTrue(message.endsWith("Diamond Chestplate at 10% durability"), message);
	}
}
