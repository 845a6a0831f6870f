// Stand-in host: plain replacement for the game's SoundEvents, holding the sounds the mod and its
// tests use.
package net.minecraft;

public final class class_3417 {
	private class_3417() {}

	public static final class_6880<class_3414> field_14622 = class_6880.method_40223(class_3414.of("block.note_block.pling"));
}
