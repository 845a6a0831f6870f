package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.ElytraRadar;
import com.garterel.client.feature.combat.SoundRadar;
import com.garterel.client.hud.HudElement;
import com.garterel.client.hud.HudPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/** Radar display for recent combat sounds and elytra contacts. All directions are relative to
 *  the player's current facing. */
@Environment(EnvType.CLIENT)
public class SoundRadarElement extends HudElement {
    private static final int RADIUS = 26;
    /**
     * 52 px of ring diameter plus a 13 px margin each side gives 78. render() places the centre at
     * x + 39 to match.
     */
    private static final int SIZE = RADIUS * 2 + 26;
    /** ±Y difference (blocks) beyond which a vertical arrow is shown on the label. */
    private static final double VERTICAL_THRESHOLD = 2.0;
    /** Distance (blocks) at which a marker has faded down to MIN_ALPHA. */
    private static final double FADE_RANGE = 64.0;
    private static final float MIN_ALPHA = 0.22F;
    private static final long VISIBLE_MS = 3_000L;
    private static final int MAX_LABELS = 5;
    private static final int ROW_HEIGHT = 10;

    public SoundRadarElement() {
        super("sound_radar", "Sound Radar", 4, 210);
    }

    @Override
    public boolean isEnabled() {
        // The elytra radar alone is enough to show the panel. Sound pings need both sound toggles.
        return HudPreview.isActive()
            || (Config.get().soundRadar && Config.get().hudSoundRadar)
            || Config.get().elytraRadar;
    }

    /** Markers declutter()'d to the same label this frame, for the xN suffix. */
    private final Map<String, Integer> counts = new HashMap<>();

    /** Keeps the newest ping per label, ordered by priority then recency, at most MAX_LABELS. */
    private List<SoundRadar.Ping> declutter(List<SoundRadar.Ping> pings) {
        // Refilled on every call. render() reads these counts while building labels, so
        // declutter() must run first.
        counts.clear();
        Map<String, SoundRadar.Ping> newest = new LinkedHashMap<>();
        for (SoundRadar.Ping ping : pings) {
            counts.merge(ping.label(), 1, Integer::sum);
            SoundRadar.Ping current = newest.get(ping.label());
            // Only a strictly newer ping replaces the stored one. On equal times the first seen is
            // kept.
            if (current == null || ping.time() > current.time()) {
                newest.put(ping.label(), ping);
            }
        }
        List<SoundRadar.Ping> visible = new ArrayList<>(newest.values());
        visible.sort((a, b) -> {
            // Higher priority first, then newer first.
            int priority = Integer.compare(b.priority(), a.priority());
            return priority != 0 ? priority : Long.compare(b.time(), a.time());
        });
        // Returns a view over the sorted list, capped at MAX_LABELS.
        return visible.size() > MAX_LABELS ? visible.subList(0, MAX_LABELS) : visible;
    }

    /** First free row at or below {@code preferredY} that doesn't intersect a placed label. */
    private int freeRow(List<int[]> placed, int x, int preferredY, int width) {
        int y = preferredY;
        // After 8 clashing rows the search gives up and returns preferredY + 80, even if that row
        // still overlaps.
        for (int attempt = 0; attempt < 8; attempt++) {
            boolean clash = false;
            for (int[] r : placed) {
                // Overlapping horizontally and less than one row apart vertically counts as a
                // clash.
                if (x < r[0] + r[2] && r[0] < x + width && Math.abs(r[1] - y) < ROW_HEIGHT) {
                    clash = true;
                    break;
                }
            }
            if (!clash) {
                return y;
            }
            y += ROW_HEIGHT;
        }
        return y;
    }

    /** True while anything (a sound ping or an elytra contact) is worth showing. Shared by
     *  sizing and render so they always agree. */
    private boolean hasContent(class_310 client) {
        return !pings(client).isEmpty() || !ElytraRadar.active().isEmpty();
    }

