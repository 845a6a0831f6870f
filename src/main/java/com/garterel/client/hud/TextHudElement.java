package com.garterel.client.hud;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Convenience base for HUD widgets that draw one or more lines of text on a dark plate. */
@Environment(EnvType.CLIENT)
public abstract class TextHudElement extends HudElement {
    private static final int PADDING = 2;
    /**
     * ARGB colour with alpha 0x80, so the plate is half transparent.
     */
    private static final int BACKGROUND = 0x80101010;

    protected TextHudElement(String id, String displayName, int defaultX, int defaultY) {
        super(id, displayName, defaultX, defaultY);
    }

    /** Lines of text to draw for the current game state (empty list = draw nothing). */
    protected abstract List<String> lines(class_310 client);

    /**
     * Sample lines shown while {@link HudPreview} is active, so elements with
     * no game state to show (empty totem counter, no effects, ...) can still
     * be placed. {@code null} = fall back to the live {@link #lines} output.
     */
    protected List<String> previewLines() {
        return null;
    }

    /**
     * Sample lines replace live ones only while previewing and only when the subclass supplies
     * them. A null result falls back to lines().
     */
    protected final List<String> resolvedLines(class_310 client) {
        if (HudPreview.isActive()) {
            List<String> preview = previewLines();
            if (preview != null) return preview;
        }
        return lines(client);
    }

    /** Per-line colour (ARGB). Subclasses override to highlight state. */
    protected int lineColor(int index) {
        return 0xFFFFFFFF;
    }

    @Override
    public void render(class_332 context, class_327 textRenderer, int x, int y) {
        // render, width and height each resolve the lines separately, so lines() runs several
        // times per frame. Subclasses that record per-line state there rebuild it on every call.
        List<String> lines = resolvedLines(class_310.method_1551());
        if (lines.isEmpty()) return;

        int w = width(textRenderer);
        int h = height(textRenderer);
        // The plate reaches PADDING beyond the measured box on every side. width() and height()
        // exclude this padding, so clamping can leave the plate's edge off-screen.
        context.method_25294(x - PADDING, y - PADDING, x + w + PADDING, y + h + PADDING, BACKGROUND);
        int lineY = y;
        for (int i = 0; i < lines.size(); i++) {
            context.method_25303(textRenderer, lines.get(i), x, lineY, lineColor(i));
            lineY += textRenderer.field_2000 + 1;
        }
    }

    @Override
    public int width(class_327 textRenderer) {
        int widest = 0;
        for (String line : resolvedLines(class_310.method_1551()))
            widest = Math.max(widest, textRenderer.method_1727(line));
        return widest;
    }

    @Override
    public int height(class_327 textRenderer) {
        List<String> lines = resolvedLines(class_310.method_1551());
        if (lines.isEmpty()) return 0;
        // There is no gap after the last line. With a font height of 9 and 3 lines, this gives 3 *
        // 10 - 1 = 29.
        return lines.size() * (textRenderer.field_2000 + 1) - 1;
    }
}
