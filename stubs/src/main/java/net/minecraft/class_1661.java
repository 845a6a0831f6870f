// Stand-in host: plain replacement for the game's PlayerInventory: 36 main slots (0-8 the
// hotbar), armor 36-39 (feet to head) and the offhand at 40.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
	public static final int OFFHAND = 40;
	private final class_1799[] stacks = new class_1799[41];
	public int field_7545;

	public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

	@Override public int method_5439() { return stacks.length; }

	@Override public class_1799 method_5438(int slot) { return stacks[slot]; }

	@Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack == null ? class_1799.field_8037 : stack; }
}
