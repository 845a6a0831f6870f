package com.garterel.client.feature.net;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Estimates the server's TPS from the world time update cadence: the server
 * sends one every 20 game ticks, so the spacing between arrivals tells us how
 * fast the server is actually ticking.
 *
 * We also track the gap since the last packet of ANY kind - useful for seeing
 * pure connection stalls vs slow-server stalls.
 */
@Environment(EnvType.CLIENT)
public final class LagMonitor {
    private LagMonitor() {}

    private static final int TICKS_PER_UPDATE = 20;
    private static final int SAMPLES = 5;
    /** A packet gap longer than this counts as a stall worth surfacing. */
    private static final long STALL_MS = 900;

    private static final double[] RECENT = new double[SAMPLES];
    private static int filled;
    private static int cursor;
    private static long lastTimeUpdate;
    private static long lastPacket;

    /** Called when a world time update arrives. */
    public static void onWorldTimeUpdate() {
        long now = System.currentTimeMillis();
        if (lastTimeUpdate != 0) {
            long gap = now - lastTimeUpdate;
            if (gap > 100 && gap < 10000) {
                // gap covers TICKS_PER_UPDATE ticks -> convert to ticks/second.
                double sample = TICKS_PER_UPDATE * 1000.0 / gap;
                RECENT[cursor] = sample;
                cursor = (cursor + 1) % SAMPLES;
                filled = Math.min(filled + 1, SAMPLES);
            }
        }
        lastTimeUpdate = now;
    }

    /** Called from any packet to track the connection-stall gap. */
    public static void onPacket() { lastPacket = System.currentTimeMillis(); }

    public static boolean hasReading() { return filled > 0; }

    /** Smoothed TPS, capped at the vanilla 20 so we don't report bogus highs. */
    public static double tps() {
        if (filled == 0) return 20.0;
        double sum = 0;
        for (int i = 0; i < filled; i++) sum += RECENT[i];
        return Math.min(20.0, sum / filled);
    }

    /**
     * Milliseconds since the last packet of any kind, or 0 if none yet or the
     * gap is not longer than the stall threshold.
     */
    public static long stallMillis() {
        if (lastPacket == 0) return 0;
        long since = System.currentTimeMillis() - lastPacket;
        return since > STALL_MS ? since : 0;
    }

    public static void reset() {
        filled = 0; cursor = 0; lastTimeUpdate = 0; lastPacket = 0;
    }
}
