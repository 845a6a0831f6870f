/*
 * Draws a five-row key overlay: W, then A S D, then full-width rows for the two mouse buttons and
 * jump. Each box is filled and lettered by key(), which inverts the colours while its binding
 * reports held. The mouse labels carry live counts from ClickTracker, so their text width changes
 * and key() recentres it on every draw. width and height return fixed sizes built from the same
 * constants that render lays out with.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.ClickTracker;
import com.garterel.client.hud.HudElement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Movement-key overlay: W on top, A S D in a row, LMB / RMB / Jump below.
 * Keys light up while held; the mouse rows show the live clicks-per-second.
 */
@Environment(EnvType.CLIENT)
public class KeystrokesElement extends HudElement {
    private static final int KEY = 16;
    private static final int GAP = 2;
    /**
     * 3 keys plus two 2 px gaps is 16 * 3 + 4 = 52, so the wide rows line up with both edges of
     * the A S D row.
     */
    private static final int WIDE = KEY * 3 + 4; // LMB / RMB / Jump rows

    private static final int IDLE_BG = 0x80101010;
    private static final int HELD_BG = 0xC0FFFFFF;
    private static final int IDLE_FG = 0xFFFFFFFF;
    private static final int HELD_FG = 0xFF101010;

    public KeystrokesElement() {
        super("keystrokes", "Keystrokes", 4, 170);
    }

    @Override
    public boolean isEnabled() {
        return Config.get().hudKeystrokes;
    }

    @Override
    public void render(class_332 context, class_327 textRenderer, int x, int y) {
        class_310 client = class_310.method_1551();
        // With no options object there are no bindings to read, so nothing is drawn.
        if (client.field_1690 == null) return;

        // Row 1: W centred above the row 2 keys.
        key(context, textRenderer, x + KEY + GAP, y, KEY, "W", client.field_1690.field_1894);

        // Row 2: A S D.
        int rowY = y + KEY + GAP;
        // Each key in this row sits KEY + GAP = 18 px right of the one before, at x, x + 18 and x
        // + 36.
        key(context, textRenderer, x, rowY, KEY, "A", client.field_1690.field_1913);
        key(context, textRenderer, x + KEY + GAP, rowY, KEY, "S", client.field_1690.field_1881);
        key(context, textRenderer, x + (KEY + GAP) * 2, rowY, KEY, "D", client.field_1690.field_1849);

        // Rows 3–5: mouse and jump, full width.
        rowY += KEY + GAP;
        // The label carries the live count, so its width varies and key() recentres it.
        key(context, textRenderer, x, rowY, WIDE, "LMB " + ClickTracker.leftCps(), client.field_1690.field_1886);
        rowY += KEY + GAP;
        key(context, textRenderer, x, rowY, WIDE, "RMB " + ClickTracker.rightCps(), client.field_1690.field_1904);
        rowY += KEY + GAP;
        // Each wide row sits another 18 px lower, so the jump row starts at y + 72.
        key(context, textRenderer, x, rowY, WIDE, "___", client.field_1690.field_1903);
    }

    private void key(class_332 context, class_327 textRenderer, int x, int y, int width,
                     String label, class_304 binding) {
        // A held binding swaps to the light fill and the dark text.
        boolean held = binding.method_1434();
        context.method_25294(x, y, x + width, y + KEY, held ? HELD_BG : IDLE_BG);
        // Centring example: a 6 px label in a 16 px box starts at x + 5; vertically, if field_2000
        // were 9, the text would start at y + 8 - 4 = y + 4.
        int textX = x + width / 2 - textRenderer.method_1727(label) / 2;
        context.method_25303(textRenderer, label, textX, y + KEY / 2 - textRenderer.field_2000 / 2,
                held ? HELD_FG : IDLE_FG);
    }

    @Override
    public int width(class_327 textRenderer) {
        // Fixed at WIDE, the widest row, whatever the labels hold.
        return WIDE;
    }

    @Override
    public int height(class_327 textRenderer) {
        // Five 16 px rows with four 2 px gaps between them: 5 * 18 - 2 = 88.
        return (KEY + GAP) * 5 - GAP;
    }
}
