/*
 * Shows four lines about the last finished fight from FightTracker: opponent, length and outcome,
 * damage dealt and taken, totem pops, and hits with the best combo. Each line added appends its
 * colour to colors at the same index, for lineColor to read, and previewLines does the same with
 * fixed sample values.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.feature.combat.FightTracker;
import com.garterel.client.hud.TextHudElement;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/** Summary of your most recent finished fight. */
@Environment(EnvType.CLIENT)
public class FightSummaryElement extends TextHudElement {
    private final List<Integer> colors = new ArrayList<>();

    public FightSummaryElement() { super("fight_summary", "Fight Summary", 4, 370); }

    @Override public boolean isEnabled() { return FightTracker.enabled(); }

    @Override
    protected List<String> lines(class_310 client) {
        // Clearing before the null check leaves no stale colours when there is no finished fight.
        colors.clear();
        FightTracker.Fight f = FightTracker.lastFinished();
        if (f == null) return List.of();
        List<String> out = new ArrayList<>();
        out.add("vs " + f.opponent() + "  " + f.durationSeconds() + "s  " + f.outcome());
        colors.add(outcomeColor(f.outcome()));
        out.add(String.format("dealt %.0f   taken %.0f", f.dealt(), f.taken()));
        // Equal damage counts as green, and only taking more than was dealt picks the other
        // colour.
        colors.add(f.dealt() >= f.taken() ? 0xFF55FF55 : 0xFFFF8844);
        out.add("totems  you " + f.yourPops() + "   them " + f.theirPops());
        colors.add(0xFFFFD700);
        out.add("hits " + f.hits() + "   best combo x" + f.bestCombo());
        colors.add(0xFFCCCCCC);
        return out;
    }

    /**
     * Only the exact strings "won" and "died" get their own colours, and any other outcome is
     * white.
     */
    private int outcomeColor(String o) {
        return switch (o) { case "won" -> 0xFF55FF55; case "died" -> 0xFFFF5555; default -> 0xFFFFFFFF; };
    }

    @Override
    protected List<String> previewLines() {
        colors.clear();
        colors.add(0xFF55FF55); colors.add(0xFF55FF55); colors.add(0xFFFFD700); colors.add(0xFFCCCCCC);
        return List.of("vs Steve  42s  won", "dealt 118   taken 74", "totems  you 1   them 3", "hits 24   best combo x6");
    }

    /**
     * An index past the recorded colours falls back to white.
     */
    @Override protected int lineColor(int index) { return index < colors.size() ? colors.get(index) : 0xFFFFFFFF; }
}
