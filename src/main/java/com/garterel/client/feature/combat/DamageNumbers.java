package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4184;

import org.joml.Vector3f;

/**
 * Floating damage/heal numbers above a living entity when its health changes.
 */
@Environment(EnvType.CLIENT)
public final class DamageNumbers {

    /**
     * Counted from a floater's last merge, not its creation. Past this, tick() prunes it and
     * render() skips it.
     */
    private static final long LIFETIME_MS = 1200;
    private static final double RISE_BLOCKS = 0.9;
    private static final double MAX_DISTANCE = 48.0; // don't itemize far-off fights
    private static final float MIN_DAMAGE = 0.05f;

    private DamageNumbers() {}

    /**
     * Previous health plus absorption per entity. The first sighting only stores a baseline, so no
     * number appears for it.
     */
    private static final Map<UUID, Float> LAST_HEALTH = new HashMap<>();
    private static final List<Floater> FLOATERS = new ArrayList<>();

    /** Hits landing within this window on the same target + direction merge into one number,
     *  so multi-hit combos read as one growing total instead of a stack of overlapping scraps. */
    private static final long MERGE_MS = 700;
    /**
     * Past this cap the earliest-added floater (index 0) is dropped, even if hits are still
     * merging into it.
     */
    private static final int MAX_FLOATERS = 14;
    /**
     * How long a floater survives once its entity is out of line of sight. Entities still in
     * line of sight are never pruned by this.
     */
    private static final long HIDDEN_GRACE_MS = 4000;
    /**
     * Shorter grace used instead when the entity is invisible to the player.
     */
    private static final long INVISIBLE_GRACE_MS = 2000;

    @Environment(EnvType.CLIENT)
    private static final class Floater {
        private final UUID owner;
        private final class_1309 entity; // live anchor; null = fixed origin
        private class_243 origin;
        private float amount;
        private final boolean heal;
        private final long createdAt;
        private long time; // last merge/refresh -- drives fade and merge window

        private Floater(UUID owner, class_1309 entity,
                        class_243 origin, float amount, boolean heal, long time) {
            this.owner = owner;
            this.entity = entity;
            this.origin = origin;
            this.amount = amount;
            this.heal = heal;
            this.createdAt = time;
            this.time = time;
        }

        /** Where to draw right now: follows the target's hitbox, or stays where it was spawned. */
        private class_243 origin() {
            return (entity != null && entity.method_5805())
                    ? entity.method_73189().method_1031(0, entity.method_17682() + 0.4, 0)
                    : origin;
        }

        private float amount() { return amount; }
        private boolean heal() { return heal; }
        private long time() { return time; }
    }

