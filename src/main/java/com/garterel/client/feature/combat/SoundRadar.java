package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Sound Radar: turns recognised combat sounds made by others into short-lived
 * pings carrying a label, a colour and a priority.
 */
@Environment(EnvType.CLIENT)
public final class SoundRadar {
    @Environment(EnvType.CLIENT)
    public static final class Ping {
        private final String label;
        private final int color;
        private final int priority;

        /**
         * The live instance behind the sound, held so its position can be polled
         * as it moves instead of copied once. Null for fixed pings.
         */
        private final net.minecraft.class_1113 source;
        private final double fixedX;
        private final double fixedY;
        private final double fixedZ;

        private long time;

        private Ping(String label, int color, int priority, net.minecraft.class_1113 source,
                     double x, double y, double z, long time) {
            this.label = label;
            this.color = color;
            this.priority = priority;
            this.source = source;
            this.fixedX = x;
            this.fixedY = y;
            this.fixedZ = z;
            this.time = time;
        }

        public Ping(String label, int color, double x, double y, double z, long time) {
            this(label, color, 50, null, x, y, z, time);
        }

        public String label() {
            return label;
        }

        public int color() {
            return color;
        }

        public int priority() {
            return priority;
        }

        public long time() {
            return time;
        }

        /** A repeating sound whose instance is still attached. */
        boolean isTracking() {
            return source != null && source.method_4786();
        }

        public double x() {
            return source == null ? fixedX : source.method_4784();
        }

        public double y() {
            return source == null ? fixedY : source.method_4779();
        }

        public double z() {
            return source == null ? fixedZ : source.method_4778();
        }
    }

    /**
     * Sound categories, matched by path substring; the first match wins, so the
     * more specific entries come before the general ones.
     */
    @Environment(EnvType.CLIENT)
    private record Category(String match, String label, int color, int priority) {
    }

    /**
     * The first match wins, so each narrower entry must stay above the broader one it contains:
     * "armor.equip_elytra" above "armor.equip", "arrow.hit_player" above "arrow.hit",
     * "player.attack.crit" above "player.attack", "player.hurt" above ".hurt". ".hurt" and
     * ".death" match almost any path, so they stay last. Colours are ARGB with full alpha.
     */
    private static final List<Category> CATEGORIES = List.of(
            new Category("firework", "Fireworks", 0xFFFFAAEE, 90),
            new Category("wind_charge", "Wind Charge", 0xFF7FDBFF, 85),
            new Category("wind_burst", "Wind Burst", 0xFF7FDBFF, 85),
            new Category("ender_pearl", "Pearl", 0xFF9B59B6, 88),
            new Category("chorus_fruit", "Teleport", 0xFF9B59B6, 86),
            new Category("totem", "TOTEM", 0xFFFFD700, 100),
            new Category("end_crystal", "Crystal", 0xFFFF5555, 95),
            new Category("respawn_anchor", "Anchor", 0xFFFF5555, 92),
            new Category("generic.explode", "Explosion", 0xFFFF5555, 90),
            new Category("armor.equip_elytra", "ELYTRA EQUIPPED", 0xFF55FF55, 82),
            new Category("armor.equip", "Armor Swap", 0xFF55FF55, 72),
            new Category("trident", "Trident", 0xFFFFFFFF, 64),
            new Category("crossbow", "Crossbow", 0xFFFFFFFF, 62),
            new Category("arrow.shoot", "BOW SHOT", 0xFFFFEE88, 68),
            new Category("arrow.hit_player", "ARROW HIT YOU", 0xFFFF3333, 95),
            new Category("arrow.hit", "Arrow Land", 0xFFDDDDDD, 28),
            new Category("splash_potion", "Potion", 0xFFFF88FF, 60),
            new Category("lingering_potion", "Potion", 0xFFFF88FF, 60),
            new Category("generic.eat", "Eating", 0xFFFFAA55, 48),
            new Category("player.burp", "Ate", 0xFFFFCC77, 42),
            new Category("generic.drink", "Drinking", 0xFFFF88FF, 48),
            new Category("player.attack.crit", "CRIT", 0xFFFF3300, 70),
            new Category("player.attack", "Hit", 0xFFFF8844, 40),
            new Category("player.hurt", "Player Hurt", 0xFFFF5555, 56),
            new Category("shield.block", "Shield Block", 0xFF88CCFF, 58),
            new Category("shield.break", "Shield Break", 0xFF88CCFF, 66),
            new Category(".hurt", "Mob Hurt", 0xFFBBBBBB, 20),
            new Category(".death", "Kill", 0xFFFFFFFF, 58));

    /**
     * Oldest first. Every read and write holds the lock on this list itself.
     */
    private static final List<Ping> PINGS = new ArrayList<>();
    /**
     * When this cap is passed, the oldest pings are dropped first.
     */
    private static final int MAX_PINGS = 12;
    /**
     * Must equal the Fireworks category label, because labelFor compares against it.
     */
    private static final String FIREWORKS = "Fireworks";
    /** A firework is attributed to a visible player within this many blocks. */
    private static final double ATTRIBUTION_RANGE = 6.0;
    /** Sounds this close to our own player count as ours. */
    private static final double SELF_RANGE = 3.5;

    private SoundRadar() {
    }

