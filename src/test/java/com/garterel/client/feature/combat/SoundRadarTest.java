/*
 * Plays sounds around the player through the sound manager and checks the radar. It covers
 * labelled pings with distances, where markers sit relative to the player's facing, which category
 * names each sound, and which sounds are dropped. The radar is switched on before joining in every
 * test.
 */
package com.garterel.client.feature.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_332.DrawnText;
import net.minecraft.class_3414;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundRadarTest extends ClientTestBase {
	@BeforeEach
	void radarOn() {
		Config.get().soundRadar = true;
		joinServer("radar.example.net");
	}

	private static void play(String path, double x, double z) {
		// Volume and pitch are both 1, and the height is 64 for every sound.
		client.method_1483().method_4873(new class_1109(class_3414.of(path), x, 64, z, 1f, 1f));
	}

	private static List<String> labels() {
		return SoundRadar.active().stream().map(SoundRadar.Ping::label).toList();
	}

	@Test
	void pearlThrownByOthersShowsLabelledPing() {
		play("entity.ender_pearl.throw", 10, 0);
		assertTrue(shows("Pearl 10m"));
	}

	@Test
	void markersSitOnTheSideOfTheirSound() {
		Config.get().hudPositions.put("sound_radar", new Config.HudPos(100, 60));
		// Yaw 0 faces +Z, with -X on the right; the radar's centre is at (139, 99).
		play("entity.ender_pearl.throw", 0, 10);
		play("item.totem.use", -10, 0);
		List<DrawnText> texts = frame();
		DrawnText ahead = texts.stream().filter(t -> t.text().equals("Pearl 10m")).findFirst().orElseThrow();
		DrawnText right = texts.stream().filter(t -> t.text().equals("TOTEM 10m")).findFirst().orElseThrow();
		// The sound ahead sits 26 pixels above the centre and the sound to the right is level with
		// it; each label's y is 4 below its marker.
		assertEquals(99 - 26 + 4, ahead.y());
		assertEquals(99 + 4, right.y());
		assertTrue(right.x() > ahead.x());
	}

	@Test
	void firstMatchingCategoryLabelsTheSound() {
		for (String path : List.of("item.armor.equip_elytra", "item.armor.equip_iron", "entity.arrow.hit_player",
				"entity.arrow.hit", "entity.player.attack.crit", "entity.player.attack.strong", "entity.player.hurt",
				"entity.zombie.hurt", "entity.zombie.death", "block.note_block.pling")) {
			play(path, 0, 8);
		}
		// Ten sounds give nine labels, so the pling gets none. The order shows each path takes the
		// first category it matches, so equip_elytra reads ELYTRA EQUIPPED rather than the later
		// Armor Swap, and arrow.hit_player reads ARROW HIT YOU rather than Arrow Land.
		assertEquals(List.of("ELYTRA EQUIPPED", "Armor Swap", "ARROW HIT YOU", "Arrow Land", "CRIT", "Hit",
				"Player Hurt", "Mob Hurt", "Kill"), labels());
	}

	@Test
	void ownRelativeAndToggledOffSoundsAreFiltered() {
		Config.get().soundRadarEquipment = false;
		Config.get().soundRadarHits = false;
		play("item.armor.equip_diamond", 0, 8);
		play("entity.player.attack.crit", 0, 8);
		play("entity.player.hurt", 0, 8);
		play("entity.ender_pearl.throw", 0, 3.5);
		// The relative case is built with the two extra flags; it is a pearl 8 blocks away that
		// must still be dropped.
		client.method_1483().method_4873(new class_1109(class_3414.of("entity.ender_pearl.throw"), 0, 64, 8, false, true));
		play("item.totem.use", 0, 4);
		// Equipment and hits are switched off, and the pearl at 3.5 blocks and the relative pearl
		// are dropped, so only the totem remains.
		assertEquals(List.of("TOTEM"), labels());
	}
}
