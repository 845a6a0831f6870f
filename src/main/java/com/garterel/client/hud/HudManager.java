/*
 * Keeps an ordered list of HUD elements and draws them each frame through one callback registered
 * with Fabric's HudElementRegistry. init fills the list and registers that callback, so it must
 * run once before elements() or renderAll are used. The callback returns early unless the
 * hudEnabled toggle is on, a player exists, the HUD is not hidden and no HudEditorScreen is open.
 * It then runs renderAll, which draws each enabled element at its saved position and scale, and
 * finally draws three combat overlays. The four-argument renderAll lets a caller leave out ids or
 * include disabled elements.
 */
package com.garterel.client.hud;

import com.garterel.GarteRel;
import com.garterel.client.compat.ModCompat;
import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.DamageNumbers;
import com.garterel.client.feature.combat.HitDirection;
import com.garterel.client.feature.combat.LowHpAlert;
import com.garterel.client.gui.HudEditorScreen;
import com.garterel.client.hud.elements.ArmorElement;
import com.garterel.client.hud.elements.CooldownElement;
import com.garterel.client.hud.elements.DeathMarkerElement;
import com.garterel.client.hud.elements.EffectsElement;
import com.garterel.client.hud.elements.FightSummaryElement;
import com.garterel.client.hud.elements.KeystrokesElement;
import com.garterel.client.hud.elements.LagElement;
import com.garterel.client.hud.elements.NearestEnemyElement;
import com.garterel.client.hud.elements.SimpleElements;
import com.garterel.client.hud.elements.SoundRadarElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Registers the HUD render callback and renders all enabled {@link HudElement}s. */
@Environment(EnvType.CLIENT)
public final class HudManager {
    /**
     * Shared, mutable list whose order is the draw order, so later entries paint over earlier
     * ones; elements() hands out this same list, so callers that change it change what is
     * rendered.
     */
    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    private HudManager() {}

    /** All registered elements, for the HUD editor. */
    public static List<HudElement> elements() { return ELEMENTS; }

    /**
     * The order of the adds below fixes the draw order and the order elements() reports.
     */
    public static void init() {
        ELEMENTS.add(new SimpleElements.Fps());
        ELEMENTS.add(new SimpleElements.Ping());
        ELEMENTS.add(new SimpleElements.Cps());
        ELEMENTS.add(new SimpleElements.Coords());
        ELEMENTS.add(new SimpleElements.TotemCount());
        ELEMENTS.add(new SimpleElements.Combo());
        ELEMENTS.add(new EffectsElement());
        ELEMENTS.add(new ArmorElement());
        ELEMENTS.add(new KeystrokesElement());
        ELEMENTS.add(new SoundRadarElement());
        ELEMENTS.add(new CooldownElement());
        ELEMENTS.add(new NearestEnemyElement());
        ELEMENTS.add(new LagElement());
        ELEMENTS.add(new FightSummaryElement());
        ELEMENTS.add(new DeathMarkerElement());

        // The layer is appended at the end of the registry under an identifier built from the mod
        // id and the path "hud", and it calls render every frame.
        HudElementRegistry.addLast(class_2960.method_60655(GarteRel.MOD_ID, "hud"), HudManager::render);
    }

    /**
     * The cheap config check comes first, and the player check keeps elements from reading a
     * missing player.
     */
    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (!Config.get().hudEnabled) return;
        if (client.field_1724 == null) return;
        // Skip when the HUD is hidden (F1) or a compat mod asks to hide it.
        if (client.field_1690.field_1842 || ModCompat.shouldHideHud()) return;
        // The HUD editor draws its own previews, so skip normal rendering there.
        if (client.field_1755 instanceof HudEditorScreen) return;

        // Elements are drawn first so the overlays below land on top of them.
        renderAll(context, client);

        // Screen-space effects that don't fit the drag/position model.
        DamageNumbers.render(context, client);
        HitDirection.render(context, client);
        LowHpAlert.render(context, client);
    }

    /** Render every enabled element. */
    public static void renderAll(class_332 context, class_310 client) {
        // An empty skip set plus false gives normal play: every enabled element, none hidden.
        renderAll(context, client, Set.of(), false);
    }

    /**
     * Render HUD elements.
     * @param skipIds    element ids to leave out
     * @param showDisabled render even elements whose toggle is off
     */
    public static void renderAll(class_332 context, class_310 client,
                                 Set<String> skipIds, boolean showDisabled) {
        for (HudElement element : ELEMENTS) {
            if (skipIds.contains(element.id())) continue;
            // With showDisabled true the toggle is ignored, so elements whose isEnabled is false
            // are drawn too.
            if (!showDisabled && !element.isEnabled()) continue;

            Config.HudPos pos = element.position();
            // A scale of zero or below counts as 1, the same rule HudElement.clampToScreen uses.
            float scale = pos.scale <= 0 ? 1f : pos.scale;
            // At scale 1 the element draws straight at the saved position, with any fraction
            // dropped by the int cast.
            if (scale == 1f) {
                element.render(context, client.field_1772, (int) pos.x, (int) pos.y);
            } else {
                // The element draws at local (0, 0) inside a translate-then-scale matrix, so with
                // pos (100, 50) and scale 2 a point at local (10, 0) lands at (120, 50); the
                // push/pop keeps that transform from reaching the next element.
                context.method_51448().pushMatrix();
                context.method_51448().translate(pos.x, pos.y);
                context.method_51448().scale(scale, scale);
                element.render(context, client.field_1772, 0, 0);
                context.method_51448().popMatrix();
            }
        }
    }
}
