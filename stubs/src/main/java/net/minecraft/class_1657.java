// Stand-in host: plain replacement for the game's PlayerEntity: inventory-backed equipment,
// item cooldowns, the spectator query and messages.
package net.minecraft;

public class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661();
	private final class_1796 cooldowns = new class_1796();

	public class_1657(String name) { super(name); }

	public class_1661 method_31548() { return inventory; }

	public class_1796 method_7357() { return cooldowns; }

	/** No stand-in player is a spectator. */
	public boolean method_7325() { return false; }

	@Override public class_1799 method_6118(class_1304 slot) {
		return inventory.method_5438(slot.inventoryIndex() < 0 ? inventory.field_7545 : slot.inventoryIndex());
	}

	@Override public void method_5673(class_1304 slot, class_1799 stack) {
		inventory.method_5447(slot.inventoryIndex() < 0 ? inventory.field_7545 : slot.inventoryIndex(), stack);
	}

	/** A chat line, or the action bar when overlay is true; only the local player shows them. */
	public void method_7353(class_2561 message, boolean overlay) {}

	@Override public void tick() {
		super.tick();
		cooldowns.method_7903();
	}
}
