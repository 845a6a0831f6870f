// Stand-in host: plain replacement for the game's SoundEvents, holding the sounds the mod and its
// tests use.
package net.minecraft;

public final class class_3417 {
	private class_3417() {}

	public static final class_6880<class_3414> field_14622 = class_6880.method_40223(class_3414.of("block.note_block.pling"));
	public static final class_3414 field_14703 = class_3414.of("entity.ender_pearl.throw");
	public static final class_3414 field_14931 = class_3414.of("item.totem.use");
	public static final class_3414 field_15024 = class_3414.of("entity.firework_rocket.launch");
	public static final class_3414 field_14883 = class_3414.of("item.armor.equip_diamond");
	public static final class_3414 field_14999 = class_3414.of("entity.player.attack.crit");
}
