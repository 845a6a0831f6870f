package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_742;

/**
 * Elytra radar: contacts for gliding players, each listed for a configurable window.
 *
 * Currently switched off: {@link #tick} only clears the contact map and {@link #active()}
 * always returns an empty list.
 */
@Environment(EnvType.CLIENT)
public final class ElytraRadar {

    /** Master switch; while {@code false} the radar reports nothing. */
    public static final boolean AVAILABLE = false;

    /** Half-angle of the cone that counts as looking at a target. */
    private static final double LOOK_CONE_DEGREES = 14.0;

    private static final Map<UUID, Contact> SEEN = new HashMap<>();

    private ElytraRadar() {}

    /** Configured acquire range in blocks, never below 4. */
    public static double acquireRange() {
        // A configured range of 2 yields 4.
        return Math.max(4.0, Config.get().elytraRadarRange);
    }

    /** How long a contact stays listed, in ms. */
    private static long windowMs() {
        // Seconds are floored at 1 before scaling, so a configured 0 becomes 1000 ms.
        return Math.max(1, Config.get().elytraRadarSeconds) * 1000L;
    }

    public static void tick(class_310 client) {
        // With the radar off, each tick only empties the contact map.
        SEEN.clear();
    }

    private static boolean isLookingAt(class_310 client, class_1657 target) {
        // Both vectors are normalised so the dot product below is the cosine of the angle between
        // them.
        class_243 look = client.field_1724.method_5828(1.0F).method_1029();
        class_243 toTarget = target.method_33571().method_1020(client.field_1724.method_33571());
        // 0.0001 is a squared length, meaning eyes less than 0.01 blocks apart.
        if (toTarget.method_1027() < 0.0001) return true; // eyes coincide --- nowhere meaningful to look
        double cosine = look.method_1026(toTarget.method_1029());
        // cos 14° is about 0.970. Anything within 14° of the look direction passes.
        return cosine >= Math.cos(Math.toRadians(LOOK_CONE_DEGREES));
    }

    private static boolean hasLineOfSight(class_310 client, class_1657 target) {
        class_243 from = client.field_1724.method_33571();
        class_243 to = target.method_33571();
        class_239 hit = client.field_1687.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, client.field_1724));
        // A null result or the miss type means nothing blocked the ray.
        return hit == null || hit.method_17783() == class_239.class_240.field_1333;
    }

    public static List<Contact> active() {
        // Always empty while the radar is switched off.
        return List.of();
    }

    public static int windowSeconds() {
        return Math.max(1, Config.get().elytraRadarSeconds);
    }

    public static void clear() { SEEN.clear(); }

    /** A contact expires once unseen for longer than the window or when it stops gliding. */
    private static boolean isExpired(long now, long winMs, Contact c) {
        // Either condition alone expires the contact.
        return now - c.lastSeen > winMs || !c.stillGliding();
    }

    @Environment(EnvType.CLIENT)
    public static final class Contact {
        private final class_742 player;
        private long lastSeen;
        private Contact(class_742 player, long lastSeen) { this.player = player; this.lastSeen = lastSeen; }
        public String name() { return player.method_5477().getString(); }
        public double x() { return player.method_23317(); }
        public double y() { return player.method_23318(); }
        public double z() { return player.method_23321(); }
        public boolean stillGliding() { return player.method_5805() && player.method_6128(); }
        public long lastSeen() { return lastSeen; }
        /**
         * Rounds up: 1500 ms left gives 2 and 1 ms gives 1. Any negative remainder gives 0.
         */
        public int secondsLeft(long windowMs) { long left = windowMs - (System.currentTimeMillis() - lastSeen); return (int) Math.max(0, (left + 999) / 1000); }
    }
}
