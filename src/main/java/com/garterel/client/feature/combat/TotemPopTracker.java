package com.garterel.client.feature.combat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Counts totem pops per player.
 *
 * <p>Keyed by UUID rather than entity id so a count survives the entity
 * unloading and coming back.
 */
@Environment(EnvType.CLIENT)
public final class TotemPopTracker {
    /** Entity status 35 is the totem-of-undying use. */
    public static final byte TOTEM_USED_STATUS = 35;

    /**
     * Entries only grow until reset() is called.
     */
    private static final Map<UUID, Integer> POPS = new HashMap<>();

    private TotemPopTracker() {
    }

    /**
     * Count a pop.
     *
     * @param entity the entity the status was sent for.
     * @param status the entity status id.
     */
    public static void onEntityStatus(net.minecraft.class_1297 entity, byte status) {
        // Only totem pops by players are counted.
        if (status != TOTEM_USED_STATUS || !(entity instanceof net.minecraft.class_1657)) return;
        // An unseen UUID starts at 1. A seen one gains 1.
        POPS.merge(entity.method_5667(), 1, Integer::sum);
    }

    /**
     * @param entity the player to look up.
     * @return how many times they have popped; 0 if never seen.
     */
    public static int popsFor(net.minecraft.class_1297 entity) {
        // Any entity can be passed. Only players are recorded, so others read 0.
        return POPS.getOrDefault(entity.method_5667(), 0);
    }

    /** Forget all counts. */
    public static void reset() {
        POPS.clear();
    }
}
