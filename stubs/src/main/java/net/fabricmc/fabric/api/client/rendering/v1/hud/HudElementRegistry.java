// Stand-in host: plain replacement for Fabric API's HudElementRegistry: layers drawn every frame
// in a world, after the game's own HUD, in the order added.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
	private static final Map<class_2960, HudElement> LAYERS = new LinkedHashMap<>();

	private HudElementRegistry() {}

	public static void addLast(class_2960 id, HudElement element) {
		if (LAYERS.putIfAbsent(id, element) != null) throw new IllegalArgumentException("HUD element already added: " + id);
	}

	/** Called by the stand-in game each frame. */
	public static void renderAll(class_332 context, class_9779 tickCounter) {
		for (HudElement layer : LAYERS.values()) layer.render(context, tickCounter);
	}
}
