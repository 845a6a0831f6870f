package com.garterel.client.feature.net;

import com.garterel.client.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_642;

/**
 * Re-joins the last server after being kicked/disconnected, either after a
 * countdown on the disconnect screen or on demand.
 */
@Environment(EnvType.CLIENT)
public final class AutoReconnect {
    private AutoReconnect() {}

    private static class_642 lastServer;
    private static long reconnectAt;
    private static boolean armed;

    /** Remember the server we're joining. */
    public static void rememberCurrentServer(class_310 client) {
        class_642 entry = client.method_1558();
        if (entry != null) lastServer = entry;
    }

    /** @return true if a server has been remembered this session. */
    public static boolean canReconnect() { return lastServer != null; }

    /** Name of the remembered server, or an empty string if there is none. */
    public static String serverName() {
        return lastServer == null ? "" : lastServer.field_3752;
    }

    /** Arm the timer when the option is on and a server is remembered. */
    public static void arm() {
        if (!Config.get().autoReconnect || lastServer == null) return;
        armed = true;
        reconnectAt = System.currentTimeMillis() + Config.get().autoReconnectSeconds * 1000L;
    }

    public static void cancel() { armed = false; reconnectAt = 0; }

    public static boolean isArmed() { return armed; }

    /** Seconds until the countdown reconnect fires, 0 if not armed. */
    public static int secondsRemaining() {
        if (!armed) return 0;
        return (int) Math.max(0, (reconnectAt - System.currentTimeMillis() + 999) / 1000);
    }

    public static void tick(class_310 client) {
        if (!armed || lastServer == null) return;
        // Leaving the disconnect screen cancels the countdown.
        if (!(client.field_1755 instanceof class_419)) {
            cancel();
            return;
        }
        if (System.currentTimeMillis() < reconnectAt) return;
        cancel();
        connect(client);
    }

    public static void reconnectNow(class_310 client) {
        connect(client);
    }

    private static void connect(class_310 client) {
        class_642 target = lastServer;
        if (target == null) return;
        class_437 parent = new class_500(new class_442());
        class_412.method_36877(parent, client, class_639.method_2950(target.field_3761), target, false, null);
    }

    public static void reset() { cancel(); }
}
