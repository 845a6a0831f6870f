package com.garterel.client.feature.combat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Counts an uninterrupted streak of landed hits.
 *
 * Every landed hit calls {@link #onHitLanded()}, which increments the streak. The streak resets
 * if you go {@value #TIMEOUT_MS} ms without landing anything, so it acts as a session combo.
 */
@Environment(EnvType.CLIENT)
public final class ComboCounter {

    private ComboCounter() {}

    /** Milliseconds without a landed hit before the combo resets to 0 on its own. */
    private static final long TIMEOUT_MS = 3000;

    private static int combo;
    private static int best;
    private static long lastHit;

    /** Records one more landed hit on the streak. */
    public static void onHitLanded() {
        long now = System.currentTimeMillis();
        // The gap is checked before incrementing, so a hit more than TIMEOUT_MS after the previous
        // one starts a new streak at 1. With lastHit at 0, the very first hit always starts fresh.
        if (now - lastHit > TIMEOUT_MS) combo = 0;
        combo++;
        best = Math.max(best, combo);
        lastHit = now;
    }

    /** Current streak. Reads {@code 0} once {@link #TIMEOUT_MS}ms have passed with no hit. */
    public static int current() {
        // Expiry is also applied here on read, because nothing clears combo when hits simply stop.
        // best is left untouched.
        if (combo > 0 && System.currentTimeMillis() - lastHit > TIMEOUT_MS) combo = 0;
        return combo;
    }

    /** Highest streak seen this session. */
    public static int best() { return best; }

    /**
     * Zeroing lastHit makes the next hit count as 1 however soon it lands.
     */
    public static void reset() { combo = 0; best = 0; lastHit = 0L; }
}