    /** Polls living entities and turns health deltas into floaters. Cheap: a HashMap diff. */
    public static void tick(class_310 client) {
        // Every tick while off or without a world clears state, so stale baselines never turn into
        // a burst of numbers later.
        if (!Features.on(Features.DAMAGE_NUMBERS, Config.get().damageNumbers)
                || client.field_1687 == null || client.field_1724 == null) {
            // Drop all state so re-enabling doesn't show a stale batch of numbers on the first frame.
            LAST_HEALTH.clear();
            FLOATERS.clear();
            return;
        }

        for (class_1297 entity : client.field_1687.method_18112()) {
            if (!(entity instanceof class_1309 living)) continue;
            // Compared squared to avoid a square root: 48 blocks is 2304. Entities out of range
            // keep their old baseline, so one coming back into range shows everything it lost
            // meanwhile as a single number.
            if (!living.method_5805() || living.method_5858(client.field_1724) > MAX_DISTANCE * MAX_DISTANCE) continue;

            // Total = remaining health + absorption.
            float total = living.method_6032() + living.method_6067();
            // put() returns the old baseline and stores the new one in one step. The baseline
            // therefore advances even when the delta is skipped below, so slow drift under
            // MIN_DAMAGE per tick never adds up to a number.
            Float previous = LAST_HEALTH.put(living.method_5667(), total);
            if (previous == null) continue; // first sighting -- no baseline to diff against yet
            // Positive is damage, negative is healing. For example, 20.0 to 14.5 gives 5.5 damage.
            float delta = previous - total;
            if (Math.abs(delta) < MIN_DAMAGE) continue;

            // Damage also feeds the fight tracker from this same single poll.
            if (delta > 0) {
                // The local player's own losses count as damage taken; everyone else's count as
                // damage dealt, which FightTracker drops for non-players. Healing is never
                // forwarded.
                if (living == client.field_1724) {
                    FightTracker.onDamageTaken(delta, client.field_1724.method_6065());
                } else {
                    FightTracker.onDamageDealt(living, delta);
                }
            }

            // Floaters anchor to the entity and follow its hitbox.
            class_243 spawnAt = living.method_73189().method_1031(0, living.method_17682() + 0.4, 0);
            long now = System.currentTimeMillis();
            boolean heal = delta < 0;
            UUID owner = living.method_5667();
            // One floater per (target, direction): later hits inside the merge window grow the
            // number. Healing merges too.
            Floater merge = null;
            // The first match wins. The scan is bounded by MAX_FLOATERS.
            for (Floater existing : FLOATERS) {
                if (existing.owner.equals(owner) && existing.heal == heal
                        && now - existing.time < MERGE_MS) {
                    merge = existing;
                    break;
                }
            }
            if (merge != null) {
                merge.amount += Math.abs(delta);
                // Refreshed so that if the entity dies, the fixed fallback position is where the
                // latest hit landed.
                merge.origin = spawnAt;
                merge.time = now; // a fresh hit restarts the fade and the merge window
            } else {
                FLOATERS.add(new Floater(owner, living, spawnAt, Math.abs(delta), heal, now));
                while (FLOATERS.size() > MAX_FLOATERS) FLOATERS.remove(0);
            }
        }

        // Expire old floaters, floaters whose target stayed unseen too long, and stale health entries.
        long bound = System.currentTimeMillis() - LIFETIME_MS;
        // Two independent pruning rules:
        //  1. Lifetime-exceeded floaters always die.
        //  2. Floaters whose entity is not visible die after a grace period. Visible entities
        //     are exempt.
        FLOATERS.removeIf(floater -> floater.time() < bound || outOfGrace(client, floater));
        // Entries are dropped only once their entity has left the world. This is a nested scan,
        // baselines times entities, every tick.
        Iterator<Map.Entry<UUID, Float>> it = LAST_HEALTH.entrySet().iterator();
        while (it.hasNext()) {
            // Keep entries only while the entity is still in the world.
            UUID id = it.next().getKey();
            if (client.field_1687.method_18112() == null) break;
            boolean stillPresent = false;
            for (class_1297 e : client.field_1687.method_18112()) {
                if (e.method_5667().equals(id)) { stillPresent = true; break; }
            }
            if (!stillPresent) it.remove();
        }
    }

    private static boolean isVisibleTo(class_310 client, class_1309 living) {
        // An entity invisible to the player counts as not visible, whatever the ray says.
        if (living.method_5756(client.field_1724)) return false;
        // Line of sight from the player's eyes to the target's eyes, blocked by collision shapes only.
        class_239 hit = client.field_1687.method_17742(new class_3959(client.field_1724.method_33571(),
                living.method_33571(), class_3959.class_3960.field_17558, class_3959.class_242.field_1348,
                client.field_1724));
        // A null result or the miss type means nothing blocked the ray.
        return hit == null || hit.method_17783() == class_239.class_240.field_1333;
    }

