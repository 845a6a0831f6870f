// Stand-in host: plain replacement for the game's KeyBinding: bound key, held state and counted
// presses; every binding listens to its key from construction on, or to the one it is rebound to.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
	private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();
	private final String translationKey;
	private final class_11900 category;
	private class_3675.class_306 boundKey;
	private boolean pressed;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.category = category;
		this.boundKey = type.method_1447(code);
		BY_KEY.computeIfAbsent(boundKey, k -> new ArrayList<>()).add(this);
	}

	public String method_1431() { return translationKey; }

	public class_11900 method_1423() { return category; }

	public class_3675.class_306 boundKey() { return boundKey; }

	/** A player's rebinding in the controls screen: from now on the binding listens to this key. */
	public void method_1422(class_3675.class_306 key) {
		BY_KEY.get(boundKey).remove(this);
		boundKey = key;
		BY_KEY.computeIfAbsent(boundKey, k -> new ArrayList<>()).add(this);
	}

	public boolean method_1415() { return boundKey.method_1444() == -1; }

	public boolean method_1434() { return pressed; }

	public void method_23481(boolean pressed) { this.pressed = pressed; }

	/** Takes one counted press, if any is left. */
	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/** Lets go of every binding and drops its counted presses, as the game does when a screen opens. */
	public static void method_1437() {
		for (List<class_304> bindings : BY_KEY.values()) {
			for (class_304 binding : bindings) {
				binding.pressed = false;
				binding.timesPressed = 0;
			}
		}
	}

	/** Back in the game from a screen: each keyboard-bound binding is held exactly when its key still is. */
	public static void method_1424() {
		class_1041 window = class_310.method_1551().method_22683();
		for (List<class_304> bindings : BY_KEY.values()) {
			for (class_304 binding : bindings) {
				if (binding.boundKey.method_1442() == class_3675.class_307.field_1668 && !binding.method_1415()) {
					binding.pressed = class_3675.method_15987(window, binding.boundKey.method_1444());
				}
			}
		}
	}

	public static void method_1420(class_3675.class_306 key, boolean pressed) {
		for (class_304 binding : BY_KEY.getOrDefault(key, List.of())) binding.method_23481(pressed);
	}

	public static void method_1416(class_3675.class_306 key) {
		for (class_304 binding : BY_KEY.getOrDefault(key, List.of())) binding.timesPressed++;
	}

	/** The category a binding is listed under in the controls screen. */
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }

		public class_2561 method_74697() {
			return class_2561.method_43471("key.category." + id.method_12836() + "." + id.method_12832());
		}
	}
}
