// Stand-in host: plain replacement for the game's EquipmentSlot; each slot knows its player
// inventory index.
package net.minecraft;

public enum class_1304 {
	field_6173(-1),
	field_6171(40),
	field_6166(36),
	field_6172(37),
	field_6174(38),
	field_6169(39);

	private final int inventoryIndex;

	class_1304(int inventoryIndex) { this.inventoryIndex = inventoryIndex; }

	/** Index in the player inventory; -1 for the main hand, which is the selected hotbar slot. */
	public int inventoryIndex() { return inventoryIndex; }
}
