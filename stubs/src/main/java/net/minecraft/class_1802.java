// Stand-in host: plain replacement for the game's Items, holding only the items the mod and its tests use.
package net.minecraft;

public final class class_1802 {
	private class_1802() {}

	public static final class_1792 field_8162 = new class_1792("air", 0);
	public static final class_1792 field_8288 = new class_1792("totem_of_undying", 0);
	public static final class_1792 field_8255 = new class_1792("shield", 336);
	public static final class_1792 field_8634 = new class_1792("ender_pearl", 0);
	public static final class_1792 field_8233 = new class_1792("chorus_fruit", 0);
	public static final class_1792 field_8805 = new class_1792("diamond_helmet", 363);
	public static final class_1792 field_8058 = new class_1792("diamond_chestplate", 528);
	public static final class_1792 field_8348 = new class_1792("diamond_leggings", 495);
	public static final class_1792 field_8285 = new class_1792("diamond_boots", 429);
	public static final class_1792 field_8802 = new class_1792("diamond_sword", 1561);
}
