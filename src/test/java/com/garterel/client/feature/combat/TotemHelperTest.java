/*
 * Exercises the totem helper in handled screens. When a screen opens it picks a target slot: a
 * totem first, or a shield only while the fallback is on. It moves the cursor there and shows
 * press F, and F moves the item to the offhand. On competitive servers the move waits DELAY_MS.
 * Debug writes one chat line per screen. A totem leaving the offhand is a pop only with no screen
 * open. Chest, ChestHandler and ChestScreen build a screen for checking which inventory the target
 * comes from.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;
import com.garterel.client.net.CompetitiveServers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Job 10: the totem helper in handled screens, its pop detection, target and server rules. */
class TotemHelperTest extends ClientTestBase {
	private static class_1799 totem() { return new class_1799(class_1802.field_8288); }

	private static class_1799 shield() { return new class_1799(class_1802.field_8255); }

	/** Opens the inventory with E, then parks the cursor in the screen's corner. */
	private static class_465<?> openInventory() {
		// The helper acts when a frame is drawn, so the cursor parked at the corner here only
		// moves if a later frame finds a target.
		client.field_1774.tap(69);
		client.tick();
		client.field_1729.moveTo(0, 0);
		return (class_465<?>) client.field_1755;
	}

	private static class_1735 slotUnderCursor(class_465<?> screen) {
		// Maps the scaled cursor position to the slot under it, or null when it is over none.
		return screen.slotAt(client.field_1729.scaledX(), client.field_1729.scaledY());
	}

	private static boolean hintShown() {
		return frame().stream().anyMatch(text -> text.text().equals("press F"));
	}

	@Test
	void inventoryOpenMovesCursorOntoTotemAndFEquipsIt() {
		class_746 player = joinServer("play.example.net");
		player.method_31548().method_5447(9, totem());
		openInventory();
		assertTrue(hintShown());
		// The test expects 282 and 258 as the cursor position over inventory slot 9.
		assertEquals(282.0, client.field_1729.method_1603());
		assertEquals(258.0, client.field_1729.method_1604());

		client.field_1774.tap(70);
		assertTrue(player.method_6079().method_31574(class_1802.field_8288));
		// F moves the totem rather than copying it: slot 9 is empty afterwards, and with no target
		// left the hint goes away.
		assertTrue(player.method_31548().method_5438(9).method_7960());
		assertFalse(hintShown());
	}

	@Test
	void shieldIsTheTargetWithoutTotemsOnlyWhileFallbackIsOn() {
		class_746 player = joinServer("play.example.net");
		player.method_31548().method_5447(10, shield());
		class_465<?> screen = openInventory();
		assertTrue(hintShown());
		// Slot 10 holds the only shield, and with no totem anywhere it becomes the target.
		assertEquals(10, slotUnderCursor(screen).method_34266());

		// Key 69 closes the inventory first, so the option change takes effect on a freshly opened
		// screen.
		client.field_1774.tap(69);
		Config.get().totemFallbackToShield = false;
		screen = openInventory();
		assertFalse(hintShown());
		assertNull(slotUnderCursor(screen));
	}

	@Test
	void competitiveServerWaitsBeforeMovingCursor() throws InterruptedException {
		class_746 player = joinServer("eu.minemen.club");
		player.method_31548().method_5447(9, totem());
		class_465<?> screen = openInventory();
		// Right after opening on a competitive server, no frame moves the cursor or shows the
		// hint.
		assertFalse(hintShown());
		assertNull(slotUnderCursor(screen));

		// After waiting just past the delay, the next frame shows the hint and the cursor lands on
		// slot 9.
		Thread.sleep(CompetitiveServers.DELAY_MS + 20);
		assertTrue(hintShown());
		assertEquals(9, slotUnderCursor(screen).method_34266());
	}

	@Test
	void debugWritesOneChatLinePerScreen() {
		Config.get().totemDebug = true;
		class_746 player = joinServer("play.example.net");
		player.method_31548().method_5447(9, totem());
		List<class_2561> chat = client.field_1705.chat;
		int before = chat.size();
		openInventory();
		frame();
		frame();
		// Two frames of one screen add only one chat line, and it reports totems=1; closing and
		// reopening adds a second line.
		assertEquals(before + 1, chat.size());
		assertTrue(chat.get(before).getString().contains("totems=1"));

		client.field_1774.tap(69);
		openInventory();
		frame();
		assertEquals(before + 2, chat.size());
	}

