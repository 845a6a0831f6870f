package com.garterel.client.feature.combat;

import com.garterel.client.compat.ProtocolCompat;
import com.garterel.client.config.Config;
import com.garterel.client.net.CompetitiveServers;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Totem Helper: when an inventory screen opens with no totem in the offhand,
 * moves the cursor onto a totem slot and marks it; also tracks totem pops.
 */
@Environment(EnvType.CLIENT)
public final class TotemHelper {
    /** How many frames the cursor is warped for after a target is found. */
    private static final int WARP_FRAMES = 3;
    /** How long after the cursor delay a screen keeps looking for a target. */
    private static final long SEARCH_WINDOW_MS = 400L;
    /** How long a pop counts as recent. */
    private static final long POP_ALERT_MS = 10000L;

    /**
     * Compared by identity in onRender. A null value makes the next render of any screen re-arm.
     */
    private static Object armedScreen;
    private static boolean searching;
    private static long searchUntil;
    private static int warpFramesLeft;
    private static net.minecraft.class_1735 hintSlot;
    /**
     * Limits the debug report to one per armed screen.
     */
    private static boolean reportedThisScreen;

    /** When the current screen was armed, in ms. */
    private static long armedAt;

    /** Delay before the cursor may be moved, taken when the screen is armed. */
    private static long cursorDelay;

    /** When the last totem was popped, in ms; 0 = never, or cleared since. */
    private static long poppedAt;

    /** Whether a totem was in the offhand on the last tick. */
    private static boolean hadTotemInOffhand;

    private TotemHelper() {
    }

    public static boolean limited() {
        return CompetitiveServers.onCompetitiveServer();
    }

    public static boolean cursorAllowed() {
        return Features.on(Features.TOTEM_CURSOR, Config.get().totemHelper);
    }

    public static boolean infoAllowed() {
        return Features.on(Features.TOTEM_HELPER, Config.get().totemHelper);
    }

    /** @return whether the offhand lacks a totem, so one should be looked for. */
    public static boolean isArmed(net.minecraft.class_1657 player) {
        // True as well when the offhand is empty.
        return !player.method_6079().method_31574(net.minecraft.class_1802.field_8288);
    }

    /**
     * Whether a totem was popped within {@link #POP_ALERT_MS}; always
     * {@code false} under {@link #limited()}.
     */
    public static boolean recentlyPopped() {
        if (limited()) return false;
        // The zero check keeps "never popped" from comparing against the epoch.
        return poppedAt != 0L
                && System.currentTimeMillis() - poppedAt < POP_ALERT_MS;
    }

    /** Notes a pop when the offhand totem disappears with no screen open. */
    public static void tick(net.minecraft.class_310 client) {
        net.minecraft.class_746 player = client.field_1724;
        // Resetting here means a rejoin does not count the missing totem as a pop.
        if (player == null) {
            hadTotemInOffhand = false;
            poppedAt = 0L;
            return;
        }
        boolean now = player.method_6079().method_31574(net.minecraft.class_1802.field_8288);
        // With a screen open the totem was most likely moved, not used.
        if (hadTotemInOffhand && !now && client.field_1755 == null) poppedAt = System.currentTimeMillis();
        hadTotemInOffhand = now;
    }

    public static void onScreenOpened() {
        arm(null);
    }

    public static void onScreenClosed() {
        arm(null);
        armedScreen = null;
    }

    private static void arm(Object screen) {
        armedScreen = screen;
        warpFramesLeft = WARP_FRAMES;
        hintSlot = null;
        reportedThisScreen = false;
        armedAt = System.currentTimeMillis();
        cursorDelay = CompetitiveServers.cursorDelayMillis();
        searching = true;
        // With a 100 ms cursor delay, the search ends 500 ms after arming.
        searchUntil = armedAt + cursorDelay + SEARCH_WINDOW_MS;
    }

    /**
     * Called once per render while a {@link net.minecraft.class_465} is open.
     *
     * @param screen the open inventory screen.
     * @param left   the screen origin x.
     * @param top    the screen origin y.
     * @param ctx    the render context; used for the hint.
     */
    public static void onRender(net.minecraft.class_465<?> screen, int left, int top, net.minecraft.class_332 ctx) {
        Config c = Config.get();
        if (!cursorAllowed() || !ProtocolCompat.totemHelperUsable()) {
            return;
        }
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_746 player = mc.field_1724;
        if (player == null) return;

        // A new screen instance resets the warp count, the hint and the search window.
        if (armedScreen != screen) arm(screen);
        // Nothing to look for while the offhand already holds a totem.
        if (!isArmed(player)) {
            // Clears the hint so no outline stays on a slot once a totem is in the offhand.
            hintSlot = null;
            return;
        }

        if (searching) {
            long now = System.currentTimeMillis();
            if (now >= searchUntil) {
                // Once the window has passed, searching stays off until the next arm. The last
                // hint slot is kept.
                searching = false;
            } else {
                net.minecraft.class_1735 target = findTarget(screen, c.totemFallbackToShield);
                if (target != null) {
                    hintSlot = target;
                    // Neither hint nor warp before the cursor delay has passed.
                    if (now - armedAt < cursorDelay) {
                        hintSlot = null;
                    } else if (warpFramesLeft > 0) {
                        warpFramesLeft--;
                        warpCursorTo(mc, target, left, top);
                    } else {
                        searching = false;
                    }
                }
                // Reported once per screen even when no target was found, but only while still
                // searching.
                if (c.totemDebug && !reportedThisScreen) {
                    reportedThisScreen = true;
                    report(mc, screen, player, target, left, top);
                }
            }
        }

        if (hintSlot != null && c.totemShowHint) {
            renderHint(ctx, mc, hintSlot, left, top);
        }
    }

