package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Remembers <em>where</em> you died: the position and dimension of the latest death.
 */
@Environment(EnvType.CLIENT)
public final class DeathMarker {

    /**
     * Starts true and is set back to true whenever there is no player, so a player already dead on
     * the first tick after joining still records a death.
     */
    private static boolean wasAlive = true;
    private static class_243 position;
    /**
     * Empty until the first recorded death, and again after clear().
     */
    private static String dimension = "";

    private DeathMarker() {}

    /** Master switch. */
    public static boolean enabled() {
        return Features.on(Features.DEATH_MARKER, Config.get().deathMarker);
    }

    /** Where you died, or {@code null} if you haven't since launch. */
    public static class_243 position() { return position; }

    /** The dimension path it happened in, e.g. {@code "overworld"}. */
    public static String dimension() { return dimension; }

    /**
     * Captured the moment you go from alive to dead --- not on the death screen.
     */
    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) { wasAlive = true; return; }
        boolean alive = client.field_1724.method_5805();
        // Only the alive-to-dead edge records, so position isn't overwritten on every tick spent
        // dead.
        if (wasAlive && !alive) {
            position = client.field_1724.method_73189();
            dimension = client.field_1687.method_27983().method_29177().method_12832();
        }
        wasAlive = alive;
    }

    /** Forgets the marker. */
    public static void clear() { position = null; dimension = ""; }
}
