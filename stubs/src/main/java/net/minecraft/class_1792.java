// Stand-in host: plain replacement for the game's Item, not the real game.
package net.minecraft;

public class class_1792 {
	private final String id;
	private final int maxDamage;

	public class_1792(String id, int maxDamage) {
		this.id = id;
		this.maxDamage = maxDamage;
	}

	public String id() { return id; }

	public int maxDamage() { return maxDamage; }

	public String method_7876() { return "item.minecraft." + id; }

	@Override public String toString() { return id; }
}
