package com.garterel.client.feature.qol;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Toggle Sprint: pressing the sprint key latches sprint on until the key is
 * tapped again. Mirrors ToggleSneak, setting the sprint binding pressed every
 * tick while latched.
 */
@Environment(EnvType.CLIENT)
public final class ToggleSprint {
    private ToggleSprint() {}

    private static boolean latched;
    private static boolean lastPressed;

    public static boolean isLatched() { return latched && Features.on(Features.TOGGLE_SPRINT, Config.get().toggleSprint); }

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1690 == null) {
            latched = false;
            return;
        }
        // Resolve the actual physical key bound to sprint (respects rebinds and
        // the default layout alike).
        boolean pressed = isSprintKeyDown(client);

        if (!Features.on(Features.TOGGLE_SPRINT, Config.get().toggleSprint)) {
            latched = client.field_1724.method_5624();
            lastPressed = pressed;
            return;
        }

        if (client.field_1755 != null) {
            lastPressed = pressed;
            return;
        }

        if (pressed && !lastPressed) latched = !latched;
        lastPressed = pressed;

        if (latched) client.field_1690.field_1867.method_23481(true);
    }

    /**
     * Polls keyboard keys directly; other bindings take the binding's counted presses, which the
     * latch forcing it pressed does not add to.
     */
    private static boolean isSprintKeyDown(class_310 client) {
        class_304 sprint = client.field_1690.field_1867;
        if (sprint.method_1415()) return false;
        class_3675.class_306 key = KeyBindingHelper.getBoundKeyOf(sprint);
        if (key.method_1442() != class_3675.class_307.field_1668) {
            return sprint.method_1436();
        }
        return class_3675.method_15987(client.method_22683(), key.method_1444());
    }
}
