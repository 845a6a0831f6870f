package com.garterel.client.gui;

import com.garterel.client.config.Config;
import com.garterel.client.hud.HudElement;
import com.garterel.client.hud.HudManager;
import com.garterel.client.hud.HudPreview;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Full drag-and-drop HUD editor. Visible HUD elements are outlined, and the outline turns gold
 * under the cursor so they are easy to find and grab.
 *
 *  - Drag an element to move it. Moved elements follow the CURSOR exactly - no diagonal drift.
 *  - Positions snap to a soft grid, and SHIFT drops to fine (pixel) placement.
 *  - Scroll over an element to resize it.
 *  - Right-click toggles whether an element is shown at all ("show all" in the menu resets them).
 *  - A live example panel can be toggled on so placement uses exact measurements.
 * Esc saves everything.
 */
@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {
    /**
     * Snap step in pixels. For example, x = 13 gives round(3.25) * 4 = 12, and x = 14 gives
     * round(3.5) * 4 = 16.
     */
    private static final int GRID = 4;
    private static final int OUTLINE = 0x60FFFFFF;
    private static final int OUTLINE_HOVER = 0xFFFFD700;

    private final class_437 parent;
    /**
     * Holds element ids. It is also passed to renderAll and lasts only as long as this screen
     * instance. "Show all" empties it.
     */
    private final Set<String> hidden = new HashSet<>();
    private HudElement dragging;
    private double grabOffsetX;
    private double grabOffsetY;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("HUD Editor"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(exampleLabel(), b -> {
            HudPreview.setActive(!HudPreview.isActive());
            b.method_25355(exampleLabel());
        }).method_46434(field_22789 / 2 - 100, field_22790 - 36, 95, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset layout"), b -> {
            // Saves straight away rather than waiting for Esc. Hidden ids are left as they are.
            Config.get().hudPositions.clear();
            Config.get().save();
        }).method_46434(field_22789 / 2 + 5, field_22790 - 36, 95, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Show all"), b -> hidden.clear())
                .method_46434(field_22789 / 2 - 100, field_22790 - 60, 95, 20).method_46431());
    }

    private static class_2561 exampleLabel() {
        return class_2561.method_43470(HudPreview.isActive() ? "Example: ON" : "Example: OFF");
    }

    private static boolean isShiftDown() {
        class_1041 window = class_310.method_1551().method_22683();
        return class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_SHIFT)
                || class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Super is drawn first so the outlines and the hint land on top.
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw every element at its current (possibly just-moved) position so what you see is what sticks.
        HudManager.renderAll(context, field_22787, hidden, true);

        for (HudElement element : HudManager.elements()) {
            if (hidden.contains(element.id())) {
                // Hidden elements show as a faint ghost you can right-click to un-hide.
                Config.HudPos p = element.position();
                int gx = (int) p.x;
                int gy = (int) p.y;
                String ghost = element.displayName() + " (hidden)";
                // The ghost box is at least 40px wide so short names are still easy to hit. isOver
                // repeats this same formula.
                int gw = Math.max(field_22793.method_1727(ghost) + 4, 40);
                context.method_25294(gx - 2, gy - 2, gx + gw, gy + 10, 0x40000000);
                context.method_25303(field_22793, ghost, gx, gy, 0x80AAAAAA);
                drawBorder(context, gx - 3, gy - 3, gw + 2, 14, 0x50FFFFFF);
                continue;
            }

            Config.HudPos p = element.position();
            int ex = (int) p.x;
            int ey = (int) p.y;
            int w = element.width(field_22793);
            int h = element.height(field_22793);
            if (w <= 0 || h <= 0) {
                // Element drew nothing (e.g. empty in the real game) - give it a clear visible box.
                w = Math.max(w, 40);
                h = Math.max(h, 10);
                context.method_25303(field_22793, element.displayName(), ex, ey, 0x80FFFFFF);
            }

            boolean hover = isOver(element, mouseX, mouseY);
            drawBorder(context, ex - 2, ey - 2, w + 4, h + 4, hover ? OUTLINE_HOVER : OUTLINE);
        }

        // Instructions, bright and centred so they are never missed.
        String hint = "Drag to move  -  scroll to resize  -  right-click to hide  -  SHIFT for fine placement  -  ESC to save";
        context.method_25300(field_22793, hint, field_22789 / 2, field_22790 - 14, 0xFFFFFFFF);
    }

    /**
     * Draws a 1px frame inside the w by h rectangle. The side strips skip the top and bottom rows
     * so no pixel is painted twice, which keeps translucent colours even.
     */
    private static void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(x, y, x + w, y + 1, color);
        context.method_25294(x, y + h - 1, x + w, y + h, color);
        context.method_25294(x, y + 1, x + 1, y + h - 1, color);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    private boolean isOver(HudElement element, double mouseX, double mouseY) {
        Config.HudPos p = element.position();
        if (hidden.contains(element.id())) {
            String ghost = element.displayName() + " (hidden)";
            int gw = Math.max(field_22793.method_1727(ghost) + 4, 40);
            // This matches the ghost frame drawn in render, from y - 3 to y + 11.
            return mouseX >= p.x - 3 && mouseX <= p.x + gw && mouseY >= p.y - 3 && mouseY <= p.y + 11;
        }
        int w = element.width(field_22793);
        int h = element.height(field_22793);
        // As in render, only an element that draws nothing gets the 40 by 10 box.
        if (w <= 0 || h <= 0) {
            w = Math.max(w, 40);
            h = Math.max(h, 10);
        }
        return mouseX >= p.x - 2 && mouseX <= p.x + w + 2 && mouseY >= p.y - 2 && mouseY <= p.y + h + 2;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        List<HudElement> elements = HudManager.elements();
        // Checks run from the last element to the first, so where elements overlap, the later one
        // in the list takes the click.
        for (int i = elements.size() - 1; i >= 0; i--) {
            HudElement element = elements.get(i);
            if (isOver(element, click.comp_4798(), click.comp_4799())) {
                if (click.method_74245() == 1) {
                    // Right-click toggles visibility.
                    if (!hidden.remove(element.id())) {
                        hidden.add(element.id());
                    }
                    return true;
                }
                if (hidden.contains(element.id())) {
                    return true; // hidden ghosts don't drag - right-click to bring them back
                }
                dragging = element;
                // Keep the point you grabbed under the cursor: element follows the cursor exactly, no jump.
                grabOffsetX = click.comp_4798() - element.position().x;
                grabOffsetY = click.comp_4799() - element.position().y;
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (dragging != null) {
            float x = (float) (click.comp_4798() - grabOffsetX);
            float y = (float) (click.comp_4799() - grabOffsetY);
            if (!isShiftDown()) {
                // Snapping happens before clamping, so an element pushed back inside the screen
                // edge can end up off the grid.
                x = Math.round(x / GRID) * GRID;
                y = Math.round(y / GRID) * GRID;
            }
            dragging.setPosition(x, y);
            dragging.clampToScreen(field_22787, field_22793);
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scroll over an element to resize it.
        for (HudElement element : HudManager.elements()) {
            // Unlike clicks, scrolling checks elements from first to last, so the first matching
            // element wins.
            if (isOver(element, mouseX, mouseY) && !hidden.contains(element.id())) {
                Config.HudPos p = element.position();
                // A scale of zero or less is treated as 1.0. Each notch moves it by 0.1, kept
                // between 0.5 and 3.0.
                float base = p.scale <= 0 ? 1.0f : p.scale;
                float next = Math.min(3.0f, Math.max(0.5f, base + (float) verticalAmount * 0.1f));
                // Rounding to two decimals stops float drift building up, for example 1.3000001
                // becomes 1.3. The new scale is only saved on Esc.
                p.scale = Math.round(next * 100f) / 100f;
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // The position was already set while dragging, so a release only ends the drag.
        if (dragging != null) {
            dragging = null;
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        // Turns the example panel off so it does not carry over after the editor closes.
        HudPreview.setActive(false);
        // Saves before returning to the parent screen, so moves and scales made in the editor are
        // written out.
        Config.get().save();
        field_22787.method_1507(parent);
    }
}
