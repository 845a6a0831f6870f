// Stand-in host: plain replacement for the game's Mouse: cursor position in window pixels,
// buttons and wheel to the open screen (clicks, drags, releases) or to the bindings, and look
// deltas turned into the player's rotation each frame.
package net.minecraft;

public class class_312 {
	private final class_310 client;
	private double field_1795;
	private double field_1794;
	private double cursorDeltaX;
	private double cursorDeltaY;
	private int heldButton = -1;

	public class_312(class_310 client) { this.client = client; }

	public double method_1603() { return field_1795; }

	public double method_1604() { return field_1794; }

	/** The pointer in GUI units. */
	public double scaledX() { return field_1795 * client.method_22683().method_4486() / client.method_22683().method_4480(); }

	public double scaledY() { return field_1794 * client.method_22683().method_4502() / client.method_22683().method_4507(); }

	public void method_1601(long window, class_11910 input, int action) {
		boolean press = action == class_309.PRESS;
		class_3675.class_306 key = class_3675.class_307.field_1672.method_1447(input.comp_4801());
		if (client.field_1755 != null) {
			class_11909 click = new class_11909(scaledX(), scaledY(), input);
			if (press) {
				heldButton = input.comp_4801();
				client.field_1755.method_25402(click, false);
			} else {
				heldButton = -1;
				client.field_1755.method_25406(click);
			}
			if (!press) class_304.method_1420(key, false);
			return;
		}
		class_304.method_1420(key, press);
		if (press) class_304.method_1416(key);
	}

	public void onCursorPos(long window, double x, double y) {
		double dx = x - field_1795;
		double dy = y - field_1794;
		field_1795 = x;
		field_1794 = y;
		if (client.field_1755 != null) {
			if (heldButton >= 0) {
				double scale = client.method_22683().method_4486() / (double) client.method_22683().method_4480();
				client.field_1755.method_25403(new class_11909(scaledX(), scaledY(), new class_11910(heldButton, 0)), dx * scale, dy * scale);
			}
			return;
		}
		cursorDeltaX += dx;
		cursorDeltaY += dy;
	}

	public void onMouseScroll(long window, double horizontal, double vertical) {
		if (client.field_1755 != null) client.field_1755.method_25401(scaledX(), scaledY(), horizontal, vertical);
	}

	/** Turns the cursor movement since the last frame into look rotation. */
	public void method_1606(double timeDelta) {
		double dx = cursorDeltaX;
		double dy = cursorDeltaY;
		cursorDeltaX = 0;
		cursorDeltaY = 0;
		class_746 player = client.field_1724;
		if (player == null || client.field_1755 != null || (dx == 0 && dy == 0)) return;
		player.method_5872(dx, dy);
	}

	/** A player's actions, in GUI units for the pointer. */
	public void moveTo(double guiX, double guiY) {
		double scale = client.method_22683().method_4480() / (double) client.method_22683().method_4486();
		onCursorPos(client.method_22683().method_4490(), guiX * scale, guiY * scale);
	}

	public void press(int button) { method_1601(client.method_22683().method_4490(), new class_11910(button, 0), class_309.PRESS); }

	public void release(int button) { method_1601(client.method_22683().method_4490(), new class_11910(button, 0), class_309.RELEASE); }

	public void click(int button) {
		press(button);
		release(button);
	}

	public void scroll(double vertical) { onMouseScroll(client.method_22683().method_4490(), 0, vertical); }
}
