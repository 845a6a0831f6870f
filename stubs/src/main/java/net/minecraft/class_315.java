// Stand-in host: plain replacement for the game's GameOptions: the vanilla bindings, gamma,
// field of view, perspective and the F1 flag; mods' bindings are added by KeyBindingHelper.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's GameOptions, nothing here is read from or saved to an options file, so every
 * value starts at its default.
 */
public class class_315 {
	private static final class_304.class_11900 MOVEMENT = class_304.class_11900.method_74698(class_2960.method_60654("movement"));
	private static final class_304.class_11900 GAMEPLAY = class_304.class_11900.method_74698(class_2960.method_60654("gameplay"));
	private static final class_304.class_11900 INVENTORY = class_304.class_11900.method_74698(class_2960.method_60654("inventory"));

	public final class_304 field_1894 = key("key.forward", 87, MOVEMENT);
	public final class_304 field_1913 = key("key.left", 65, MOVEMENT);
	public final class_304 field_1881 = key("key.back", 83, MOVEMENT);
	public final class_304 field_1849 = key("key.right", 68, MOVEMENT);
	public final class_304 field_1903 = key("key.jump", 32, MOVEMENT);
	public final class_304 field_1832 = key("key.sneak", 340, MOVEMENT);
	public final class_304 field_1867 = key("key.sprint", 341, MOVEMENT);
	public final class_304 field_1822 = key("key.inventory", 69, INVENTORY);
	public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, GAMEPLAY);
	public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, GAMEPLAY);
	/**
	 * The game keeps many more bindings, in an array; this stub lists only these ten.
	 */
	public final List<class_304> field_1839 = new ArrayList<>(List.of(field_1894, field_1913, field_1881, field_1849,
			field_1903, field_1832, field_1867, field_1822, field_1886, field_1904));

	private final class_7172<Double> gamma = new class_7172<>(0.5);
	private final class_7172<Integer> fov = new class_7172<>(70);
	private class_5498 perspective = class_5498.field_26664;
	public boolean field_1842;

	private static class_304 key(String name, int code, class_304.class_11900 category) {
		return new class_304(name, class_3675.class_307.field_1668, code, category);
	}

	public class_7172<Double> method_42473() { return gamma; }

	public class_7172<Integer> method_41808() { return fov; }

	public class_5498 method_31044() { return perspective; }

	public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
