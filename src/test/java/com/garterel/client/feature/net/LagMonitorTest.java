/*
 * Sends time-update packets at chosen gaps and reads the TPS text the HUD draws. It checks the
 * estimate, its cap at 20 and the stall notice, and that only a multiplayer server gets an
 * estimate.
 */
package com.garterel.client.feature.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_2561;
import net.minecraft.class_2761;

import org.junit.jupiter.api.Test;

class LagMonitorTest extends ClientTestBase {
	/**
	 * There is no sleep before the first packet, so count packets span count minus one gaps.
	 */
	private static void timeUpdates(int count, long gapMillis) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			if (i > 0) Thread.sleep(gapMillis);
			client.method_1562().method_48296().receive(new class_2761());
		}
	}

	private static double shownTps() {
		// Parses the text after the "TPS " prefix and gives NaN when no TPS line is drawn.
		return frame().stream().filter(text -> text.text().startsWith("TPS ")).findFirst()
				.map(text -> Double.parseDouble(text.text().substring(4))).orElse(Double.NaN);
	}

	@Test
	void timeUpdatesShowTpsThenAStall() throws InterruptedException {
		joinServer("lag.example.net");
		timeUpdates(3, 150);
		assertTrue(shows("TPS 20.0"), "150 ms gaps estimate over 20, capped at 20");
		assertFalse(shows("stalled"));
		Thread.sleep(950);
		assertTrue(shows("stalled "));
	}

	@Test
	void estimateComesFromGapsOverOneHundredMillisOnServersOnly() throws InterruptedException {
		joinServer("lag.example.net");
		timeUpdates(2, 0);
		assertFalse(shows("TPS"), "a gap of 100 ms or less is no sample");
		Thread.sleep(1250);
		client.method_1562().method_48296().receive(new class_2761());
		double tps = shownTps();
		// A 1250 ms gap gives 20 × 1000 / 1250 = 16, and any oversleep only lowers the value,
		// hence the range ending at 16.
		assertTrue(tps > 15 && tps <= 16, "20 ticks in about 1250 ms: " + tps);

		client.disconnect(class_2561.method_43470("left"));
		client.joinSingleplayer();
		client.tick();
		// In singleplayer, 150 ms gaps that gave a reading on a server must draw no TPS at all.
		timeUpdates(2, 150);
		assertFalse(shows("TPS"));
	}
}
