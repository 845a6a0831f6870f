package com.garterel.client.feature.render;

import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.TotemPopTracker;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Appends health to entity nametags, colour-coded by the fraction of max health
 * (thresholds 0.6 / 0.3), and the totem pop count to player nametags.
 */
@Environment(EnvType.CLIENT)
public final class HealthTags {
    private HealthTags() {}

    /**
     * @param entity the entity whose nametag is being drawn
     * @param name   the rendered name
     * @return a decorated copy, or the original if nothing applies
     */
    public static class_2561 decorate(class_1297 entity, class_2561 name) {
        Config config = Config.get();
        if (name == null || !(entity instanceof class_1309 living)) return name;

        class_5250 out = name.method_27661();

        if (Features.on(Features.HEALTH_TAGS, config.healthTags)) {
            float health = living.method_6032() + living.method_6067();
            class_124 color = healthColor(living);
            out.method_10852(class_2561.method_43470(" " + format(health)).method_27692(color));
        }

        if (Features.on(Features.TOTEM_POP_COUNTER, config.totemPopCounter)
                && entity instanceof class_1657) {
            int pops = TotemPopTracker.popsFor(entity);
            if (pops > 0) {
                out.method_10852(class_2561.method_43470(" [" + pops + "]").method_27692(class_124.field_1065));
            }
        }
        return out;
    }

    private static String format(float health) {
        return (Math.round(health * 10f) / 10f) + "\u2764";
    }

    private static class_124 healthColor(class_1309 living) {
        float max = living.method_6063();
        float ratio = max <= 0 ? 1f : living.method_6032() / max;
        if (ratio > 0.6f) return class_124.field_1060;
        if (ratio > 0.3f) return class_124.field_1054;
        return class_124.field_1061;
    }
}
