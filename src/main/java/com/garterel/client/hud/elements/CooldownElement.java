/*
 * Builds text lines for two item cooldowns, a held shield and absorption, and pairs each line with
 * a colour in states. lines() clears states and appends exactly one colour for each line it adds,
 * so lineColor's index matches the line's index. TextHudElement calls resolvedLines from render,
 * width and height, so states is rebuilt on each of those calls. previewLines fills states the
 * same way with three fixed sample lines.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.hud.TextHudElement;
import com.garterel.client.net.Features;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Utility cooldown tracker: pearl, chorus, shield-disable and gap/absorption.
 * "Ready" lines only show for items the player is actually carrying.
 */
@Environment(EnvType.CLIENT)
public class CooldownElement extends TextHudElement {
    // Colour per info line, captured during lines() and read by lineColor().
    private final List<Integer> states = new ArrayList<>();

    public CooldownElement() {
        super("cooldowns", "Cooldowns", 4, 250);
    }

    @Override
    public boolean isEnabled() {
        // Visibility comes from Features.on, given the COOLDOWNS key and the hudCooldowns config
        // flag.
        return Features.on(Features.COOLDOWNS, Config.get().hudCooldowns);
    }

    @Override
    protected List<String> lines(class_310 client) {
        // Clearing first stops colours from an earlier call piling up; with no player the method
        // returns an empty list and states stays empty.
        states.clear();
        class_746 player = client.field_1724;
        if (player == null) return List.of();
        List<String> lines = new ArrayList<>();

        addCooldown(player, lines, class_1802.field_8634, "Pearl");
        addCooldown(player, lines, class_1802.field_8233, "Chorus");
        addShield(player, lines);
        addGapEffects(player, lines);

        return lines;
    }

    /**
     * Progress above 0 gives a timed line; otherwise a "ready" line appears only if the inventory
     * holds the item, and with neither nothing is added, neither line nor colour. Example:
     * progress 0.8 times 1.0 prints "Pearl 0.8s".
     */
    private void addCooldown(class_746 player, List<String> lines, class_1792 item, String label) {
        class_1799 stack = new class_1799(item);
        float progress = player.method_7357().method_7905(stack, 0);
        if (progress > 0) {
            lines.add(String.format("%s %.1fs", label, progress * cooldownSeconds(item)));
            states.add(0xFFFF5555);
        } else if (hasItem(player, item)) {
            lines.add(label + " ready");
            states.add(0xFF55FF55);
        }
    }

    private float cooldownSeconds(class_1792 item) {
        return item == class_1802.field_8634 ? 1.0f : 1.0f; // pearl/chorus share a ~1s cooldown
    }

    /**
     * Shield lines appear only while a shield is in the main hand or the offhand.
     */
    private void addShield(class_746 player, List<String> lines) {
        boolean holding = holdingShield(player);
        if (!holding) return;
        class_1799 shield = new class_1799(class_1802.field_8255);
        if (player.method_7357().method_7904(shield)) {
            lines.add("Shield DISABLED");
            states.add(0xFFFF3333);
        } else {
            lines.add("Shield ready");
            states.add(0xFF55FF55);
        }
    }

    /**
     * The %.0f format rounds, so 3.6 absorption shows as "Absorb 4"; zero absorption adds no line.
     */
    private void addGapEffects(class_746 player, List<String> lines) {
        float absorption = player.method_6067();
        if (absorption > 0) {
            lines.add(String.format("Absorb %.0f", absorption));
            states.add(0xFFFFD700);
        }
    }

    private boolean holdingShield(class_746 player) {
        return player.method_6047().method_31574(class_1802.field_8255)
                || player.method_6079().method_31574(class_1802.field_8255);
    }

    /**
     * Walks every slot index from 0 up to the inventory size and returns true at the first match.
     */
    private boolean hasItem(class_746 player, class_1792 item) {
        for (int i = 0; i < player.method_31548().method_5439(); i++)
            if (player.method_31548().method_5438(i).method_31574(item)) return true;
        return false;
    }

    @Override
    protected List<String> previewLines() {
        // The three colours follow the order of the three lines returned below.
        states.clear();
        states.add(0xFFFF5555); // pearl on cooldown
        states.add(0xFF55FF55); // shield ready
        states.add(0xFFFFD700); // absorption
        return List.of("Pearl 0.8s", "Shield ready", "Absorb 4");
    }

    @Override
    protected int lineColor(int index) {
        // Any index past the recorded colours falls back to white.
        return index < states.size() ? states.get(index) : 0xFFFFFFFF;
    }
}
