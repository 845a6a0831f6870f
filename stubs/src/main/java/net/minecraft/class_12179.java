// Stand-in host: plain replacement for the game's line style of debug shapes (colour and width).
package net.minecraft;

public record class_12179(int color, float width) {
	public static class_12179 method_75535(int color) { return new class_12179(color, 1.0f); }

	public static class_12179 method_75536(int color, float width) { return new class_12179(color, width); }
}
