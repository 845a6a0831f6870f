/*
 * Shows one line holding the last death position from DeathMarker and the player's distance to it,
 * or nothing when either the position or the player is missing.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.feature.combat.DeathMarker;
import com.garterel.client.hud.TextHudElement;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;

/** The position of the last place you died, with a live distance. */
@Environment(EnvType.CLIENT)
public class DeathMarkerElement extends TextHudElement {
    public DeathMarkerElement() { super("death_marker", "Death Marker", 4, 420); }

    @Override public boolean isEnabled() { return DeathMarker.enabled(); }

    @Override
    protected List<String> lines(class_310 client) {
        class_243 death = DeathMarker.position();
        if (death == null || client.field_1724 == null) return List.of();
        // The int cast truncates the distance to whole metres, while %.0f rounds each coordinate,
        // so 127.6 prints as 128.
        int dist = (int) client.field_1724.method_73189().method_1022(death);
        return List.of(String.format("Death %.0f %.0f %.0f  (%dm)", death.field_1352, death.field_1351,
                death.field_1350, dist));
    }

    /**
     * A fixed sample line lets the element be placed before any death has been recorded.
     */
    @Override protected List<String> previewLines() { return List.of("Death 128 64 -302  (84m)"); }

    @Override protected int lineColor(int index) { return 0xFFFF8888; }
}
