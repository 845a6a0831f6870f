// Stand-in host: plain replacement for the game's InGameHud: the crosshair, chat lines and the
// action bar message (shown for three seconds).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
	private final class_310 client;
	public final List<class_2561> chat = new ArrayList<>();
	private class_2561 overlay;
	private int overlayTicks;

	public class_329(class_310 client) { this.client = client; }

	public void addChatMessage(class_2561 message) { chat.add(message); }

	public void setOverlayMessage(class_2561 message) {
		overlay = message;
		overlayTicks = 60;
	}

	public class_2561 overlayMessage() { return overlayTicks > 0 ? overlay : null; }

	public void tick() {
		if (overlayTicks > 0) overlayTicks--;
	}

	/**
	 * This stub draws only a crosshair, the last five chat lines and the action bar message; the
	 * game's HUD draws far more.
	 */
	public void render(class_332 context) {
		if (client.field_1690.field_1842) return;
		int w = client.method_22683().method_4486();
		int h = client.method_22683().method_4502();
		context.method_25294(w / 2 - 4, h / 2, w / 2 + 5, h / 2 + 1, 0xFFFFFFFF);
		context.method_25294(w / 2, h / 2 - 4, w / 2 + 1, h / 2 + 5, 0xFFFFFFFF);
		int y = h - 40;
		for (int i = chat.size() - 1; i >= 0 && i >= chat.size() - 5; i--) {
			context.method_27535(client.field_1772, chat.get(i), 2, y, 0xFFFFFFFF);
			y -= 10;
		}
		class_2561 message = overlayMessage();
		if (message != null) context.method_27535(client.field_1772, message, w / 2 - client.field_1772.method_27525(message) / 2, h - 59, 0xFFFFFFFF);
	}
}
