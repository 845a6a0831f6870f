package com.garterel.client.net;

import com.garterel.client.config.Config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * What the connected server has asked GarteRel to disable or unlock, merged
 * with the user's own choices. Restricted features stay off on other servers
 * until the server allows them; every other feature is on unless the server
 * blocks it or the user blocks it themselves.
 *
 * <p>Payload format: {@code blocked=a,b;allowed=c}. A payload without
 * {@code =} is read as a plain list of blocked features.</p>
 */
@Environment(EnvType.CLIENT)
public final class ServerPolicy {

    /**
     * Holds only the latest payload; apply clears both sets first, so entries never carry over.
     * Callers get copies, not these sets.
     */
    private static final Set<String> SERVER_BLOCKED = new HashSet<>();
    private static final Set<String> SERVER_ALLOWED = new HashSet<>();
    private static boolean serverControlled;
    private static String serverName = "";

    private ServerPolicy() {}

    /** Whether the current world reported server-managed policy. */
    public static boolean isServerControlled() {
        return serverControlled;
    }

    /** The server that reported this policy, when one has. */
    public static String serverName() {
        return serverName;
    }

    /** Features the server currently blocks. */
    public static Set<String> serverBlocked() {
        // A snapshot; a later apply or reset does not change a set already returned.
        return Set.copyOf(SERVER_BLOCKED);
    }

    /** Restricted features the server has explicitly unlocked. */
    public static Set<String> serverAllowed() {
        return Set.copyOf(SERVER_ALLOWED);
    }

    private static boolean onOwnWorld() {
        class_310 client = class_310.method_1551();
        // Having no server entry also counts as the own world.
        return client.method_1542() || client.method_1558() == null;
    }

    /** Blocked by the current world's server policy, ignoring local choices. */
    public static boolean blockedByServer(String feature) {
        // Restricted features skip blocked= and serverControlled entirely: on another server they
        // stay off even before any payload arrives.
        if (Features.isRestricted(feature)) {
            // Integrated-server worlds stay usable; other servers require an
            // explicit allowed= entry.
            return !onOwnWorld() && !SERVER_ALLOWED.contains(feature);
        }
        // Other features are blocked only after apply has run since the last reset.
        return serverControlled && SERVER_BLOCKED.contains(feature);
    }

    /** Blocked by the user's own choice. */
    public static boolean blockedLocally(String feature) {
        return Config.get().blockedFeatures.contains(feature);
    }

    /** The single answer that feature code gates on. */
    public static boolean allows(String feature) {
        return !blockedByServer(feature) && !blockedLocally(feature);
    }

    /** Whether the user may change their own feature toggles. */
    public static boolean canEditLocally() {
        // Once a policy arrives, local toggles lock on other servers but stay editable on the own
        // world.
        return !serverControlled || onOwnWorld();
    }

    /** Flip this feature's local toggle and persist it. */
    public static void toggleLocal(String feature) {
        Config config = Config.get();
        // remove returns false when absent, so one call flips the state. Saved on every toggle.
        if (!config.blockedFeatures.remove(feature)) {
            config.blockedFeatures.add(feature);
        }
        config.save();
    }

    /**
     * Install policy parsed from a server payload. A payload without field
     * markers is treated as a blocked-only list.
     */
    public static void apply(String payload, String server) {
        SERVER_BLOCKED.clear();
        SERVER_ALLOWED.clear();
        // Set before parsing, so even an empty payload marks the world as server controlled while
        // blocking nothing.
        serverControlled = true;
        serverName = server == null ? "" : server;

        // For example, "zoom, freelook" blocks both.
        if (!payload.contains("=")) {
            addAll(SERVER_BLOCKED, payload);
            return;
        }

        // "blocked=zoom;allowed=elytra_radar" blocks zoom and unlocks the radar. Keys ignore case,
        // unknown keys and sections without '=' are skipped, and repeated keys add up.
        for (String section : payload.split(";")) {
            int split = section.indexOf('=');
            if (split < 0) {
                continue;
            }
            String key = section.substring(0, split).trim().toLowerCase(Locale.ROOT);
            String values = section.substring(split + 1);
            if (key.equals("blocked")) {
                addAll(SERVER_BLOCKED, values);
            } else if (key.equals("allowed")) {
                addAll(SERVER_ALLOWED, values);
            }
        }
    }

    private static void addAll(Set<String> target, String csv) {
        // Empty entries from ",," or a trailing comma are dropped.
        for (String entry : csv.split(",")) {
            String id = entry.trim().toLowerCase(Locale.ROOT);
            if (!id.isEmpty()) {
                target.add(id);
            }
        }
    }

    /** Clear session policy. */
    public static void reset() {
        SERVER_BLOCKED.clear();
        SERVER_ALLOWED.clear();
        serverControlled = false;
        serverName = "";
    }
}
