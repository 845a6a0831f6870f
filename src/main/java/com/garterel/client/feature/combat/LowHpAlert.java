package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Low-health warning: a red screen-edge vignette plus a warning sound while your health
 * is at/below the configured threshold.
 */
@Environment(EnvType.CLIENT)
public final class LowHpAlert {

    private static final int BAND = 9;        // px of vignette from each edge
    /** Low-HP text position: the left edge of the vanilla health row (91px left of centre),
     *  51px above the bottom of the screen. */
    private static final int HEARTS_LEFT = 91;
    private static final int HEARTS_BASELINE = 51;
    private static final long SOUND_COOLDOWN_MS = 2500;

    private static long lastSound;
    private static boolean wasLow;

    private LowHpAlert() {}

    private static boolean isLow(class_746 p) {
        // Health above 0 excludes a dead player. The threshold itself counts as low.
        return p.method_6032() > 0 && p.method_6032() <= Config.get().lowHpThreshold;
    }

    public static void tick(class_310 client) {
        Config c = Config.get();
        class_746 p = client.field_1724;
        // Clearing wasLow makes the sound play immediately the next time health drops low after
        // death or disabling.
        if (!Features.on(Features.LOW_HP_ALERT, c.lowHpAlert) || p == null || !p.method_5805()) {
            wasLow = false;
            return;
        }

        boolean low = isLow(p);
        if (low && c.lowHpSound) {
            long now = System.currentTimeMillis();
            // Play on entering low HP, then at most once per cooldown while it lasts.
            if (!wasLow || now - lastSound > SOUND_COOLDOWN_MS) {
                p.method_5783(class_3417.field_14622.comp_349(), 0.7f, 1.6f);
                lastSound = now;
            }
        }
        wasLow = low;
    }

    public static void render(class_332 context, class_310 client) {
        Config c = Config.get();
        class_746 p = client.field_1724;
        if (!Features.on(Features.LOW_HP_ALERT, c.lowHpAlert) || p == null || !p.method_5805() || !isLow(p)) return;

        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        // Pulsing opacity --- more urgent than a flat tint as well.
        double pulse = 0.5 + 0.5 * Math.sin((System.currentTimeMillis() % 1100L) / 1100.0 * Math.PI * 2);
        int baseAlpha = class_3532.method_15340((int) (70 * pulse), 0, 255);

        // Vignette: stacked inset edge rectangles, brightest at the border, fading toward the inner band.
        for (int i = 0; i < BAND; i++) {
            // Fades linearly inward. With baseAlpha 70, row 0 gets 70 and row 8 gets 7.
            int a = baseAlpha * (BAND - i) / BAND;
            if (a <= 0) continue;
            int argb = (a << 24) | 0xFF0000;
            // Top, bottom, left and right strips. Corners are covered by two strips, so they stack
            // darker.
            context.method_25294(0, i, w, i + 1, argb);
            context.method_25294(0, h - i - 1, w, h - i, argb);
            context.method_25294(i, 0, i + 1, h, argb);
            context.method_25294(w - i - 1, 0, w - i, h, argb);
        }

        // Text cue just above the health bar.
        String msg = "LOW HP " + (Math.round(p.method_6032() * 10) / 10.0f);
        // Text alpha pulses between 150 and 255.
        int pulseA = class_3532.method_15340((int) (150 + 105 * pulse), 0, 255);
        // Red stays full while green and blue rise to a third of pulseA (50 to 85), lightening the
        // red as it pulses.
        int textArgb = 0xFFFF0000 | (pulseA / 3 << 8) | (pulseA / 3);
        int tx = w / 2 - HEARTS_LEFT;
        int ty = h - HEARTS_BASELINE;
        int boxW = client.field_1772.method_1727(msg) + 2;
        // A semi-transparent black box with 2 px padding sits behind the text.
        context.method_25294(tx - 2, ty - 2, tx + boxW, ty + client.field_1772.field_2000, 0x66000000);
        context.method_25303(client.field_1772, msg, tx, ty, textArgb);
    }
}
