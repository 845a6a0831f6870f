// Stand-in host: plain replacement for the game's Formatting colours, not the real game.
package net.minecraft;

public enum class_124 {
	field_1060(0x55FF55),
	field_1054(0xFFFF55),
	field_1061(0xFF5555),
	field_1065(0xFFAA00);

	private final int color;

	class_124(int color) { this.color = color; }

	public Integer method_532() { return color; }
}
