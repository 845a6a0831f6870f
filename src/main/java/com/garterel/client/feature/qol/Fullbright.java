package com.garterel.client.feature.qol;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Fullbright via the gamma option: jacks the brightness to max while enabled and
 * puts the user's previous value back when turned off.
 */
@Environment(EnvType.CLIENT)
public final class Fullbright {
    private Fullbright() {}

    private static final double MAX = 1.0;
    private static boolean applied;
    private static double savedGamma;

    public static void tick(class_310 client) {
        if (client.field_1690 == null) return;
        boolean wanted = Features.on(Features.FULLBRIGHT, Config.get().fullbright);

        if (wanted && !applied) {
            savedGamma = client.field_1690.method_42473().method_41753();
            client.field_1690.method_42473().method_41748(MAX);
            applied = true;
        } else if (!wanted && applied) {
            client.field_1690.method_42473().method_41748(savedGamma);
            applied = false;
        }
    }
}
