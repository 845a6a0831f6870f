package com.garterel.client.feature.render;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11631;
import net.minecraft.class_11635;
import net.minecraft.class_310;

/**
 * HitboxCustomizer - toggles entity hitbox rendering to follow the setting and
 * exposes the configured hitbox colour and line width.
 */
@Environment(EnvType.CLIENT)
public final class HitboxCustomizer {
    private HitboxCustomizer() {}

    private static Boolean lastApplied;

    /** Colour for hitbox edges. */
    public static int color() { return Config.get().hitboxColor; }

    /** Line width, at least 1. */
    public static float lineWidth() {
        return (float) Math.max(1.0, Config.get().hitboxLineWidth);
    }

    public static void tick(class_310 client) {
        boolean wanted = Features.on(Features.HITBOXES, Config.get().hitboxes);
        // Only push the state when it changes.
        if (lastApplied != null && lastApplied == wanted) return;
        client.field_61504.method_72767(class_11631.field_61581,
                wanted ? class_11635.field_61593 : class_11635.field_61595);
        client.field_61504.method_72777();
        lastApplied = wanted;
    }
}
