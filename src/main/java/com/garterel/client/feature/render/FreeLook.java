package com.garterel.client.feature.render;

import com.garterel.client.GarteRelKeys;
import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5498;

/**
 * Free Look: hold the freelook key, mouselook then rotates only a side camera
 * instead of your body, and you can orbit around yourself.
 *
 * While engaged we switch to third person if needed, and accumulate how much
 * the mouse moved so the camera can follow it. Your body's heading is never
 * touched.
 */
@Environment(EnvType.CLIENT)
public final class FreeLook {
    private FreeLook() {}

    private static final float SENSITIVITY = 0.15f;

    private static boolean active;
    private static float yaw = 0f;
    private static float pitch = 0f;
    private static class_5498 previousPerspective;

    public static boolean isActive() { return active; }
    public static float getYaw() { return yaw; }
    public static float getPitch() { return pitch; }

    /** Called once per client tick. */
    public static void tick(class_310 client) {
        boolean wanted = Features.on(Features.FREELOOK, Config.get().freeLook)
                && GarteRelKeys.freeLook.method_1434()
                && client.field_1724 != null
                && client.field_1755 == null;

        if (wanted && !active) start(client);
        else if (!wanted && active) stop(client);
    }

    private static void start(class_310 client) {
        active = true;
        yaw = client.field_1724.method_36454();
        pitch = client.field_1724.method_36455();
        previousPerspective = client.field_1690.method_31044();
        // Switch out of first person so the camera can orbit the player.
        if (previousPerspective.method_31034()) {
            client.field_1690.method_31043(class_5498.field_26665);
        }
    }

    private static void stop(class_310 client) {
        active = false;
        if (previousPerspective != null && Config.get().freeLookRestoreOnRelease) {
            client.field_1690.method_31043(previousPerspective);
        }
        previousPerspective = null;
    }

    /** Accumulate raw mouse movement into the free-look angles. */
    public static void applyLook(double deltaX, double deltaY) {
        yaw += (float) deltaX * SENSITIVITY;
        pitch = class_3532.method_15363(pitch + (float) deltaY * SENSITIVITY, -90f, 90f);
        yaw = class_3532.method_15393(yaw);
    }
}
