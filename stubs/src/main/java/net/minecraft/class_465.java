// Stand-in host: plain replacement for the game's HandledScreen: a 176x166 panel centred on the
// screen that shows its handler's slots; the swap-offhand key (F) over a slot swaps it with the
// offhand.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T handler;
	protected final class_1661 inventory;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.handler = handler;
		this.inventory = inventory;
	}

	public T method_17577() { return handler; }

	@Override protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
		for (class_1735 slot : handler.field_7761) {
			int sx = field_2776 + slot.field_7873;
			int sy = field_2800 + slot.field_7872;
			context.method_25294(sx, sy, sx + 16, sy + 16, 0xFF8B8B8B);
			context.method_51427(slot.method_7677(), sx, sy);
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	/** The slot under the pointer, in GUI units, or null. */
	public class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : handler.field_7761) {
			double sx = mouseX - field_2776 - slot.field_7873;
			double sy = mouseY - field_2800 - slot.field_7872;
			if (sx >= 0 && sx < 16 && sy >= 0 && sy < 16) return slot;
		}
		return null;
	}

	/**
	 * Fixed key codes are matched here, not the player's bindings as in the game, and the offhand
	 * swap edits the inventory directly where the game sends a slot-swap click.
	 */
	@Override public boolean method_25404(int key, int scancode, int modifiers) {
		if (key == 69) {
			method_25419();
			return true;
		}
		if (key == 70) {
			class_1735 slot = slotAt(field_22787.field_1729.scaledX(), field_22787.field_1729.scaledY());
			if (slot != null && slot.field_7871 == inventory) {
				class_1799 offhand = inventory.method_5438(class_1661.OFFHAND);
				inventory.method_5447(class_1661.OFFHAND, slot.method_7677());
				slot.method_7673(offhand);
				return true;
			}
		}
		return super.method_25404(key, scancode, modifiers);
	}

	@Override public boolean method_25421() { return false; }

	/**
	 * Empty, while the game closes the handler here.
	 */
	@Override public void method_25432() {}
}
