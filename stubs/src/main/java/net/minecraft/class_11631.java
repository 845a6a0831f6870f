// Stand-in host: plain replacement for the game's debug HUD entry ids.
package net.minecraft;

public final class class_11631 {
	private class_11631() {}

	public static final class_2960 field_61581 = class_2960.method_60654("entity_hitboxes");
}
