// Stand-in host: plain replacement for the game's Keyboard: a key event goes to the open screen,
// else to the key bindings; F1 hides the HUD and F5 switches the perspective.
package net.minecraft;

public class class_309 {
	public static final int PRESS = 1;
	public static final int RELEASE = 0;
	private final class_310 client;

	public class_309(class_310 client) { this.client = client; }

	public void method_1466(long window, int key, int scancode, int action, int modifiers) {
		class_3675.class_306 input = class_3675.class_307.field_1668.method_1447(key);
		if (action == RELEASE) {
			client.method_22683().heldKeys.remove(key);
			class_304.method_1420(input, false);
			return;
		}
		client.method_22683().heldKeys.add(key);
		if (client.field_1755 != null) {
			client.field_1755.method_25404(key, scancode, modifiers);
			return;
		}
		if (key == 290) client.field_1690.field_1842 = !client.field_1690.field_1842;
		if (key == 294) client.field_1690.method_31043(client.field_1690.method_31044().method_31036());
		class_304.method_1420(input, true);
		class_304.method_1416(input);
	}

	public void method_1457(long window, int codePoint, int modifiers) {
		if (client.field_1755 != null) client.field_1755.method_25400((char) codePoint, modifiers);
	}

	/** Presses and releases a key, as a player's tap. */
	public void tap(int key) {
		method_1466(client.method_22683().method_4490(), key, 0, PRESS, 0);
		method_1466(client.method_22683().method_4490(), key, 0, RELEASE, 0);
	}

	/** Lets go of every held key. */
	public void releaseAll() {
		for (int key : java.util.List.copyOf(client.method_22683().heldKeys)) method_1466(client.method_22683().method_4490(), key, 0, RELEASE, 0);
	}

	public void type(String text) {
		text.codePoints().forEach(c -> method_1457(client.method_22683().method_4490(), c, 0));
	}
}
