// Stand-in host: plain replacement for the game's ConnectScreen: shows "Connecting" and joins
// the server on its next tick.
package net.minecraft;

public class class_412 extends class_437 {
	private final class_437 parent;
	private final class_642 info;

	private class_412(class_437 parent, class_642 info) {
		super(class_2561.method_43470("Connecting to the server..."));
		this.parent = parent;
		this.info = info;
	}

	/**
	 * Ignores the address, which the game connects to; joining happens on the next tick, from the
	 * server entry.
	 */
	public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info,
			boolean quickPlay, class_9112 cookieStorage) {
		client.method_1507(new class_412(parent, info));
	}

	@Override public void method_25393() { field_22787.joinServer(info); }

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25300(field_22793, "Connecting to " + info.field_3752 + "...", field_22789 / 2, field_22790 / 2, 0xFFFFFFFF);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override public void method_25419() { field_22787.method_1507(parent); }
}
