// Stand-in host: plain replacement for the game's ClickableWidget: a box with a message that
// reacts to clicks, keys and typing.
package net.minecraft;

public abstract class class_339 {
	protected int x, y, width, height;
	private class_2561 message;
	private boolean focused;
	public boolean field_22763 = true;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public class_2561 method_25369() { return message; }

	public void method_25355(class_2561 message) { this.message = message; }

	public int method_46426() { return x; }

	public int method_46427() { return y; }

	public int method_25368() { return width; }

	public int method_25364() { return height; }

	public boolean method_25370() { return focused; }

	public void method_25365(boolean focused) { this.focused = focused; }

	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

	/**
	 * This stub plays no click sound and ignores visibility, unlike the game's widget; only the
	 * active flag, left button and bounds are checked.
	 */
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (!field_22763 || click.method_74245() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
		onClick(click);
		return true;
	}

	protected void onClick(class_11909 click) {}

	public boolean method_25404(int key, int scancode, int modifiers) { return false; }

	public boolean method_25400(char chr, int modifiers) { return false; }
}
