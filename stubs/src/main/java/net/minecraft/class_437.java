// Stand-in host: plain replacement for the game's Screen: init with the window's scaled size,
// a live widget list that is drawn and clicked, keys and typing to the focused widget, Esc closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public abstract class class_437 {
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_310 field_22787;
	protected class_327 field_22793;
	/** Widgets that are drawn and clicked; Fabric's Screens.getButtons hands out this list. */
	public final List<class_339> widgets = new ArrayList<>();
	/** Widgets that take input but draw themselves, such as a search box the screen paints. */
	private final List<class_339> selectables = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) { this.field_22785 = title; }

	/** Sizes the screen, rebuilds its widgets and fires Fabric's after-init event. */
	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		widgets.clear();
		selectables.clear();
		focused = null;
		ScreenEvents.beforeInit(this);
		method_25426();
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
	}

	protected void method_25426() {}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected <T extends class_339> T method_25429(T widget) {
		selectables.add(widget);
		return widget;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : List.copyOf(widgets)) widget.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_25393() {}

	public boolean method_25402(class_11909 click, boolean doubled) {
		List<class_339> all = new ArrayList<>(widgets);
		all.addAll(selectables);
		for (class_339 widget : all) {
			if (widget.method_25402(click, doubled)) {
				if (focused != null && focused != widget) focused.method_25365(false);
				focused = widget;
				return true;
			}
		}
		return false;
	}

	public boolean method_25403(class_11909 click, double deltaX, double deltaY) { return false; }

	public boolean method_25406(class_11909 click) { return false; }

	public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

	public boolean method_25404(int key, int scancode, int modifiers) {
		if (key == 256 && method_25422()) {
			method_25419();
			return true;
		}
		return focused != null && focused.method_25404(key, scancode, modifiers);
	}

	public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

	public boolean method_25422() { return true; }

	public boolean method_25421() { return true; }

	public void method_25419() { field_22787.method_1507(null); }

	public void method_25432() {}
}
