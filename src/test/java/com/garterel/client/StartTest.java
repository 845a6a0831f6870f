package com.garterel.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

class StartTest extends ClientTestBase {
	@Test
	void titleScreenShowsBrandingLabelAndButton() {
		assertTrue(client.field_1755 instanceof class_442);
		assertTrue(shows("GarteRel 1.0.0"));
	}
}
