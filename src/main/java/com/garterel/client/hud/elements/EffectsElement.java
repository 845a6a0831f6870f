/*
 * Lists active status effects, shortest remaining time first, with name, numeral and m:ss time.
 * lines() and previewLines store the durations in the same order as the lines they return, so
 * lineColor can turn a line red once its effect has WARN_TICKS or less left. durations is replaced
 * as a whole on every call, and lines() empties it when there is no player.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.hud.TextHudElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/** Active status effects with remaining time, warning when about to expire. */
@Environment(EnvType.CLIENT)
public class EffectsElement extends TextHudElement {
    /**
     * 5 seconds at 20 ticks per second, which is 100 ticks.
     */
    private static final int WARN_TICKS = 5 * 20;

    /** Remaining duration of each line from the last {@link #lines} call. */
    private List<Integer> durations = List.of();

    public EffectsElement() {
        super("effects", "Potion Effects", 4, 90);
    }

    @Override
    public boolean isEnabled() {
        return Config.get().hudEffects;
    }

    @Override
    protected List<String> lines(class_310 client) {
        if (client.field_1724 == null) {
            durations = List.of();
            return List.of();
        }
        List<class_1293> sorted = new ArrayList<>(client.field_1724.method_6026());
        // Sorting ascending by remaining ticks puts effects about to expire at the top.
        sorted.sort(Comparator.comparingInt(class_1293::method_5584));
        List<String> lines = new ArrayList<>(sorted.size());
        List<Integer> remaining = new ArrayList<>(sorted.size());
        for (class_1293 effect : sorted) {
            lines.add(label(effect));
            remaining.add(effect.method_5584());
        }
        // Assigned only once the loop is done, so each index in durations matches the same index
        // in lines.
        durations = remaining;
        return lines;
    }

    @Override
    protected List<String> previewLines() {
        // 1680 and 60 ticks, so only the second sample line is drawn red.
        durations = List.of(84 * 20, 3 * 20);
        return List.of("Strength II 1:24", "Speed 0:03");
    }

    @Override
    protected int lineColor(int index) {
        return index < durations.size() && durations.get(index) <= WARN_TICKS ? 0xFFFF5555 : 0xFFFFFFFF;
    }

    private String label(class_1293 effect) {
        class_2561 name = class_2561.method_43471(effect.method_5579().comp_349().method_5567());
        // Amplifier 0 gets no numeral; amplifier 1 becomes roman(2), which is "II".
        String amplifier = effect.method_5578() > 0 ? " " + roman(effect.method_5578() + 1) : "";
        return name.getString() + amplifier + " " + formatDuration(effect.method_5584());
    }

    private static String roman(int value) {
        return switch (value) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            // Values above 5 fall back to plain digits, e.g. 7 prints as "7".
            default -> String.valueOf(value);
        };
    }

    /**
     * Leftover ticks under a full second are dropped: 1690 ticks is 84 s, which prints as "1:24".
     */
    private static String formatDuration(int ticks) {
        int seconds = ticks / 20;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
