// Stand-in host: plain replacement for the game's DisconnectedScreen: the reason and a button
// back to the parent screen.
package net.minecraft;

public class class_419 extends class_437 {
	private final class_437 parent;
	private final class_2561 reason;

	public class_419(class_437 parent, class_2561 title, class_2561 reason) {
		super(title);
		this.parent = parent;
		this.reason = reason;
	}

	public class_2561 reason() { return reason; }

	@Override protected void method_25426() {
		method_37063(class_4185.method_46430(class_2561.method_43470("Back to server list"), b -> field_22787.method_1507(parent))
				.method_46434(field_22789 / 2 - 100, field_22790 / 2 + 20, 200, 20).method_46431());
	}

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25300(field_22793, field_22785.getString(), field_22789 / 2, field_22790 / 2 - 30, 0xFFAAAAAA);
		// The reason is one centred line here with no wrapping, where the game wraps it to the
		// screen width.
		context.method_25300(field_22793, reason.getString(), field_22789 / 2, field_22790 / 2 - 10, 0xFFFFFFFF);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override public boolean method_25422() { return false; }
}