    /**
     * A floater whose entity is not visible expires once its grace period since creation has
     * passed; invisible entities get the shorter grace.
     */
    private static boolean outOfGrace(class_310 client, Floater floater) {
        class_1309 target = floater.entity;
        // Floaters without an entity, or checked with no player, are never pruned by grace, only
        // by lifetime.
        if (target == null || client.field_1724 == null) return false;
        if (isVisibleTo(client, target)) return false;
        // Grace runs from createdAt, not from the last merge, so steady hits on a hidden target
        // keep it alive for at most 4000 ms (2000 ms if invisible).
        long grace = target.method_5756(client.field_1724) ? INVISIBLE_GRACE_MS : HIDDEN_GRACE_MS;
        return System.currentTimeMillis() - floater.createdAt > grace;
    }

    /** Draws each floater as text at its world position projected to the screen. Call every frame. */
    public static void render(class_332 context, class_310 client) {
        if (!Features.on(Features.DAMAGE_NUMBERS, Config.get().damageNumbers)) return;
        if (FLOATERS.isEmpty() || client.field_1687 == null) return;

        class_4184 cam = client.field_1773.method_19418();
        if (cam == null || !cam.method_19332()) return;
        class_243 camPos = cam.method_71156();
        class_243 forward = forwardOf(cam);

        class_327 tr = client.field_1772;
        class_1041 window = client.method_22683();
        long now = System.currentTimeMillis();

        // Iterate a snapshot: tick() can mutate FLOATERS between render calls.
        for (Floater fl : List.copyOf(FLOATERS)) {
            // Fraction of lifetime elapsed. 600 ms after the last merge gives 0.5. A negative
            // value from the clock moving back is skipped.
            float t = (float) (now - fl.time()) / LIFETIME_MS;
            if (t < 0 || t > 1) continue;

            // Rises linearly up to RISE_BLOCKS. At t = 0.5 it is 0.45 blocks above the anchor.
            class_243 draw = fl.origin().method_1031(0, RISE_BLOCKS * t, 0);
            // A non-positive dot product with the camera's forward vector means the point is
            // behind the camera.
            class_243 toPoint = draw.method_1020(camPos);
            // Behind the camera -> skip rather than mirror the number onto the wrong side.
            if (toPoint.method_1026(forward) <= 0) continue;

            // NDC runs from -1 to 1 and is mapped to scaled pixels. y is flipped because screen y
            // grows downward, so NDC (0, 0) lands at the screen centre.
            Vector3f ndc = client.field_1773.method_70778(draw).method_46409();
            double px = (ndc.x() * 0.5f + 0.5f) * window.method_4486();
            double py = (1.0f - (ndc.y() * 0.5f + 0.5f)) * window.method_4502();

            String text = (fl.heal() ? "+" : "-") + trim(fl.amount());
            // t = 0.5 gives alpha 191, and t = 0.9 gives 48.
            int alpha = (int) (255 * (1.0f - t * t)); // hold full, then fall away fast
            int rgb = fl.heal() ? 0x00FF77 : 0xFF5555;
            // Alpha is clamped to one byte before being shifted into the top 8 bits.
            int color = (class_3532.method_15340(alpha, 0, 255) << 24) | rgb;

            // Shifts left by half the text width to centre it on the projected point.
            int tx = (int) px - tr.method_1727(text) / 2;
            int ty = (int) py;
            context.method_25303(tr, text, tx, ty, color);
        }
    }

    private static class_243 forwardOf(class_4184 cam) {
        // Yaw 0 and pitch 0 give (0, 0, 1). Positive pitch gives a negative y component.
        double yaw = Math.toRadians(cam.method_19330());
        double pitch = Math.toRadians(cam.method_19329());
        double cosPitch = Math.cos(pitch);
        return new class_243(-Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    private static String trim(float value) {
        // Rounded to one decimal, with whole values printed without ".0". 3.96 prints "4", and
        // 2.34 prints "2.3".
        float rounded = Math.round(value * 10f) / 10f;
        return rounded == Math.floor(rounded) ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }

    /** Clears all baselines/floaters (call on world change so a teleport doesn't spawn bogus deltas). */
    public static void clear() {
        LAST_HEALTH.clear();
        FLOATERS.clear();
    }
}
