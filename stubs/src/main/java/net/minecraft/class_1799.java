// Stand-in host: plain replacement for the game's ItemStack, not the real game.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

	private final class_1792 item;
	private int count;
	private int damage;

	public class_1799(class_1792 item) { this(item, 1); }

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

	public boolean method_31574(class_1792 other) { return method_7909() == other; }

	public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

	public int method_7947() { return method_7960() ? 0 : count; }

	public boolean method_7963() { return item.maxDamage() > 0; }

	public int method_7936() { return item.maxDamage(); }

	public int method_7919() { return damage; }

	public void method_7974(int damage) { this.damage = Math.max(0, Math.min(damage, item.maxDamage())); }

	/**
	 * Always the item's translation key; the game's stack shows a custom name first when one is
	 * set.
	 */
	public class_2561 method_7964() { return class_2561.method_43471(item.method_7876()); }

	@Override public String toString() { return count + " " + item; }
}