    /** Draws square contact markers around the same ring so air targets share the radar panel. */
    private void renderElytraContacts(class_332 context, class_327 textRenderer, class_310 client, int x, int cx, int cy) {
        // Converted to long milliseconds so the fade division below uses the contact window.
        long visibleMs = ElytraRadar.windowSeconds() * 1_000L;
        long now = System.currentTimeMillis();
        for (ElytraRadar.Contact contact : ElytraRadar.active()) {
            double worldX = contact.x() - client.field_1724.method_23317();
            double worldZ = contact.z() - client.field_1724.method_23321();
            double worldY = contact.y() - client.field_1724.method_23318();
            // A target due +Z gives 0 here, the same value as yaw facing +Z. A matching facing
            // therefore puts the marker at the top of the ring.
            double worldAngle = Math.toDegrees(Math.atan2(worldZ, worldX)) - 90.0;
            double screenAngle = class_3532.method_15338(worldAngle - client.field_1724.method_36454());
            double radians = Math.toRadians(screenAngle);
            int px = cx + (int) (Math.sin(radians) * RADIUS);
            // Screen y grows downward, hence the minus sign.
            int py = cy - (int) (Math.cos(radians) * RADIUS);
            float fade = 1.0F - class_3532.method_15363((float) (now - contact.lastSeen()) / visibleMs, 0F, 1F);
            // Linear fade over the window, floored at alpha 40 so old contacts stay faint. Half
            // the window gives 127.
            int alpha = class_3532.method_15340((int) (255 * fade), 40, 255);
            int color = (alpha << 24) | 0x55ffff; // cyan distinguishes sight-confirmed contacts
            context.method_25294(px - 3, py - 3, px + 4, py + 4, color);
            int meters = (int) Math.sqrt(worldX * worldX + worldZ * worldZ);
            String vertical = worldY > VERTICAL_THRESHOLD ? "^ " : (worldY < -VERTICAL_THRESHOLD ? "v " : "");
            String text = vertical + "SEEN " + contact.name() + ' ' + meters + "m "
                    + contact.secondsLeft(visibleMs) + "s";
            int width = textRenderer.method_1727(text);
            // Centred on the marker but kept inside the panel. If the label is wider than the
            // panel, the left edge wins.
            int labelX = Math.max(x, Math.min(px - width / 2, x + SIZE - width));
            context.method_25303(textRenderer, text, labelX, py - 11, color);
        }
    }

    private List<SoundRadar.Ping> pings(class_310 client) {
        if (!HudPreview.isActive()) {
            return SoundRadar.active();
        }
        // Fixed sample pings around the player for the editor preview.
        double ox = client.field_1724 == null ? 0 : client.field_1724.method_23317();
        double oy = client.field_1724 == null ? 0 : client.field_1724.method_23318();
        double oz = client.field_1724 == null ? 0 : client.field_1724.method_23321();
        long now = System.currentTimeMillis();
        return List.of(
                new SoundRadar.Ping("Pearl", 0xFF9B59B6, ox + 12, oy, oz - 6, now),
                new SoundRadar.Ping("^ Crystal", 0xFFFF5555, ox - 9, oy + 5, oz + 9, now),
                new SoundRadar.Ping("TOTEM", 0xFFFFD700, ox - 4, oy, oz - 14, now));
    }

