// Stand-in host: plain replacement for the game's InputUtil: key and mouse-button codes and the
// held-key query.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
	private class_3675() {}

	/**
	 * Reads the window's held-key set instead of asking GLFW for the key state as the game does.
	 */
	public static boolean method_15987(class_1041 window, int keyCode) { return window.heldKeys.contains(keyCode); }

	public enum class_307 {
		field_1668,
		field_1672;

		private final Map<Integer, class_306> keys = new HashMap<>();

		public class_306 method_1447(int code) { return keys.computeIfAbsent(code, c -> new class_306(this, c)); }
	}

	public static final class class_306 {
		private final class_307 type;
		private final int code;

		private class_306(class_307 type, int code) {
			this.type = type;
			this.code = code;
		}

		public class_307 method_1442() { return type; }

		public int method_1444() { return code; }

		@Override public String toString() { return type + ":" + code; }
	}
}
