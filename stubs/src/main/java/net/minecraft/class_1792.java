// Stand-in host: plain replacement for the game's Item, not the real game.
package net.minecraft;

public class class_1792 {
	private final String id;
	private final int maxDamage;
	private final int maxCount;

	public class_1792(String id, int maxDamage, int maxCount) {
		this.id = id;
		this.maxDamage = maxDamage;
		this.maxCount = maxCount;
	}

	public String id() { return id; }

	public int maxDamage() { return maxDamage; }

	public int method_7882() { return maxCount; }

	public String method_7876() { return "item.minecraft." + id; }

	@Override public String toString() { return id; }
}
