// Stand-in host: plain replacement for the game's MathHelper, not the real game.
package net.minecraft;

public final class class_3532 {
	private class_3532() {}

	public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

	public static float method_15363(float value, float min, float max) { return Math.min(Math.max(value, min), max); }

	/** Wraps degrees into [-180, 180). */
	public static float method_15393(float degrees) {
		float wrapped = degrees % 360f;
		if (wrapped >= 180f) wrapped -= 360f;
		if (wrapped < -180f) wrapped += 360f;
		return wrapped;
	}

	public static double method_15338(double degrees) {
		double wrapped = degrees % 360.0;
		if (wrapped >= 180.0) wrapped -= 360.0;
		if (wrapped < -180.0) wrapped += 360.0;
		return wrapped;
	}
}
