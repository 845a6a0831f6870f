/*
 * Runs fights through damage, clicks and entity status packets, then reads the summary the HUD
 * draws when a fight ends. Status 3 marks a death, and the test expects status 35 to count as a
 * totem pop. A fight ends as won, died or disengaged, and only the opponent's death wins.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;

import net.minecraft.class_1297;
import net.minecraft.class_2663;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Job 13: one fight's damage, hits, pops and best combo, ended as won, died or disengaged. */
class FightTrackerTest extends ClientTestBase {
	/**
	 * Hands the packet to the client connection's receive, so it reaches the network handler mixin
	 * the same way a server packet would.
	 */
	private static void status(class_1297 entity, int status) {
		client.method_1562().method_48296().receive(new class_2663(entity, (byte) status));
	}

	private static void attack() {
		client.field_1729.click(0);
		client.tick();
	}

	/** The summary's first line, "vs <name>  <n>s  <outcome>", or null. */
	private static String summaryHead() {
		return frame().stream().map(text -> text.text()).filter(text -> text.startsWith("vs ")).findFirst().orElse(null);
	}

	@Test
	void opponentDeathWinsAndSummaryShowsTheFight() {
		class_746 player = joinServer("play.example.net");
		class_742 rival = addPlayer("Rival", 0, 64, 2);
		client.tick();
		player.damage(3, rival);
		client.tick();
		attack();
		attack();
		// One status 35 for each side gives one totem on each side of the summary.
		status(rival, 35);
		status(player, 35);
		client.tick();
		status(rival, 3);

		// The two clicks give dealt 2 and hits 2, and the rival's hit of 3 gives taken 3.
		assertTrue(summaryHead().matches("vs Rival  \\d+s  won"));
		assertTrue(shows("dealt 2   taken 3"));
		assertTrue(shows("totems  you 1   them 1"));
		assertTrue(shows("hits 2   best combo x2"));
	}

	@Test
	void opponentIsTopTraderAndOnlyTheirDeathWins() {
		class_746 player = joinServer("play.example.net");
		class_742 rival = addPlayer("Rival", 0, 64, 2);
		class_742 bystander = addPlayer("Bystander", 3, 64, 2);
		client.tick();
		// The rival deals more damage than the bystander, so the rival is the opponent and the
		// bystander's death leaves the fight open.
		player.damage(2, bystander);
		client.tick();
		player.damage(3, rival);
		client.tick();
		status(bystander, 3);
		assertNull(summaryHead());
		status(rival, 3);
		assertTrue(summaryHead().startsWith("vs Rival"));
	}

	@Test
	void localDeathEndsFightAsDied() {
		class_746 player = joinServer("play.example.net");
		class_742 rival = addPlayer("Rival", 0, 64, 2);
		client.tick();
		player.damage(5, rival);
		client.tick();
		// Health 0 on the local player ends the fight as died, with no status packet.
		player.method_6033(0);
		client.tick();
		assertTrue(summaryHead().endsWith("  died"));
	}

	@Test
	void eightIdleSecondsEndFightAsDisengaged() throws InterruptedException {
		class_746 player = joinServer("play.example.net");
		class_742 rival = addPlayer("Rival", 0, 64, 2);
		client.tick();
		player.damage(3, rival);
		client.tick();
		// 7.5 idle seconds fall short of the eight-second limit, so there is no summary yet;
		// another 0.6 seconds crosses it.
		Thread.sleep(7500);
		client.tick();
		assertNull(summaryHead());
		Thread.sleep(600);
		client.tick();
		assertTrue(summaryHead().matches("vs Rival  \\d+s  disengaged"));
	}
}