    /**
     * Find where the cursor should go: the player's own inventory slots first,
     * then any slot on the screen.
     */
    private static net.minecraft.class_1735 findTarget(net.minecraft.class_465<?> screen, boolean fallbackToShield) {
        net.minecraft.class_1735 totem = scan(screen, fallbackToShield, true);
        // With the shield fallback on, a shield in the player's own inventory is returned before
        // any totem elsewhere on the screen is looked at.
        return totem != null ? totem : scan(screen, fallbackToShield, false);
    }

    private static net.minecraft.class_1735 scan(net.minecraft.class_465<?> screen, boolean fallbackToShield, boolean totemsOnly) {
        net.minecraft.class_1735 shield = null;
        for (net.minecraft.class_1735 slot : screen.method_17577().field_7761) {
            // In the first pass, only slots backed by the player's inventory type are considered.
            if (totemsOnly && !(slot.field_7871 instanceof net.minecraft.class_1661)) continue;
            if (!slot.method_7681()) continue;
            net.minecraft.class_1799 stack = slot.method_7677();
            if (stack.method_31574(net.minecraft.class_1802.field_8288)) return slot;
            // The first shield is remembered, but a totem later in the same pass still wins.
            if (shield == null && stack.method_31574(net.minecraft.class_1802.field_8255)) shield = slot;
        }
        return fallbackToShield ? shield : null;
    }

    /** Warp the OS cursor to the centre of the target slot. */
    private static void warpCursorTo(net.minecraft.class_310 mc, net.minecraft.class_1735 slot, int left, int top) {
        net.minecraft.class_1041 window = mc.method_22683();
        // Adding 8 aims at the centre of a 16-pixel slot.
        double guiX = left + slot.field_7873 + 8.0;
        double guiY = top + slot.field_7872 + 8.0;
        // Scales GUI units to the units the cursor call takes: with a ratio of 4, gui x 100
        // becomes 400.
        double rawX = guiX * window.method_4480() / window.method_4486();
        double rawY = guiY * window.method_4507() / window.method_4502();
        org.lwjgl.glfw.GLFW.glfwSetCursorPos(window.method_4490(), rawX, rawY);
        // No callback follows the warp, so update Minecraft's cached cursor too.
        net.minecraft.class_312 mouse = mc.field_1729;
        ((com.garterel.client.mixin.MouseAccessor) mouse).garterel$setX(rawX);
        ((com.garterel.client.mixin.MouseAccessor) mouse).garterel$setY(rawY);
    }

    /** Draws a pulsing gold outline on the target slot and a label above it. */
    private static void renderHint(net.minecraft.class_332 ctx, net.minecraft.class_310 mc, net.minecraft.class_1735 slot, int left,
                                   int top) {
        int x = left + slot.field_7873;
        int y = top + slot.field_7872;
        // One pulse every 1200 ms. The sine makes shade swing from 45 to 255, and the clamp keeps
        // it a valid byte.
        double tau = (System.currentTimeMillis() % 1200L) / 1200.0 * Math.PI * 2.0;
        int shade = (int) (150.0 + 105.0 * Math.sin(tau));
        // Shade becomes the alpha byte over the gold RGB.
        int border = Math.min(255, Math.max(0, shade)) << 24 | 0x00FFD700;
        ctx.method_25294(x, y, x + 16, y + 16, 0x30FFD700);
        // The border sits one pixel outside the 16×16 slot, so it is 18×18.
        drawBorder(ctx, x - 1, y - 1, 18, 18, border);
        net.minecraft.class_2561 label = net.minecraft.class_2561.method_43470("press F");
        // Centres the label over the slot, 20 pixels above its top edge.
        int labelX = x + 8 - mc.field_1772.method_27525(label) / 2;
        int labelY = y - 20;
        ctx.method_25294(labelX - 2, labelY - 2, labelX + mc.field_1772.method_27525(label) + 2, labelY + 9,
                0xE0101010);
        ctx.method_27535(mc.field_1772, label, labelX, labelY, 0xFFFFD700);
    }

    private static void drawBorder(net.minecraft.class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        // The side strips skip the corner pixels already drawn by the top and bottom rows.
        ctx.method_25294(x, y + 1, x + 1, y + h - 1, color);
        ctx.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    /** @return how many totems {@code player} holds across the whole inventory. */
    public static int countTotems(net.minecraft.class_1657 player) {
        int total = 0;
        net.minecraft.class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_31574(net.minecraft.class_1802.field_8288)) {
                // Adds stack sizes, so one slot holding 2 totems counts as 2.
                total += inv.method_5438(i).method_7947();
            }
        }
        return total;
    }

    /** Debug line in chat describing the screen and the chosen slot. */
    private static void report(net.minecraft.class_310 mc, net.minecraft.class_465<?> screen, net.minecraft.class_1657 player,
                               net.minecraft.class_1735 target, int left, int top) {
        if (mc.field_1724 == null) return;
        int totems = 0;
        for (net.minecraft.class_1735 s : screen.method_17577().field_7761) {
            // Counts slots holding totems, not items, and across every slot on the screen.
            if (s.method_7681() && s.method_7677().method_31574(net.minecraft.class_1802.field_8288)) totems++;
        }
        String line = "§e[GarteRel] §f" + screen.getClass().getSimpleName()
                + " armed=" + isArmed(player)
                + " origin=" + left + "," + top
                + " slots=" + screen.method_17577().field_7761.size()
                + " totems=" + totems
                + " target=" + (target == null ? "§cnone"
                : "§aslot" + target.field_7874 + "@" + target.field_7873 + "," + target.field_7872);
        mc.field_1724.method_7353(net.minecraft.class_2561.method_43470(line), false);
    }
}
