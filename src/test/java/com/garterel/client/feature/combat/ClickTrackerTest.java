/*
 * Presses mouse buttons and reads the HUD, checking that each button's presses in the last second
 * show as left | right CPS and as the LMB and RMB keystroke figures.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import org.junit.jupiter.api.Test;

/** Job 8: mouse presses give the CPS readout and the Keystrokes LMB/RMB figures. */
class ClickTrackerTest extends ClientTestBase {
	@Test
	void pressesCountPerButtonForOneSecond() throws InterruptedException {
		joinServer("play.example.net");
		client.field_1729.click(0);
		client.field_1729.click(1);
		// Sleeping 1050 ms outlasts the one-second window, so both earlier presses have dropped
		// out and the readout is 0 | 0.
		Thread.sleep(1050);
		assertTrue(shows("0 | 0 CPS"));

		for (int i = 0; i < 3; i++) client.field_1729.click(0);
		client.field_1729.click(1);
		// Button 2 counts toward neither figure, so right stays at 1.
		client.field_1729.click(2);
		assertTrue(shows("3 | 1 CPS"));
		assertTrue(shows("LMB 3"));
		assertTrue(shows("RMB 1"));
	}
}
