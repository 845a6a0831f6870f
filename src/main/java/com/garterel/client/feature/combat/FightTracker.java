package com.garterel.client.feature.combat;

import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;

/**
 * Tracks one fight at a time and keeps the last few around.
 *
 * Damage comes in from {@link DamageNumbers}, totem pops from {@link TotemPopTracker}, and the
 * combo from {@link ComboCounter}.
 */
@Environment(EnvType.CLIENT)
public final class FightTracker {

    private FightTracker() {}

    public static boolean enabled() {
        return Features.on(Features.FIGHT_SUMMARY, Config.get().fightSummary);
    }

    /**
     * One fight. Mutable: it fills in as the fight goes.
     */
    @Environment(EnvType.CLIENT)
    public static final class Fight {
        private final Map<UUID, Double> exchanged = new HashMap<>();
        private String opponent = "";
        private UUID opponentId;
        private double dealt;
        private double taken;
        private int hits;
        private int yourPops;
        private int theirPops;
        private int bestCombo;
        private long startedAt;
        private long lastActivity;
        private long endedAt;
        private String outcome = "";

        /**
         * Stays "someone" until promote() sees the leading player trade damage.
         */
        public String opponent() { return opponent.isEmpty() ? "someone" : opponent; }
        public double dealt() { return dealt; }
        public double taken() { return taken; }
        public int hits() { return hits; }
        public int yourPops() { return yourPops; }
        public int theirPops() { return theirPops; }
        public int bestCombo() { return bestCombo; }
        public String outcome() { return outcome; }
        /**
         * endedAt 0 marks a fight still running, measured up to now. Whole seconds are truncated,
         * so 8999 ms reads 8.
         */
        public long durationSeconds() {
            long end = endedAt == 0 ? System.currentTimeMillis() : endedAt;
            return Math.max(0, (end - startedAt) / 1000);
        }
    }

    /** Newest first. A small ring, not a log. */
    private static final int HISTORY = 5;
    /**
     * Newest at the front. addFirst plus removeLast keeps at most HISTORY entries.
     */
    private static final Deque<Fight> PAST = new ArrayDeque<>();
    private static Fight current;
    /**
     * Pop count from the previous tick, so only increases are credited. It updates even with no
     * fight running, so earlier pops never leak into a new one.
     */
    private static int lastYourPops;

    /**
     * Gap without any activity that ends a fight as a disengage. Death ends one instantly.
     */
    private static final long IDLE_END_MS = 8_000;

    /** How long the end-of-fight card is allowed to sit on screen. */
    private static final long SUMMARY_MS = 10_000;

    public static Fight current() {
        return current;
    }

    public static List<Fight> history() {
        return List.copyOf(PAST);
    }

    /** The most recent finished fight, while its summary is still due on screen. */
    public static Fight lastFinished() {
        Fight last = PAST.peekFirst();
        // Every fight in PAST has endedAt set by finish().
        if (last != null && System.currentTimeMillis() - last.endedAt <= SUMMARY_MS) {
            return last;
        }
        return null;
    }

    private static Fight begin() {
        Fight fight = new Fight();
        fight.startedAt = System.currentTimeMillis();
        fight.lastActivity = fight.startedAt;
        return fight;
    }

    /* ---- feeding ---- */

    public static void onDamageDealt(class_1309 target, double amount) {
        // Only damage to players opens a fight, but any damage taken opens one too.
        if (!enabled() || !(target instanceof class_1657)) return;
        if (current == null) current = begin();
        Fight fight = current;
        fight.dealt += amount;
        fight.lastActivity = System.currentTimeMillis();
        // Damage traded in both directions accumulates per player id. It picks the opponent.
        fight.exchanged.merge(target.method_5667(), amount, Double::sum);
        promote(target);
    }

    /** Incoming damage comes from many sources --- only players count as opponents. */
    public static void onDamageTaken(double amount, class_1309 source) {
        if (!enabled()) return;
        if (current == null) current = begin();
        Fight fight = current;
        fight.taken += amount;
        fight.lastActivity = System.currentTimeMillis();
        if (source instanceof class_1657) {
            fight.exchanged.merge(source.method_5667(), amount, Double::sum);
            promote(source);
        }
    }

    /** A landed hit in the current fight. */
    public static void onHitLanded() {
        // Hits never open a fight on their own.
        if (!enabled() || current == null) return;
        current.hits++;
        current.lastActivity = System.currentTimeMillis();
    }

    private static void promote(class_1309 candidate) {
        // Lock onto whoever's traded the most damage overall.
        double best = -1;
        UUID bestId = null;
        for (Map.Entry<UUID, Double> entry : current.exchanged.entrySet()) {
            if (entry.getValue() > best) { best = entry.getValue(); bestId = entry.getKey(); }
        }
        if (bestId != null && !bestId.equals(current.opponentId)) {
            current.opponentId = bestId;
        }
        // The name updates only when the leader is the one trading damage, so after a leader
        // change it can lag until the new leader next trades damage.
        if (candidate.method_5667().equals(current.opponentId)) {
            current.opponent = candidate.method_5477().getString();
        }
    }

    public static void tick(class_310 client) {
        if (!enabled() || client.field_1724 == null) return;

        // Your pops come from the shared totem pop meter.
        int yourPops = TotemPopTracker.popsFor(client.field_1724);
        if (current != null) {
            // ComboCounter is reset by every finish(), so its best covers hits since the previous
            // fight ended.
            current.bestCombo = Math.max(current.bestCombo, ComboCounter.best());
            // Clamped so a drop in the pop count never subtracts.
            current.yourPops += Math.max(0, yourPops - lastYourPops);
            if (current.opponentId != null) {
                // Replaced rather than added to. It reads 0 while the opponent isn't in the world.
                current.theirPops = popsOf(client, current.opponentId);
            }

            // Death is checked before idling, so dying during a quiet spell reads "died".
            if (!client.field_1724.method_5805()) {
                finish("died");
            } else if (System.currentTimeMillis() - current.lastActivity > IDLE_END_MS) {
                // "disengaged ahead" needs strictly more dealt than taken.
                finish(current.dealt > current.taken ? "disengaged ahead" : "disengaged");
            }
        }
        lastYourPops = yourPops;
    }

    /** Their pops live on THEIR entity, not yours --- scan for them by id. */
    private static int popsOf(class_310 client, UUID id) {
        if (client.field_1687 == null) return 0;
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player.method_5667().equals(id)) return TotemPopTracker.popsFor(player);
        }
        return 0;
    }

    /** The current opponent died: the fight is won. */
    public static void onOpponentDeath(class_1657 player) {
        if (!enabled() || current == null) return;
        // Only the tracked opponent's death counts as a win.
        if (player.method_5667().equals(current.opponentId)) finish("won");
    }

    private static void finish(String outcome) {
        if (current == null) return;
        current.endedAt = System.currentTimeMillis();
        current.outcome = outcome;
        PAST.addFirst(current);
        while (PAST.size() > HISTORY) PAST.removeLast();
        current = null;
        // Resets the combo so the next fight's best starts from zero.
        ComboCounter.reset();
    }

    /**
     * Leaves ComboCounter alone; only finish() resets it.
     */
    public static void reset() {
        current = null;
        lastYourPops = 0;
        PAST.clear();
    }
}