    /**
     * Records a ping for a recognised, positional sound that is not our own.
     *
     * @param s the sound; may be {@code null}.
     */
    public static void onSound(net.minecraft.class_1113 s) {
        Config c = Config.get();
        // A null sound returns here, before anything reads from it.
        if (!Features.on(Features.SOUND_RADAR, c.soundRadar) || s == null) return;
        net.minecraft.class_2960 id = s.method_4775();
        if (id == null) return;
        String path = id.method_12832();
        Category category = classify(path);
        if (category == null) return;

        // Both settings filter by label, so the strings in isEquipment and isHit must match the
        // labels in CATEGORIES exactly. A renamed label is no longer filtered.
        if (!c.soundRadarEquipment && isEquipment(category.label)) return;
        if (!c.soundRadarHits && isHit(category.label)) return;
        // Relative sounds and sounds right next to us are our own.
        if (s.method_4787() || isOwnSound(s)) return;

        String label = labelFor(category, s);

        synchronized (PINGS) {
            // A repeating source replaces its earlier ping instead of adding another.
            if (s.method_4786()) {
                // Compared by identity, so only pings from this very instance are replaced.
                PINGS.removeIf(p -> p.source == s);
            }
            // The position is still copied, but a ping with a source reads the live position from
            // it in x(), y() and z().
            PINGS.add(new Ping(label, category.color, category.priority, s,
                    s.method_4784(), s.method_4779(), s.method_4778(), System.currentTimeMillis()));
            while (PINGS.size() > MAX_PINGS) PINGS.remove(0);
        }
    }

    /**
     * The firework label names the player when one is close enough to have
     * launched it.
     */
    private static String labelFor(Category category, net.minecraft.class_1113 s) {
        if (!category.label.equals(FIREWORKS)) return category.label;
        net.minecraft.class_1657 owner = visiblePlayerNear(
                s.method_4784(), s.method_4779(), s.method_4778());
        // The result is the player's name, a space, then "Fireworks". Without a nearby visible
        // player it stays plain "Fireworks".
        return owner == null ? FIREWORKS : owner.method_5477().getString() + " " + FIREWORKS;
    }

    /** Whether the sound plays within {@link #SELF_RANGE} of our own player. */
    private static boolean isOwnSound(net.minecraft.class_1113 s) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        // With no player there is nothing to compare against, so no sound counts as ours.
        if (mc.field_1724 == null) return false;
        net.minecraft.class_243 eye = mc.field_1724.method_73189();
        // A straight-line distance from our eye position: 3 blocks away counts as ours, 4 does
        // not.
        return eye.method_1022(new net.minecraft.class_243(
                s.method_4784(), s.method_4779(), s.method_4778())) <= SELF_RANGE;
    }

    /** Nearest other player with a clear line of sight near the given point. */
    private static net.minecraft.class_1657 visiblePlayerNear(double x, double y, double z) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return null;
        net.minecraft.class_243 point = new net.minecraft.class_243(x, y, z);
        net.minecraft.class_1657 best = null;
        // Starting at the range means only players within 6 blocks qualify. A later player at
        // exactly the current best distance replaces the earlier one.
        double bestDistance = ATTRIBUTION_RANGE;
        for (net.minecraft.class_742 player : mc.field_1687.method_18456()) {
            if (player == mc.field_1724 || !player.method_5805()
                    || player.method_5756(mc.field_1724)) continue;
            double distance = player.method_73189().method_1022(point);
            if (distance > bestDistance) continue;
            // The ray cast runs only after the cheaper distance check has passed.
            if (!hasLineOfSight(mc, player)) continue;
            bestDistance = distance;
            best = player;
        }
        return best;
    }

    /** Whether nothing solid lies between our eyes and the player's. */
    private static boolean hasLineOfSight(net.minecraft.class_310 mc,
                                          net.minecraft.class_1657 player) {
        net.minecraft.class_239 hit = mc.field_1687.method_17742(new net.minecraft.class_3959(
                mc.field_1724.method_33571(), player.method_33571(),
                net.minecraft.class_3959.class_3960.field_17558,
                net.minecraft.class_3959.class_242.field_1348, mc.field_1724));
        // No hit, or a hit of type field_1333, counts as an unobstructed line.
        return hit == null || hit.method_17783() == net.minecraft.class_239.class_240.field_1333;
    }

    private static boolean isEquipment(String label) {
        return label.equals("Armor Swap") || label.equals("ELYTRA EQUIPPED");
    }

    /** The melee and damage labels, muted by the hits setting. */
    private static boolean isHit(String label) {
        return switch (label) {
            case "CRIT", "Hit", "Player Hurt", "Mob Hurt", "Kill",
                 "Shield Block", "Shield Break" -> true;
            default -> false;
        };
    }

    private static Category classify(String path) {
        for (Category category : CATEGORIES) {
            if (path.contains(category.match)) return category;
        }
        return null;
    }

    /**
     * Drop expired pings and return the remaining ones.
     *
     * <p>A tracked ping lives as long as its sound is still playing; the others
     * fade after {@code soundRadarSeconds}.
     */
    public static List<Ping> active() {
        long now = System.currentTimeMillis();
        // Seconds to milliseconds: a setting of 5 keeps an untracked ping for 5000 ms.
        long life = Config.get().soundRadarSeconds * 1000L;
        net.minecraft.class_1144 sounds = net.minecraft.class_310.method_1551().method_1483();

        synchronized (PINGS) {
            PINGS.removeIf(p -> {
                if (p.isTracking()) {
                    // Keep it fresh while the sound still plays, drop it once it stops.
                    if (sounds.method_4877(p.source)) {
                        p.time = now;
                        return false;
                    }
                    // A tracked ping whose sound the manager no longer reports is dropped at once,
                    // whatever its age.
                    return true;
                }
                // The comparison is strict, so a ping exactly life old survives this call.
                return p.time < now - life;
            });
            // The list is copied so callers can iterate without the lock. The Ping objects are
            // shared, and a tracked ping's time may still change on later calls.
            return List.copyOf(PINGS);
        }
    }

    public static void clear() {
        synchronized (PINGS) {
            PINGS.clear();
        }
    }
}
