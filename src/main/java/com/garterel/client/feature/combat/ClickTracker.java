package com.garterel.client.feature.combat;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Clicks per second for the left and right mouse buttons.
 *
 * Each press is stamped; the figure is the number of presses of that button within the last
 * second, so it falls back to 0 a second after the last click.
 */
@Environment(EnvType.CLIENT)
public final class ClickTracker {

    private ClickTracker() {}

    private static final long WINDOW_MS = 1000;

    private static final Deque<Long> LEFT = new ArrayDeque<>();
    private static final Deque<Long> RIGHT = new ArrayDeque<>();

    /** Records one left-button press. */
    public static void recordLeft() { record(LEFT); }

    /** Records one right-button press. */
    public static void recordRight() { record(RIGHT); }

    public static int leftCps() { return count(LEFT); }

    public static int rightCps() { return count(RIGHT); }

    private static void record(Deque<Long> clicks) {
        clicks.addLast(System.currentTimeMillis());
    }

    /** Drops presses older than the window, then counts the rest. */
    private static int count(Deque<Long> clicks) {
        long bound = System.currentTimeMillis() - WINDOW_MS;
        while (!clicks.isEmpty() && clicks.peekFirst() <= bound) clicks.removeFirst();
        return clicks.size();
    }
}
