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
 * Toggle Sneak: pressing the sneak key latches sneak on until the key is tapped
 * again. While latched, the sneak binding is set pressed every tick.
 */
@Environment(EnvType.CLIENT)
public final class ToggleSneak {
    private ToggleSneak() {}

    private static boolean latched;
    private static boolean lastPressed;

    public static boolean isLatched() { return latched && Features.on(Features.TOGGLE_SNEAK, Config.get().toggleSneak); }

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1690 == null) {
            latched = false;
            return;
        }
        // Resolve the actual physical key bound to sneak (respects rebinds and
        // the default layout alike).
        boolean pressed = isSneakKeyDown(client);

        if (!Features.on(Features.TOGGLE_SNEAK, Config.get().toggleSneak)) {
            // Fall back to real key state so disabling the feature mid-sneak
            // doesn't leave you crouched.
            latched = client.field_1724.method_5715();
            lastPressed = pressed;
            return;
        }

        // Don't toggle while a screen is open, tapping the key to move a crafting
        // ingredient must not flip sneak on you.
        if (client.field_1755 != null) {
            lastPressed = pressed;
            return;
        }

        if (pressed && !lastPressed) latched = !latched;
        lastPressed = pressed;

        if (latched) client.field_1690.field_1832.method_23481(true);
    }

    /**
     * Polls keyboard keys directly; other bindings take the binding's counted presses, which the
     * latch forcing it pressed does not add to.
     */
    private static boolean isSneakKeyDown(class_310 client) {
        class_304 sneak = client.field_1690.field_1832;
        if (sneak.method_1415()) return false;
        class_3675.class_306 key = KeyBindingHelper.getBoundKeyOf(sneak);
        if (key.method_1442() != class_3675.class_307.field_1668) {
            return sneak.method_1436();
        }
        return class_3675.method_15987(client.method_22683(), key.method_1444());
    }
}
