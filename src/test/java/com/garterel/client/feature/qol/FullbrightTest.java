/*
 * Switches fullbright on and off through the config and checks that gamma is forced to its maximum
 * while on and returns to the player's own 0.3 once off.
 */
package com.garterel.client.feature.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import net.minecraft.class_7172;

import org.junit.jupiter.api.Test;

class FullbrightTest extends ClientTestBase {
	@Test
	void gammaIsMaximalWhileOnAndThePlayersOwnWhenOff() {
		class_7172<Double> gamma = client.field_1690.method_42473();
		gamma.method_41748(0.3);
		Config.get().fullbright = true;
		ticks(2);
		assertEquals(1.0, gamma.method_41753());
		Config.get().fullbright = false;
		client.tick();
		assertEquals(0.3, gamma.method_41753());
		gamma.method_41748(0.5);
	}
}
