// Stand-in host: plain replacement for the game's TextFieldWidget: one line of typed text with a
// placeholder; focused by a click, Backspace deletes; a change listener hears each new text.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 renderer;
	private String text = "";
	private class_2561 placeholder;
	private Consumer<String> changedListener = text -> {};

	public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.renderer = renderer;
	}

	public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

	public String method_1882() { return text; }

	public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

	@Override public boolean method_25402(class_11909 click, boolean doubled) {
		boolean inside = method_25405(click.comp_4798(), click.comp_4799());
		method_25365(inside);
		return inside;
	}

	/**
	 * Characters always go to the end with no length limit; the game's field inserts at the cursor
	 * and caps text at 32 characters by default.
	 */
	@Override public boolean method_25400(char chr, int modifiers) {
		if (!method_25370() || chr < 32 || chr == 127) return false;
		text += chr;
		changedListener.accept(text);
		return true;
	}

	@Override public boolean method_25404(int key, int scancode, int modifiers) {
		if (!method_25370() || key != 259 || text.isEmpty()) return false;
		text = text.substring(0, text.length() - 1);
		changedListener.accept(text);
		return true;
	}

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x, y, x + width, y + height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
		context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
		if (text.isEmpty() && placeholder != null) {
			context.method_27535(renderer, placeholder, x + 4, y + (height - 8) / 2, 0xFF707070);
		} else {
			context.method_25303(renderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
		}
	}
}
