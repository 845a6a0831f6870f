/*
 * Finds the single closest other player within 10 blocks who passes the filters, has an
 * unobstructed eye-to-eye ray and projects onto the screen, then formats a short panel about them.
 * nearest() caches the scan result for 100 ms, and lines() builds two to four lines from it. For
 * each line it appends a matching colour to the colors list read by lineColor. previewLines fills
 * the same list for the editor sample, so colours follow whichever lines were produced last.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.TotemPopTracker;
import com.garterel.client.hud.TextHudElement;
import com.garterel.client.net.Features;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_4184;
import net.minecraft.class_742;

import org.joml.Vector3f;

/**
 * Nearest-enemy detail panel: distance, HP + totem pops, held item and current action of the
 * single closest player who is visible on screen (inside the view and unobstructed).
 */
@Environment(EnvType.CLIENT)
public class NearestEnemyElement extends TextHudElement {

    private static final double MAX_DISTANCE = 10.0;
    private static final long CACHE_MS = 100;

    private final List<Integer> colors = new ArrayList<>();
    private class_742 cached; // cached because line-of-sight / projection is not free
    /**
     * Starts at zero, so the first call always runs a full scan.
     */
    private long cachedAt;

    public NearestEnemyElement() {
        super("nearest_enemy", "Nearest Enemy", 4, 290);
    }

    @Override
    public boolean isEnabled() {
        return Features.on(Features.NEAREST_ENEMY, Config.get().nearestEnemy);
    }

    /** The closest visible player within range, recomputed at most every CACHE_MS. */
    private class_742 nearest(class_310 client) {
        long now = System.currentTimeMillis();
        // Within the window the last result is reused but dropped if it now fails method_5805. For
        // example, a scan at 1000 ms serves calls up to 1099 ms, and the call at 1100 ms rescans.
        // A null result is cached too, so a miss is not retried until the window ends.
        if (now - cachedAt < CACHE_MS) {
            return cached != null && cached.method_5805() ? cached : null;
        }
        cachedAt = now;
        cached = findNearestVisible(client);
        return cached;
    }

    private class_742 findNearestVisible(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return null;
        }
        class_742 best = null;
        // Starting the bound at MAX_DISTANCE means only players strictly closer than 10 blocks
        // qualify, and each accepted player tightens the bound.
        double bestDistance = MAX_DISTANCE;
        for (class_742 player : client.field_1687.method_18456()) {
            if (player == client.field_1724 || !player.method_5805() || player.method_7325()) {
                continue;
            }
            if (player.method_5756(client.field_1724) || player.method_5715()) {
                continue; // invisible to us or sneaking
            }
            double distance = client.field_1724.method_5739(player);
            // On a tie the earlier player is kept. The cheap distance test runs first, so the ray
            // cast and projection run only for players who would become the new best.
            if (distance >= bestDistance) {
                continue; // cannot beat the current best
            }
            if (!hasLineOfSight(client, player) || !onScreen(client, player)) {
                continue;
            }
            bestDistance = distance;
            best = player;
        }
        return best;
    }

    /** In front of the camera AND projecting inside the NDC square (x, y in [-1, 1]). The
     *  projection alone would also match players behind the camera, hence the dot product check. */
    private static boolean onScreen(class_310 client, class_1657 player) {
        class_4184 camera = client.field_1773.method_19418();
        if (camera == null || !camera.method_19332()) {
            return false;
        }
        class_243 eye = player.method_33571();
        class_243 toPlayer = eye.method_1020(camera.method_71156());
        double yaw = Math.toRadians(camera.method_19330());
        double pitch = Math.toRadians(camera.method_19329());
        double cosPitch = Math.cos(pitch);
        // Example: yaw 0 and pitch 0 give forward (0, 0, 1), so a player at larger Z than the
        // camera has a positive dot product and counts as in front.
        class_243 forward = new class_243(-Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
        if (toPlayer.method_1026(forward) <= 0) {
            return false; // behind the camera
        }
        Vector3f ndc = client.field_1773.method_70778(eye).method_46409();
        return Math.abs(ndc.x()) <= 1 && Math.abs(ndc.y()) <= 1;
    }

    /** Current noteworthy action, or an empty string. */
    private static String stateOf(class_1657 player) {
        // Checks run in a fixed order and the first match wins, so a player passing both the
        // method_6128 and method_5624 tests reports gliding.
        if (player.method_6128()) {
            return "gliding";
        }
        if (player.method_6115()) {
            return "using item";
        }
        if (player.method_5624()) {
            return "sprinting";
        }
        return "";
    }

    private static boolean hasLineOfSight(class_310 client, class_1657 player) {
        class_243 from = client.field_1724.method_33571();
        class_243 to = player.method_33571();
        // Casts from our eye to theirs, passing our own player to the context. Any hit type other
        // than field_1333 counts as blocked.
        class_239 hit = client.field_1687.method_17742(new class_3959(from, to,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, client.field_1724));
        return hit == null || hit.method_17783() == class_239.class_240.field_1333;
    }

    @Override
    protected List<String> lines(class_310 client) {
        colors.clear();
        class_742 target = nearest(client);
        if (target == null) {
            return List.of();
        }
        List<String> out = new ArrayList<>();
        double distance = client.field_1724.method_5739(target);
        out.add(target.method_5477().getString() + "  " + String.format("%.1fm", distance));
        colors.add(0xFFFFFFFF);

        // Sum of method_6032 and method_6067. For example, 10.0 + 2.5 prints 12.5 HP, which is
        // above 12 and so green, while exactly 12.0 would be yellow.
        float totalHealth = target.method_6032() + target.method_6067();
        int pops = TotemPopTracker.popsFor(target);
        String healthLine = String.format("%.1f HP", totalHealth) + (pops > 0 ? "   pops " + pops : "");
        out.add(healthLine);
        colors.add(totalHealth > 12 ? 0xFF55FF55 : totalHealth > 6 ? 0xFFFFFF55 : 0xFFFF5555);

        class_1799 held = target.method_6047();
        // Optional lines add their colour only when the line itself is added, keeping index i of
        // colors paired with line i.
        if (!held.method_7960()) {
            out.add("holding " + held.method_7964().getString());
            colors.add(0xFFFFD700);
        }
        String state = stateOf(target);
        if (!state.isEmpty()) {
            out.add(state);
            colors.add(0xFF99CCFF);
        }
        return out;
    }

    @Override
    protected List<String> previewLines() {
        colors.clear();
        colors.add(0xFFFFFFFF);
        colors.add(0xFF55FF55);
        colors.add(0xFFFFD700);
        colors.add(0xFF99CCFF);
        return List.of("Steve  3.2m", "12.5 HP   pops 2", "holding End Crystal", "sprinting");
    }

    @Override
    protected int lineColor(int index) {
        return index < colors.size() ? colors.get(index) : 0xFFFFFFFF;
    }
}
