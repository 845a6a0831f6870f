package com.garterel.client.feature.render;

import com.garterel.client.GarteRelKeys;
import com.garterel.client.config.Config;
import com.garterel.client.net.Features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Zoom: while the zoom key is held, shrink the FOV by the configured factor. */
@Environment(EnvType.CLIENT)
public final class Zoom {
    private Zoom() {}

    public static boolean isActive() {
        return Features.on(Features.ZOOM, Config.get().zoom)
                && GarteRelKeys.zoom.method_1434();
    }

    public static double factor() {
        return Math.max(1.0, Config.get().zoomFactor);
    }
}
