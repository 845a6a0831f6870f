// Stand-in host: plain replacement for the game's ItemCooldownManager, counted in client ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
	private final Map<class_1792, int[]> cooldowns = new HashMap<>();
	private int tick;

	/** Starts a cooldown of the given number of ticks on the stack's item. */
	public void method_7906(class_1799 stack, int duration) {
		cooldowns.put(stack.method_7909(), new int[] {tick, tick + duration});
	}

	public boolean method_7904(class_1799 stack) { return method_7905(stack, 0) > 0; }

	/** Share of the cooldown still to run, 1 just after it started and 0 once over. */
	public float method_7905(class_1799 stack, float tickProgress) {
		int[] entry = cooldowns.get(stack.method_7909());
		if (entry == null) return 0f;
		float left = entry[1] - (tick + tickProgress);
		return left <= 0 ? 0f : Math.min(1f, left / (entry[1] - entry[0]));
	}

	public void method_7903() {
		tick++;
		cooldowns.values().removeIf(entry -> entry[1] <= tick);
	}
}
