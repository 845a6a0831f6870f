// Stand-in host: plain replacement for Fabric API's KeyBindingHelper: a mod's binding joins the
// game options' key list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
	private KeyBindingHelper() {}

	public static class_304 registerKeyBinding(class_304 binding) {
		class_310.method_1551().field_1690.field_1839.add(binding);
		return binding;
	}

	public static class_3675.class_306 getBoundKeyOf(class_304 binding) { return binding.boundKey(); }
}
