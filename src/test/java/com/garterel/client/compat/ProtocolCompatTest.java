/*
 * Sets the ViaFabricPlus target version and checks how ProtocolCompat reacts. With an old target,
 * the HUD says why the totem helper is off and the helper leaves the cursor alone. The test also
 * pins the protocol numbers where offhand and totems become supported, and what happens with no
 * target or no impl. The impl is captured once so each test can put it back.
 */
package com.garterel.client.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.viaversion.viafabricplus.ViaFabricPlus;
import com.viaversion.viafabricplus.api.ViaFabricPlusBase;
import com.viaversion.viaversion.api.protocol.version.ProtocolVersion;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 11: with ViaFabricPlus translating to an old version the totem helper is off and says why. */
class ProtocolCompatTest extends ClientTestBase {
	private static final ViaFabricPlusBase VIA = ViaFabricPlus.getImpl();

	/**
	 * Runs even after a failed assertion, so the next test again has the captured impl and no
	 * target, which is native play.
	 */
	@AfterEach
	void translateToNothing() {
		ViaFabricPlus.setImpl(VIA);
		VIA.setTargetVersion(null);
	}

	@Test
	void oldTargetTurnsHelperOffAndIndicatorSaysWhy() {
		VIA.setTargetVersion(ProtocolVersion.v1_8);
		class_746 player = joinServer("play.example.net");
		player.method_31548().method_5447(9, new class_1799(class_1802.field_8288));
		assertTrue(shows("Totem helper off: no offhand on 1.8.x"));

		VIA.setTargetVersion(ProtocolVersion.v1_10);
		assertTrue(shows("Totem helper off: no totems on 1.10.x"));
		// Key 69 opens the inventory, and the cursor is parked at the origin. The helper is off,
		// so drawing a frame must leave the cursor at x 0 and draw no press F hint.
		client.field_1774.tap(69);
		client.tick();
		client.field_1729.moveTo(0, 0);
		frame();
		assertEquals(0.0, client.field_1729.method_1603());
		assertFalse(shows("press F"));
	}

	@Test
	void thresholdsAre107And315AndMissingTargetIsNative() {
		// Version 106 sits one below the offhand threshold of 107, and 314 one below the totem
		// threshold of 315, so each pair pins one boundary from both sides.
		VIA.setTargetVersion(new ProtocolVersion(106, "15w31c"));
		assertFalse(ProtocolCompat.supportsOffhand());
		VIA.setTargetVersion(ProtocolVersion.v1_9);
		assertTrue(ProtocolCompat.supportsOffhand());
		assertFalse(ProtocolCompat.supportsTotems());
		VIA.setTargetVersion(new ProtocolVersion(314, "1.11-pre1"));
		assertFalse(ProtocolCompat.supportsTotems());
		VIA.setTargetVersion(ProtocolVersion.v1_11);
		assertTrue(ProtocolCompat.totemHelperUsable());
		assertNull(ProtocolCompat.unsupportedReason());

		// With no target, and again with no impl at all, the version reads Integer.MAX_VALUE, so
		// every threshold check passes and the name falls back to the game's own version.
		VIA.setTargetVersion(null);
		assertEquals(Integer.MAX_VALUE, ProtocolCompat.protocolVersion());
		ViaFabricPlus.setImpl(null);
		assertEquals(Integer.MAX_VALUE, ProtocolCompat.protocolVersion());
		assertEquals("1.21.11", ProtocolCompat.protocolName());
		ViaFabricPlus.setImpl(VIA);
		VIA.setTargetVersion(ProtocolVersion.v1_8);
		// Once the impl is back, a 1.8 target reports protocol 47.
		assertEquals(47, ProtocolCompat.protocolVersion());
	}
}
