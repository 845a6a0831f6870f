/*
 * Builds the server-lag readout from LagMonitor's TPS estimate and stall time. It records one
 * colour per line in a list that lineColor reads back by index. Because of that, lines() or
 * previewLines() must fill the list before any colour is requested.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.feature.net.LagMonitor;
import com.garterel.client.hud.TextHudElement;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/** Server tick-rate readout from the client-side TPS estimate. Hidden in single-player and while
 *  no readings are available. */
@Environment(EnvType.CLIENT)
public class LagElement extends TextHudElement {

    /** Colour of each line, filled while the lines are built. */
    private final List<Integer> colors = new ArrayList<>();

    public LagElement() {
        super("lag", "Server Lag", 4, 330);
    }

    @Override
    public boolean isEnabled() {
        return Config.get().hudLag;
    }

    @Override
    protected List<String> lines(class_310 client) {
        colors.clear();
        // When method_1542 is true or LagMonitor has no reading, the list comes back empty and
        // colors stays cleared, so any index falls back to white.
        if (client.method_1542() || !LagMonitor.hasReading()) {
            return List.of(); // single-player or no samples yet
        }
        List<String> out = new ArrayList<>();
        double tps = LagMonitor.tps();
        out.add(String.format("TPS %.1f", tps));
        // Example: 17.3 TPS is below 19 but at least 15, so it is yellow; exactly 19.0 is green
        // and 14.9 is red.
        colors.add(tps >= 19 ? 0xFF55FF55 : tps >= 15 ? 0xFFFFFF55 : 0xFFFF5555);

        long stall = LagMonitor.stallMillis();
        // The stall line appears only for a positive value, so the output has one or two lines,
        // each with its own colour.
        if (stall > 0) {
            out.add("stalled " + stall + "ms");
            colors.add(0xFFFF5555);
        }
        return out;
    }

    @Override
    protected List<String> previewLines() {
        colors.clear();
        colors.add(0xFFFFFF55);
        colors.add(0xFFFF5555);
        return List.of("TPS 18.4", "stalled 340ms");
    }

    @Override
    protected int lineColor(int index) {
        return index < colors.size() ? colors.get(index) : 0xFFFFFFFF;
    }
}
