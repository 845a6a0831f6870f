/*
 * Reports whether other fliers can be seen, but visibleFliers returns an empty list on every call,
 * so anyVisible always returns false; hasLineOfSight separately tests a ray between the local
 * player and a target.
 */
package com.garterel.client.feature.combat;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;

/**
 * Glide tracker. Switched off: {@code AVAILABLE = false}, and the list of fliers is always empty.
 */
@Environment(EnvType.CLIENT)
public final class GlideTracker {
    public static final boolean AVAILABLE = false;
    private static final double MAX_DISTANCE = 160.0;

    private GlideTracker() {}

    @Environment(EnvType.CLIENT)
    public record Flier(String name, double x, double y, double z, double distance) {}

    /**
     * Builds a new list on each call, so a caller may change it without affecting later calls.
     */
    public static List<Flier> visibleFliers(class_310 client) {
        return new ArrayList<>();
    }

    private static boolean hasLineOfSight(class_310 client, class_1657 target) {
        class_1657 self = client.field_1724;
        class_243 from = self.method_33571();
        class_243 to = target.method_33571();
        // The ray runs from the local player's method_33571 point to the target's, with the local
        // player passed as the entity to ignore.
        class_239 hit = client.field_1687.method_17742(new class_3959(
                from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, self));
        // A null result counts the same as a hit of kind field_1333, so either one means the sight
        // line is clear.
        return hit == null || hit.method_17783() == class_239.class_240.field_1333;
    }

    public static boolean anyVisible(class_310 client) {
        // This stays false as long as visibleFliers returns an empty list.
        return !visibleFliers(client).isEmpty();
    }
}
