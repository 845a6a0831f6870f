// Stand-in host: plain replacement for the game's World: its dimension key, and a raycast that
// always misses, as the stand-in has no blocks.
package net.minecraft;

public class class_1937 {
	private final class_5321<class_1937> key;

	public class_1937(String dimension) { this.key = class_5321.of(class_2960.method_60654(dimension)); }

	public class_5321<class_1937> method_27983() { return key; }

	/** No block stands in the way of any ray. */
	public class_3965 method_17742(class_3959 context) {
		return new class_3965(class_239.class_240.field_1333);
	}
}