	@Test
	void totemLeavingOffhandIsAPopOnlyWithNoScreenOpen() {
		class_746 player = joinServer("play.example.net");
		class_1661 inventory = player.method_31548();
		inventory.method_5447(class_1661.OFFHAND, totem());
		client.tick();
		openInventory();
		// Clearing the offhand while the inventory is open is not a pop, and the tick after
		// closing the screen doesn't count it late.
		inventory.method_5447(class_1661.OFFHAND, class_1799.field_8037);
		client.tick();
		client.field_1774.tap(69);
		client.tick();
		assertFalse(shows("TOTEM POPPED"));

		inventory.method_5447(class_1661.OFFHAND, totem());
		client.tick();
		inventory.method_5447(class_1661.OFFHAND, class_1799.field_8037);
		client.tick();
		// The same clearing with no screen open shows TOTEM POPPED.
		assertTrue(shows("TOTEM POPPED"));
	}

	@Test
	void targetIsPlayersOwnTotemBeforeOtherSlotsAndBeforeAnEarlierShield() {
		class_746 player = joinServer("play.example.net");
		class_1661 inventory = player.method_31548();
		inventory.method_5447(0, shield());
		inventory.method_5447(5, totem());
		Chest chest = new Chest();
		chest.method_5447(0, totem());
		ChestScreen screen = new ChestScreen(player, chest);
		client.method_1507(screen);
		client.field_1729.moveTo(0, 0);
		frame();
		// The chest's totem is the screen's first slot, and the shield in inventory slot 0 comes
		// before the totem in slot 5. Even so, the target is the player's own slot 5.
		class_1735 target = slotUnderCursor(screen);
		assertSame(inventory, target.field_7871);
		assertEquals(5, target.method_34266());
	}

	@Test
	void competitiveMatchIsCaseInsensitiveSubstringAndSkipsBlankEntries() {
		// Blank and whitespace entries are skipped, and the rest is trimmed and matched, ignoring
		// case, as a substring of the address. The first address still matches although this list
		// no longer names it.
		Config.get().competitiveServers = new ArrayList<>(List.of("", "  ", " Play.Example.NET "));
		assertTrue(competitive("EU.MineMen.Club"));
		assertTrue(competitive("mc.play.example.net:25565"));
		// example.net alone doesn't contain play.example.net, so it is not competitive.
		assertFalse(competitive("example.net"));
		client.joinSingleplayer();
		assertFalse(CompetitiveServers.onCompetitiveServer());
		// In singleplayer there is no server, so nothing counts as competitive and the cursor
		// delay is 0.
		assertEquals(0L, CompetitiveServers.cursorDelayMillis());
	}

	private static boolean competitive(String address) {
		joinServer(address);
		return CompetitiveServers.onCompetitiveServer();
	}

	/**
	 * A nine-slot container whose slots all start as the empty stack, so no slot is ever null.
	 */
	private static final class Chest implements class_1263 {
		private final class_1799[] stacks = new class_1799[9];

		Chest() { Arrays.fill(stacks, class_1799.field_8037); }

		@Override public int method_5439() { return stacks.length; }

		@Override public class_1799 method_5438(int slot) { return stacks[slot]; }

		@Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
	}

	private static final class ChestHandler extends class_1703 {
		ChestHandler(class_1263 chest, class_1661 inventory) {
			// Nine chest slots 18 pixels apart at y 18 come first, then the player's inventory
			// slots 0 to 8 at y 142, so a chest slot precedes every inventory slot in the handler.
			for (int i = 0; i < 9; i++) method_7621(new class_1735(chest, i, 8 + i * 18, 18));
			for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
		}
	}

	private static final class ChestScreen extends class_465<ChestHandler> {
		ChestScreen(class_1657 player, class_1263 chest) {
			super(new ChestHandler(chest, player.method_31548()), player.method_31548(), class_2561.method_43470("Chest"));
		}
	}
}
