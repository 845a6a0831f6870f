/*
 * Each tick, checks the stacks from the four ARMOR slots in order and then method_6047, and sends
 * the player one red message for the first damageable stack at or below the configured percentage.
 * lastWarning, set only when a warning fires, pauses all checks for COOLDOWN_MS.
 */
package com.garterel.client.feature.qol;

import com.garterel.client.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/** Warns when your equipped armour or held item is about to break. */
@Environment(EnvType.CLIENT)
public final class DurabilityWarning {
    private DurabilityWarning() {}

    private static final long COOLDOWN_MS = 8000;
    private static long lastWarning;

    private static final class_1304[] ARMOR = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    public static void tick(class_310 client) {
        Config config = Config.get();
        if (!config.durabilityWarning || client.field_1724 == null) return;
        // lastWarning starts at 0, so the first check is never held back.
        if (System.currentTimeMillis() - lastWarning < COOLDOWN_MS) return;

        for (class_1304 slot : ARMOR) {
            // Returning on the first hit keeps it to one message per cooldown.
            if (warnFor(client, client.field_1724.method_6118(slot), config.durabilityWarningPercent)) return;
        }
        warnFor(client, client.field_1724.method_6047(), config.durabilityWarningPercent);
    }

    /** @return true if a warning was fired. */
    private static boolean warnFor(class_310 client, class_1799 stack, int threshold) {
        // A zero maximum is skipped here so the division below cannot divide by zero.
        if (stack.method_7960() || !stack.method_7963() || stack.method_7936() <= 0) return false;
        int remaining = stack.method_7936() - stack.method_7919();
        // Float maths, then rounding: maximum 250 and damage 230 give 20 remaining, 8%.
        int percent = Math.round(remaining * 100f / stack.method_7936());
        if (percent > threshold) return false;

        client.field_1724.method_7353(class_2561.method_43470("§c" + stack.method_7964().getString()
                + " at " + percent + "% durability"), true);
        lastWarning = System.currentTimeMillis();
        return true;
    }
}
