package com.garterel.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class GarteRelKeys {
	/**
	 * All four bindings below are listed under this single category in the controls screen.
	 */
	public static final class_304.class_11900 CATEGORY =
		class_304.class_11900.method_74698(class_2960.method_60655("garterel", "main"));

	/**
	 * These stay null until register() runs during client init.
	 */
	public static class_304 freeLook;
	public static class_304 zoom;
	public static class_304 settings;
	public static class_304 hudEditor;

	private GarteRelKeys() {}

	public static void register() {
		// GLFW key codes: left alt, C, right shift, right control
		freeLook = bind("freelook", 342);
		zoom = bind("zoom", 67);
		settings = bind("settings", 344);
		hudEditor = bind("hud_editor", 345);
	}

	/**
	 * The translation key is key.garterel.<name>, so renaming a binding also changes which
	 * language entry it uses.
	 */
	private static class_304 bind(String name, int defaultKey) {
		return KeyBindingHelper.registerKeyBinding(new class_304(
			"key.garterel." + name, class_3675.class_307.field_1668, defaultKey, CATEGORY));
	}
}
