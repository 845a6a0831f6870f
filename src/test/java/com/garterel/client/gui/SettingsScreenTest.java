/*
 * Opens the settings screen from the title screen and from the Mod Menu list. It clicks rows and
 * sliders, types into the search box and scrolls. Results are checked both in the live config and
 * in the JSON file the screen writes.
 */
package com.garterel.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;
import com.garterel.client.config.ConfigIO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_339;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

/** Job 3: the settings screen, opened from the title screen and Mod Menu, driven by the mouse and keyboard. */
class SettingsScreenTest extends ClientTestBase {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("garterel.json");
	/**
	 * Works out to 112 + 297 - 10 - 46 = 353, the x that the slider clicks below are offset from.
	 */
	private static final int TRACK_X = (96 + 16) + (427 - 96 - 34) - 10 - 46;

	static void clickButton(String label) {
		class_339 button = client.field_1755.widgets.stream()
				.filter(widget -> widget.method_25369().getString().equals(label)).findFirst().orElseThrow();
		// Clicks the centre of the first widget whose label matches exactly, and throws when no
		// widget matches.
		client.field_1729.moveTo(button.method_46426() + button.method_25368() / 2.0, button.method_46427() + button.method_25364() / 2.0);
		client.field_1729.click(0);
	}

	/** The middle of the index-th visible row, unscrolled. */
	static int rowY(int index) {
		// Rows start at y 44 and are 24 tall, and the extra 10 lands near the row's middle.
		return 44 + index * 24 + 10;
	}

	static void clickRow(int index) {
		client.field_1729.moveTo(200, rowY(index));
		client.field_1729.click(0);
	}

	static JsonObject saved() throws IOException {
		return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
	}

	@Test
	void opensFromTitleButtonAndModMenuAndDoneSavesAndCloses() throws IOException {
		clickButton("GarteRel");
		assertInstanceOf(GarteRelScreen.class, client.field_1755);
		// Deleting the file first shows that Done writes it anew.
		Files.delete(FILE);
		clickButton("Done");
		assertInstanceOf(class_442.class, client.field_1755);
		assertTrue(Files.exists(FILE));

		clickButton("Mods");
		clickButton("Configure garterel");
		assertInstanceOf(GarteRelScreen.class, client.field_1755);
	}

	@Test
	void railTogglesAndSlidersSaveToDiskAndAreReadBack() throws IOException {
		clickButton("GarteRel");
		clickRow(0);
		assertFalse(saved().get("totemHelper").getAsBoolean());

		clickButton("Render");
		client.field_1729.moveTo(TRACK_X + 23, rowY(3));
		client.field_1729.click(0);
		// 23 px along the track gives 6 and 11.5 px gives 4, which fits a 2-to-10 scale over 46
		// px. Dragging past the end to x 420 clamps the value to 10.
		assertEquals(6.0, saved().get("zoomFactor").getAsDouble());
		client.field_1729.press(0);
		client.field_1729.moveTo(TRACK_X + 11.5, rowY(3));
		assertEquals(4.0, saved().get("zoomFactor").getAsDouble());
		client.field_1729.moveTo(420, rowY(3) + 5);
		client.field_1729.release(0);
		assertEquals(10.0, saved().get("zoomFactor").getAsDouble());

		// Reloading from disk must bring back the saved values.
		ConfigIO.reload();
		assertFalse(Config.get().totemHelper);
		assertEquals(10.0, Config.get().zoomFactor);
	}

	@Test
	void searchFiltersAcrossCategoriesWheelScrollsAndANewQueryStartsAtTheTop() {
		clickButton("GarteRel");
		client.field_1729.moveTo(200, 26);
		client.field_1729.click(0);
		client.field_1774.type("hit");
		// The query matches labels from several categories regardless of case, so both Hit
		// direction and Hit Direction show.
		assertTrue(shows("Hit direction") && shows("Hitbox outlines") && shows("Include hits") && shows("Hit Direction"));
		assertFalse(shows("Totem Helper"));
		// Row 1 of the filtered list is Hitbox outlines, and clicking it turns hitboxes on.
		clickRow(1);
		assertTrue(Config.get().hitboxes);

		// Three taps of key 259 empty the three-letter query, and then the wheel scrolls the full
		// list to its end.
		for (int i = 0; i < 3; i++) client.field_1774.tap(259);
		client.field_1729.moveTo(200, 100);
		client.field_1729.scroll(-100);
		assertTrue(shows("Health tags"));
		assertFalse(shows("Totem Helper"));
		// Row 14 sits at y 390 unscrolled. 208 px of scroll brings it to 182, and the click there
		// turns Health tags off.
		client.field_1729.moveTo(200, rowY(14) - 208);
		client.field_1729.click(0);
		assertFalse(Config.get().healthTags);

		// A new query must bring the list back to the top, where Hit direction is.
		client.field_1774.type("hit");
		assertTrue(shows("Hit direction"));
	}

	@Test
	void hoveredRowDescriptionShowsInFooter() {
		clickButton("GarteRel");
		assertFalse(shows("Counts consecutive hits you land."));
		// Row 4's description appears in the footer only while the cursor hovers over that row.
		client.field_1729.moveTo(200, rowY(4));
		assertTrue(shows("Counts consecutive hits you land."));
	}

}
