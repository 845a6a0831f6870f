/*
 * Holds key 342 for free look, moves the mouse and reads the camera and player rotation. While the
 * key is held the view is third person and only the camera turns. After release the view is first
 * person, and mouse motion turns the player with the camera following. Opening the inventory
 * suspends free look, and closing it resumes free look while the key is still down.
 */
package com.garterel.client.feature.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_4184;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class FreeLookTest extends ClientTestBase {
	/**
	 * Renders right after moving, so the mouse motion is applied to the rotation before the
	 * asserts read it.
	 */
	private static void look(double right, double down) {
		client.field_1729.moveTo(client.field_1729.method_1603() / 2 + right, client.field_1729.method_1604() / 2 + down);
		client.render();
	}

	@Test
	void holdingAltTurnsOnlyTheCameraInThirdPersonUntilReleased() {
		class_746 player = joinServer("look.example.net");
		class_4184 camera = client.field_1773.method_19418();
		client.field_1774.method_1466(client.method_22683().method_4490(), 342, 0, 1, 0);
		client.tick();
		assertFalse(client.field_1690.method_31044().method_31034());

		look(100, 50);
		// 100 units right and 50 units down give 30 and 15 degrees, 0.3 degrees per unit, while
		// the player stays at 0.
		assertEquals(30f, camera.method_19330(), 0.01f);
		assertEquals(15f, camera.method_19329(), 0.01f);
		assertEquals(0f, player.method_36454(), 0.01f);
		assertEquals(0f, player.method_36455(), 0.01f);

		client.field_1774.method_1466(client.method_22683().method_4490(), 342, 0, 0, 0);
		client.tick();
		assertTrue(client.field_1690.method_31044().method_31034());
		look(200, 0);
		// After release, 200 units turn the player by 60 degrees, again 0.3 per unit, and the
		// camera matches.
		assertEquals(60f, player.method_36454(), 0.01f);
		assertEquals(60f, camera.method_19330(), 0.01f);
	}

	@Test
	void altHeldThroughTheInventoryTurnsFreeLookBackOnWhenItCloses() {
		joinServer("look.example.net");
		client.field_1774.method_1466(client.method_22683().method_4490(), 342, 0, 1, 0);
		client.tick();
		assertTrue(FreeLook.isActive());

		// The first tap of key 69 opens the inventory and the second tap closes it.
		client.field_1774.tap(69);
		client.tick();
		assertFalse(FreeLook.isActive());
		client.field_1774.tap(69);
		client.tick();
		assertTrue(FreeLook.isActive());
	}
}
