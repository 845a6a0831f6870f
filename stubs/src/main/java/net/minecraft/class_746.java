// Stand-in host: plain replacement for the game's ClientPlayerEntity: the local player, moved by
// the movement keys' sprint and sneak state, with chat and action bar on the HUD.
package net.minecraft;

public class class_746 extends class_742 {
	private final class_310 client;

	public class_746(class_310 client, String name) {
		super(name);
		this.client = client;
	}

	@Override public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) client.field_1705.setOverlayMessage(message);
		else client.field_1705.addChatMessage(message);
	}

	@Override public void tick() {
		super.tick();
		method_5660(client.field_1690.field_1832.method_1434());
		method_5728(client.field_1690.field_1867.method_1434());
	}
}
