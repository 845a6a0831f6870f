/*
 * Creates and registers the mod's four key bindings under one shared category, storing each in a
 * public static field that other client code polls. The fields stay null until register() has run,
 * so it must be called before anything reads them.
 */
package com.garterel.client;

import com.garterel.GarteRel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class GarteRelKeys {
	public static final class_304.class_11900 CATEGORY =
		class_304.class_11900.method_74698(class_2960.method_60655(GarteRel.MOD_ID, "main"));

	public static class_304 freeLook;
	public static class_304 zoom;
	public static class_304 settings;
	public static class_304 hudEditor;

	private GarteRelKeys() {}

	public static void register() {
		freeLook = bind("freelook", GLFW.GLFW_KEY_LEFT_ALT);
		zoom = bind("zoom", GLFW.GLFW_KEY_C);
		settings = bind("settings", GLFW.GLFW_KEY_RIGHT_SHIFT);
		hudEditor = bind("hud_editor", GLFW.GLFW_KEY_RIGHT_CONTROL);
	}

	/**
	 * The translation key is key.garterel.<name>, so renaming a binding also changes which
	 * language entry it uses.
	 */
	private static class_304 bind(String name, int defaultKey) {
		// Each binding uses field_1668 and the shared CATEGORY, so all four sit in one category.
		return KeyBindingHelper.registerKeyBinding(new class_304(
			"key.garterel." + name, class_3675.class_307.field_1668, defaultKey, CATEGORY));
	}
}
