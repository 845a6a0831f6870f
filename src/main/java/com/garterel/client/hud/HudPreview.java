package com.garterel.client.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Transient "show me the HUD" toggle. When active, elements show sample
 * content instead of live game state, so positions can be calibrated even
 * when there is nothing to display.
 *
 * <p>Holds no game references and is never persisted: it's a session flag,
 * not a setting.
 */
@Environment(EnvType.CLIENT)
public final class HudPreview {
    /**
     * Starts false at every launch and is never saved. It is a plain static field with no
     * synchronisation.
     */
    private static boolean active;

    private HudPreview() {}

    public static boolean isActive() { return active; }

    public static void setActive(boolean value) { active = value; }
}
