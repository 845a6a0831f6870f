/*
 * Draws a row of item icons for the player's four armor slots, offhand and mainhand, with a
 * coloured durability percentage under each damageable item. stacks() supplies the same list to
 * render and width, so the drawn row and its reported width always agree, and preview mode swaps
 * in six fixed sample stacks.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.hud.HudElement;
import com.garterel.client.hud.HudPreview;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Worn & held gear with an explicit durability percent under each item. */
@Environment(EnvType.CLIENT)
public class ArmorElement extends HudElement {
    /**
     * ICON is the icon size, and SPACING steps each slot 20 px right, which leaves a 4 px gap
     * between icons.
     */
    private static final int ICON = 16;
    private static final int SPACING = 20;

    public ArmorElement() {
        super("armor", "Armor & Durability", 4, 130);
    }

    @Override
    public boolean isEnabled() {
        return Config.get().hudArmor;
    }

    /**
     * This array's order sets the left-to-right order of the first four icons.
     */
    private static final class_1304[] ARMOR = { class_1304.field_6169, class_1304.field_6174,
            class_1304.field_6172, class_1304.field_6166 };

    /** Armor slots, then offhand, then mainhand (empty slots included); sample gear while previewing. */
    private List<class_1799> stacks(class_310 client) {
        List<class_1799> stacks = new ArrayList<>();
        // The preview list also has six entries, the same count as a live player, so the element
        // keeps its width while previewing.
        if (HudPreview.isActive()) {
            return List.of(
                    new class_1799(class_1802.field_8805), new class_1799(class_1802.field_8058),
                    new class_1799(class_1802.field_8348), new class_1799(class_1802.field_8285),
                    new class_1799(class_1802.field_8288), new class_1799(class_1802.field_8802));
        }
        // With no player the list is empty, which gives a width of 0 and draws nothing.
        if (client.field_1724 == null) return stacks;
        for (class_1304 slot : ARMOR) stacks.add(client.field_1724.method_6118(slot));
        stacks.add(client.field_1724.method_6079());
        stacks.add(client.field_1724.method_6047());
        return stacks;
    }

    @Override
    public void render(class_332 context, class_327 textRenderer, int x, int y) {
        class_310 client = class_310.method_1551();
        int slotX = x;
        for (class_1799 stack : stacks(client)) {
            // An empty slot still moves slotX along, so every item keeps its fixed column.
            if (stack.method_7960()) {
                slotX += SPACING;
                continue;
            }
            context.method_51427(stack, slotX, y);
            // Only damageable stacks get a label, so other items show an icon alone.
            if (stack.method_7963()) {
                // Example: a maximum of 250 with 200 damage leaves 50, and 50 * 100 / 250 rounds
                // to 20, which is 30 or below and so turns yellow.
                int current = stack.method_7936() - stack.method_7919();
                int percent = Math.round(current * 100f / stack.method_7936());
                String label = percent + "%";
                // Green/yellow/red by wear, centred under the icon.
                int color = percent <= 10 ? 0xFFFF5555 : percent <= 30 ? 0xFFFFFF55 : 0xFF55FF55;
                // Centring under the icon: an 18 px wide label gives slotX + 8 - 9, one pixel left
                // of the icon.
                context.method_25303(textRenderer, label,
                        slotX + ICON / 2 - textRenderer.method_1727(label) / 2, y + ICON + 1, color);
            }
            slotX += SPACING;
        }
    }

    @Override
    public int width(class_327 textRenderer) {
        return stacks(class_310.method_1551()).size() * SPACING; // empty slots count, so it doesn't shrink as items break
    }

    @Override
    public int height(class_327 textRenderer) {
        // The icon, a 1 px gap, then one text line, matching the label drawn at y + ICON + 1.
        return ICON + textRenderer.field_2000 + 1;
    }
}
