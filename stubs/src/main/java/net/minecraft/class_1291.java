// Stand-in host: plain replacement for the game's StatusEffect, not the real game.
package net.minecraft;

public class class_1291 {
	private final String id;

	public class_1291(String id) { this.id = id; }

	public String method_5567() { return "effect.minecraft." + id; }
}
