// Stand-in host: plain replacement for the game's ButtonWidget and its builder.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

	/**
	 * Only a left click in bounds presses this button; the game's button also presses on Enter or
	 * Space while focused.
	 */
	@Override protected void onClick(class_11909 click) { onPress.onPress(this); }

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		boolean hovered = method_25405(mouseX, mouseY);
		context.method_25294(x, y, x + width, y + height, hovered ? 0xFF8080A0 : 0xFF505060);
		context.method_25294(x, y + height - 1, x + width, y + height, 0xFF202020);
		class_327 renderer = class_310.method_1551().field_1772;
		context.method_27535(renderer, method_25369(), x + width / 2 - renderer.method_27525(method_25369()) / 2,
				y + (height - 8) / 2, 0xFFFFFFFF);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x, y, width = 150, height = 20;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
	}
}
