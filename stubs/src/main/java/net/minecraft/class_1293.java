// Stand-in host: plain replacement for the game's StatusEffectInstance, not the real game.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> type;
	private int duration;
	private final int amplifier;

	public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public class_6880<class_1291> method_5579() { return type; }

	public int method_5584() { return duration; }

	public int method_5578() { return amplifier; }

	/** One tick passes; false once the effect has run out. */
	boolean tick() { return --duration > 0; }
}
