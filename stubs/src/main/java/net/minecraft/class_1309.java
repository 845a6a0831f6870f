// Stand-in host: plain replacement for the game's LivingEntity: health, absorption, damage and
// its tilt, equipment and status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
	private float health = 20f;
	private float maxHealth = 20f;
	private float absorption;
	public int field_6235;
	private float damageTiltYaw;
	private class_1309 attacker;
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final List<class_1293> effects = new ArrayList<>();

	public class_1309(String name) { super(name); }

	public float method_6032() { return health; }

	public void method_6033(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }

	public float method_6063() { return maxHealth; }

	public float method_6067() { return absorption; }

	public void method_6073(float absorption) { this.absorption = Math.max(0, absorption); }

	@Override public boolean method_5805() { return super.method_5805() && health > 0; }

	/** Takes damage, absorption first, and tilts towards the attacker. */
	public void damage(float amount, class_1309 attacker) {
		float fromAbsorption = Math.min(absorption, amount);
		absorption -= fromAbsorption;
		method_6033(health - (amount - fromAbsorption));
		field_6235 = 10;
		this.attacker = attacker;
		if (attacker != null) {
			double dx = attacker.method_23317() - x;
			double dz = attacker.method_23321() - z;
			damageTiltYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - yaw);
		}
	}

	public class_1309 method_6065() { return attacker; }

	public float method_48157() { return damageTiltYaw; }

	/** Nothing in the stand-in glides or uses an item. */
	public boolean method_6128() { return false; }

	public boolean method_6115() { return false; }

	public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

	public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

	public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

	public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

	public Collection<class_1293> method_6026() { return effects; }

	public void method_6092(class_1293 effect) { effects.add(effect); }

	/** Status 3 is a death; the entity stays in the world until it is removed. */
	@Override public void method_5711(byte status) {
		if (status == 3) health = 0;
	}

	@Override public void tick() {
		if (field_6235 > 0) field_6235--;
		effects.removeIf(effect -> !effect.tick());
	}
}
