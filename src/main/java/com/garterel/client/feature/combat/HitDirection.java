package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * A red arc around the crosshair showing which way the last hit came from.
 *
 * The source's world bearing comes from the player's damage tilt yaw (relative to the player's
 * yaw, 90 = straight ahead), captured on the tick hurt time rises.
 */
@Environment(EnvType.CLIENT)
public final class HitDirection {

    private HitDirection() {}

    private static final long LIFETIME_MS = 1400;
    private static final int INNER_RADIUS = 22;
    private static final int THICKNESS = 4;
    private static final int ARC_DEGREES = 46;
    private static final int STEP_DEGREES = 2;

    /** Hurt time seen on the previous tick; a rise marks a new hit. */
    private static int lastHurtTime;
    private static float sourceYaw;
    private static long hitAt;

    public static void tick(class_310 client) {
        class_746 p = client.field_1724;
        // Resetting to 0 lets the first hurt tick after rejoining register as a rise.
        if (p == null) { lastHurtTime = 0; hitAt = 0; return; }
        // Only a strict rise counts, so hurt time counting down is never taken as a new hit.
        if (p.field_6235 > lastHurtTime) {
            sourceYaw = p.method_48157() - 90 + p.method_36454();
            hitAt = System.currentTimeMillis();
        }
        lastHurtTime = p.field_6235;
    }

    public static void render(class_332 context, class_310 client) {
        if (!Features.on(Features.HIT_DIRECTION, Config.get().hitDirection) || hitAt == 0) return;
        if (client.field_1724 == null) return;
        long elapsed = System.currentTimeMillis() - hitAt;
        if (elapsed > LIFETIME_MS) return;

        // Linear fade from alpha 220 to 0. At 700 ms alpha is 110.
        float fade = 1f - (elapsed / (float) LIFETIME_MS);
        int alpha = class_3532.method_15340((int) (220 * fade), 0, 255);
        int color = (alpha << 24) | 0xFF3322;

        int cx = client.method_22683().method_4486() / 2;
        int cy = client.method_22683().method_4502() / 2;

        // Relative to the player's current yaw, so the arc keeps pointing at the source as the
        // player turns.
        double relative = class_3532.method_15393(sourceYaw - client.field_1724.method_36454());
        // Offsets -23 to 23 in 2° steps give 24 samples. Each draws 4 radii from 22 to 25, as 2×2
        // squares.
        for (int a = -ARC_DEGREES / 2; a <= ARC_DEGREES / 2; a += STEP_DEGREES) {
            double rad = Math.toRadians(relative + a);
            double dx = Math.sin(rad);
            double dy = Math.cos(rad); // 0 bearing = straight ahead = up the screen
            for (int r = 0; r < THICKNESS; r++) {
                int radius = INNER_RADIUS + r;
                int px = cx + (int) Math.round(dx * radius);
                // Subtracted because screen y grows downward.
                int py = cy - (int) Math.round(dy * radius);
                context.method_25294(px, py, px + 2, py + 2, color);
            }
        }
    }

    public static void clear() {
        hitAt = 0;
        lastHurtTime = 0;
    }
}