    @Override
    public void render(class_332 context, class_327 textRenderer, int x, int y) {
        class_310 client = class_310.method_1551();
        List<SoundRadar.Ping> pings = pings(client);
        if (client.field_1724 == null || !hasContent(client)) {
            return;
        }
        int cx = x + RADIUS + 13;
        int cy = y + RADIUS + 13;
        ring(context, cx, cy);
        // Top tick marks the player's facing direction.
        context.method_25294(cx - 1, cy - RADIUS - 3, cx + 1, cy - RADIUS + 1, 0xffffffff);
        long now = System.currentTimeMillis();
        // Configured lifetime in ms. The effective lifetime below is the smaller of this and
        // VISIBLE_MS.
        int visibleMs = Config.get().soundRadarSeconds * 1000;
        List<int[]> placed = new ArrayList<>(); // occupied label rectangles (x, y, width)
        for (SoundRadar.Ping ping : declutter(pings)) {
            // Pings older than 3 s are skipped whatever the configured seconds.
            if (now - ping.time() > VISIBLE_MS) continue;
            double dx = ping.x() - client.field_1724.method_23317();
            double dz = ping.z() - client.field_1724.method_23321();
            double dy = ping.y() - client.field_1724.method_23318();
            // Vanilla yaw 0 faces south (+Z). Screen up therefore means own facing.
            double worldAngle = Math.toDegrees(Math.atan2(dz, dx)) - 90.0;
            double screenAngle = class_3532.method_15338(worldAngle - client.field_1724.method_36454());
            double radians = Math.toRadians(screenAngle);
            int px = cx + (int) (Math.sin(radians) * RADIUS);
            int py = cy - (int) (Math.cos(radians) * RADIUS);
            // Alpha encodes both age (within the configured life span) and distance.
            float age = (float) (now - ping.time()) / Math.min(visibleMs, VISIBLE_MS);
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Age 0.5 at 32 blocks gives 255 * 0.5 * 0.5, truncated to 63.
            int alpha = (int) (255 * (1.0F - class_3532.method_15363(age, 0F, 1F))
                    * distanceFade(distance));
            // The ping's own alpha is discarded and replaced by the computed one.
            int drawn = (alpha << 24) | (ping.color() & 0xffffff);
            context.method_25294(px - 2, py - 2, px + 3, py + 3, drawn);
            // vertical arrow when the sound is clearly above or below
            String text = ping.label();
            if (dy > VERTICAL_THRESHOLD) text = "^ " + text;
            else if (dy < -VERTICAL_THRESHOLD) text = "v " + text;
            // Counts cover all pings passed to declutter(), including ones dropped by the label
            // cap.
            int group = counts.getOrDefault(ping.label(), 1);
            if (group > 1) text += " x" + group;  // number of collapsed duplicates
            text += " " + (int) distance + "m";
            int labelWidth = textRenderer.method_1727(text);
            int labelX = px - labelWidth / 2;
            labelX = Math.max(x, Math.min(labelX, x + SIZE - labelWidth));
            // stack overlapping labels downward so they never print on top of each other
            int labelY = freeRow(placed, labelX, py + 4, labelWidth);
            placed.add(new int[] {labelX, labelY, labelWidth});
            context.method_25303(textRenderer, text, labelX, labelY, drawn);
        }
        // elytra contacts share the same ring/panel
        renderElytraContacts(context, textRenderer, client, x, cx, cy);
    }

    /** Clamps distance attenuation to at least MIN_ALPHA so far sounds stay visible. */
    private static float distanceFade(double distance) {
        // 48 blocks gives 0.25. From about 50 blocks on, the MIN_ALPHA floor of 0.22 applies.
        float fade = 1.0F - (float) (distance / FADE_RANGE);
        return class_3532.method_15363(fade, MIN_ALPHA, 1.0F);
    }

    /** Draws the radar ring as tiny dots. */
    private void ring(class_332 context, int cx, int cy) {
        // Sixty single-pixel dots, one every 6 degrees.
        for (int angle = 0; angle < 360; angle += 6) {
            double radians = Math.toRadians(angle);
            int px = cx + (int) (Math.sin(radians) * RADIUS);
            int py = cy - (int) (Math.cos(radians) * RADIUS);
            context.method_25294(px, py, px + 1, py + 1, 0x60ffffff);
        }
    }

    @Override
    public int width(class_327 textRenderer) {
        // Zero size while empty, so the layout reserves no space for an idle radar.
        return hasContent(class_310.method_1551()) ? SIZE : 0;
    }

    @Override
    public int height(class_327 textRenderer) {
        return hasContent(class_310.method_1551()) ? SIZE : 0;
    }
}
