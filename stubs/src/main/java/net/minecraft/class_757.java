// Stand-in host: plain replacement for the game's GameRenderer: the camera, the field of view
// and the projection of a world point to the screen; a frame draws the world's entities (with
// hitboxes when that debug entry is on), the HUD, then the open screen.
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_757 {
	private final class_310 client;
	private final class_4184 camera = new class_4184();
	private final class_897 entityRenderer = new class_897();
	private final class_12155 hitboxRenderer = new class_12155();

	public class_757(class_310 client) { this.client = client; }

	public class_4184 method_19418() { return camera; }

	public float method_3196(class_4184 camera, float tickProgress, boolean changingFov) {
		return client.field_1690.method_41808().method_41753().floatValue();
	}

	/** A world point in normalised device coordinates (x and y in -1..1 when on screen). */
	public class_243 method_70778(class_243 point) {
		class_243 forward = camera.rotationVector();
		class_243 right = forward.method_1036(new class_243(0, 1, 0)).method_1029();
		class_243 up = right.method_1036(forward);
		class_243 d = point.method_1020(camera.method_71156());
		double depth = d.method_1026(forward);
		double tan = Math.tan(Math.toRadians(method_3196(camera, 1f, true)) / 2);
		double aspect = client.method_22683().method_4480() / (double) client.method_22683().method_4507();
		return new class_243(d.method_1026(right) / (depth * tan * aspect), d.method_1026(up) / (depth * tan), depth);
	}

	/** Scaled screen coordinates of a world point in front of the camera, else null. */
	public int[] toScreen(class_243 point) {
		class_243 ndc = method_70778(point);
		if (ndc.field_1350 <= 0.05) return null;
		class_1041 window = client.method_22683();
		return new int[] {(int) ((ndc.field_1352 * 0.5 + 0.5) * window.method_4486()), (int) ((1 - (ndc.field_1351 * 0.5 + 0.5)) * window.method_4502())};
	}

	public BufferedImage render(int mouseX, int mouseY) {
		class_1041 window = client.method_22683();
		BufferedImage image = new BufferedImage(window.method_4480(), window.method_4507(), BufferedImage.TYPE_INT_ARGB);
		class_332 context = new class_332(image, (float) window.method_4495());
		client.lastFrame = context;
		if (client.field_1687 != null && client.field_1724 != null) {
			context.method_25294(0, 0, window.method_4486(), window.method_4502(), 0xFF6F9FD8);
			camera.method_19321(client.field_1724, !client.field_1690.method_31044().method_31034(), 1f);
			for (class_1297 entity : client.field_1687.method_18112()) {
				if (entity == client.field_1724 && client.field_1690.method_31044().method_31034()) continue;
				entityRenderer.render(entity, this, context, client.field_1772);
				if (client.field_61504.isShown(class_11631.field_61581)) hitboxRenderer.method_75432(entity, this, context);
			}
			client.field_1705.render(context);
			HudElementRegistry.renderAll(context, new class_9779());
		}
		class_437 screen = client.field_1755;
		if (screen != null) {
			screen.method_25394(context, mouseX, mouseY, 1f);
			ScreenEvents.afterRender(screen).invoker().afterRender(screen, context, mouseX, mouseY, 1f);
		}
		return image;
	}
}
