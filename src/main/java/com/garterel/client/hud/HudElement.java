package com.garterel.client.hud;

import com.garterel.client.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * One draggable, toggleable HUD widget. Each element draws at a position whose
 * coordinates are stored in {@link Config#hudPositions} under {@link #id()}, so
 * it can be moved in the HUD editor without touching the element code.
 */
@Environment(EnvType.CLIENT)
public abstract class HudElement {
    private final String id;
    private final String displayName;
    private final int defaultX;
    private final int defaultY;

    protected HudElement(String id, String displayName, int defaultX, int defaultY) {
        this.id = id;
        this.displayName = displayName;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
    }

    public String id() { return id; }

    public String displayName() { return displayName; }

    /** Whether this element is toggled on. */
    public abstract boolean isEnabled();

    /** Draw the element with its top-left corner at (x, y). */
    public abstract void render(class_332 context, class_327 textRenderer, int x, int y);

    /** Bounding width in pixels for the current state (used for clamping). */
    public abstract int width(class_327 textRenderer);

    /** Bounding height in pixels for the current state. */
    public abstract int height(class_327 textRenderer);

    /** The saved position for this element, created at the default if absent. */
    public Config.HudPos position() {
        // The first call for an id stores a new entry at the default position in the live config.
        // Later calls return that same object, so editing its fields moves the element.
        return Config.get().hudPositions.computeIfAbsent(id, k -> new Config.HudPos(defaultX, defaultY));
    }

    /**
     * This goes through position(), so it creates the entry if it is missing and writes into the
     * shared object.
     */
    public void setPosition(float x, float y) {
        Config.HudPos pos = position();
        pos.x = x;
        pos.y = y;
    }

    /** Keep the element within the scaled screen bounds. */
    public void clampToScreen(class_310 client, class_327 textRenderer) {
        Config.HudPos pos = position();
        // The element draws at its saved scale, where zero or below counts as 1, as in HudManager.
        float scale = pos.scale <= 0 ? 1f : pos.scale;
        // The lower bound of 0 matters when the element is wider than the screen. For example, a
        // width of 320 on a 300-pixel screen gives maxX 0, pinning the element to the left edge.
        int maxX = Math.max(0, client.method_22683().method_4486() - (int) Math.ceil(width(textRenderer) * scale));
        int maxY = Math.max(0, client.method_22683().method_4502() - (int) Math.ceil(height(textRenderer) * scale));
        // Each coordinate is clamped into [0, max]. The stored value stays a float.
        pos.x = Math.min(Math.max(pos.x, 0), maxX);
        pos.y = Math.min(Math.max(pos.y, 0), maxY);
    }
}
