// Stand-in host: plain replacement for the game's StatusEffects, holding a few effects.
package net.minecraft;

public final class class_1294 {
	private class_1294() {}

	public static final class_6880<class_1291> field_5904 = class_6880.method_40223(new class_1291("speed"));
	public static final class_6880<class_1291> field_5910 = class_6880.method_40223(new class_1291("strength"));
}
