/*
 * Covers reconnecting from the disconnect screen. Each test joins and is disconnected with a kick
 * message. It then clicks the reconnect button, waits out the configured countdown or leaves the
 * screen, and checks whether the client ends up in the same server again.
 */
package com.garterel.client.feature.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_419;

import org.junit.jupiter.api.Test;

class AutoReconnectTest extends ClientTestBase {
	/**
	 * A disconnect must leave a class_419 screen open, and every later click and countdown acts on
	 * that screen.
	 */
	private static void kicked() {
		joinServer("play.example.net");
		client.disconnect(class_2561.method_43470("Kicked"));
		assertTrue(client.field_1755 instanceof class_419);
	}

	private static void click(String label) {
		class_339 button = client.field_1755.widgets.stream()
				.filter(widget -> widget.method_25369().getString().equals(label)).findFirst().orElseThrow();
		// Aims 5 pixels inside the widget's top-left corner so the click lands on it.
		client.field_1729.moveTo(button.method_46426() + 5, button.method_46427() + 5);
		client.field_1729.click(0);
	}

	private static void assertRejoined() {
		// Rejoined means the last server address matches, a player exists and no screen is open.
		assertEquals("play.example.net", client.method_1558().field_3761);
		assertTrue(client.field_1724 != null && client.field_1755 == null);
	}

	@Test
	void reconnectButtonRejoinsTheSameServer() {
		kicked();
		click("Reconnect to Test Server");
		client.tick();
		assertRejoined();
	}

	@Test
	void countdownRejoinsByItself() throws InterruptedException {
		Config.get().autoReconnect = true;
		Config.get().autoReconnectSeconds = 1;
		kicked();
		assertTrue(shows("Reconnecting to Test Server in 1s"));
		// The 1050 ms sleep outlasts the one-second countdown, and the two ticks that follow let
		// the client act on it.
		Thread.sleep(1050);
		ticks(2);
		assertRejoined();
	}

	@Test
	void leavingTheDisconnectScreenCancelsCountdown() throws InterruptedException {
		Config.get().autoReconnect = true;
		Config.get().autoReconnectSeconds = 1;
		kicked();
		click("Back to server list");
		client.tick();
		Thread.sleep(1050);
		ticks(2);
		// Once the screen has been left, the expired countdown must not rejoin, so no player
		// exists.
		assertNull(client.field_1724);
	}
}
