/*
 * Groups six small text readouts, each a static nested TextHudElement that reads live client or
 * tracker state on every call and returns zero or more lines. Each isEnabled reads a Config flag,
 * some combined with Features.on or TotemHelper checks. Elements that override lineColor work out
 * the colour at colour time instead of storing it from lines(). Their default positions share x 4
 * and step y by 12, from 4 to 64.
 */
package com.garterel.client.hud.elements;

import com.garterel.client.compat.ProtocolCompat;
import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.ClickTracker;
import com.garterel.client.feature.combat.ComboCounter;
import com.garterel.client.feature.combat.TotemHelper;
import com.garterel.client.hud.TextHudElement;
import com.garterel.client.net.Features;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_640;

/** The small corner readouts. Each follows the same skeleton: read the client's live state,
 *  return the lines to show. Visibility comes from the config toggle named in isEnabled(). */
@Environment(EnvType.CLIENT)
public final class SimpleElements {
    /**
     * The private constructor leaves the class as a holder for the nested elements only.
     */
    private SimpleElements() {}

    @Environment(EnvType.CLIENT)
    public static class Fps extends TextHudElement {
        public Fps() {
            super("fps", "FPS", 4, 4);
        }

        @Override
        public boolean isEnabled() {
            return Config.get().hudFps;
        }

        @Override
        protected List<String> lines(class_310 mc) {
            // Needs no player, so there is no null check here.
            return List.of(mc.method_47599() + " FPS");
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Ping extends TextHudElement {
        public Ping() {
            super("ping", "Ping", 4, 16);
        }

        @Override
        public boolean isEnabled() {
            return Config.get().hudPing;
        }

        @Override
        protected List<String> lines(class_310 mc) {
            // Without a player or a method_1562 handler there is nothing to look up, so no lines
            // are returned.
            if (mc.field_1724 == null || mc.method_1562() == null) {
                return Collections.emptyList();
            }
            class_640 entry = mc.method_1562().method_2871(mc.field_1724.method_5667());
            // A null entry for our method_5667 key also yields no lines.
            return entry == null ? Collections.emptyList() : List.of(entry.method_2959() + " ms");
        }

        @Override
        protected List<String> previewLines() {
            return List.of("32 ms");
        }

        // green under 80 ms, yellow under 200 ms, red above
        @Override
        protected int lineColor(int index) {
            // lineColor gets no client argument, so it fetches the instance and repeats the lookup
            // done in lines(). For example, 120 ms is not below 80 but is below 200, so it is
            // yellow; exactly 200 ms is red.
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null || mc.method_1562() == null) {
                return 0xFFFFFFFF;
            }
            class_640 entry = mc.method_1562().method_2871(mc.field_1724.method_5667());
            if (entry == null) {
                return 0xFFFFFFFF;
            }
            int latency = entry.method_2959();
            return latency < 80 ? 0xFF55FF55 : latency < 200 ? 0xFFFFFF55 : 0xFFFF5555;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Cps extends TextHudElement {
        public Cps() {
            super("cps", "CPS", 4, 28);
        }

        @Override
        public boolean isEnabled() {
            return Config.get().hudCps;
        }

        @Override
        protected List<String> lines(class_310 mc) {
            // Left and right counts both come from ClickTracker, for example "8 | 3 CPS".
            return List.of(ClickTracker.leftCps() + " | " + ClickTracker.rightCps() + " CPS");
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Coords extends TextHudElement {
        public Coords() {
            super("coords", "Coordinates", 4, 40);
        }

        @Override
        public boolean isEnabled() {
            return Config.get().hudCoords;
        }

        @Override
        protected List<String> lines(class_310 mc) {
            if (mc.field_1724 == null) {
                return Collections.emptyList();
            }
            double x = mc.field_1724.method_23317();
            double y = mc.field_1724.method_23318();
            double z = mc.field_1724.method_23321();
            // Each axis prints with one decimal, separated by spaces, as in the preview sample.
            return List.of(String.format("%.1f %.1f %.1f", x, y, z));
        }

        @Override
        protected List<String> previewLines() {
            return List.of("128.5 64.0 -302.1");
        }
    }

    /** Totem readout — a view of {@link TotemHelper}'s live state. Shown when {@code hudTotemCount}
     *  and {@code totemHudIndicator} are on and TotemHelper allows the info; reports why when the
     *  helper is off on unsupported servers. */
    @Environment(EnvType.CLIENT)
    public static class TotemCount extends TextHudElement {
        public TotemCount() {
            super("totem_count", "Totem Count", 4, 52);
        }

        @Override
        public boolean isEnabled() {
            return Config.get().hudTotemCount && Config.get().totemHudIndicator
                    && TotemHelper.infoAllowed();
        }

        @Override
        protected List<String> lines(class_310 mc) {
            if (mc.field_1724 == null) {
                return Collections.emptyList();
            }
            // A non-null unsupported reason overrides every other state, so the player sees why
            // the helper is off instead of a count.
            String blocked = ProtocolCompat.unsupportedReason();
            if (blocked != null) {
                return List.of("Totem helper off: " + blocked);
            }
            boolean armed = TotemHelper.isArmed(mc.field_1724);
            // limited mode: only report whether a totem is equipped
            if (TotemHelper.limited()) {
                // Limited mode shows one line and never the count; when isArmed is true the text
                // is the no-totem message.
                return List.of(armed ? "No totem in offhand" : "Totem equipped");
            }
            int count = TotemHelper.countTotems(mc.field_1724);
            String suffix = armed ? "ARMED" : "equipped";
            // right after a pop, show the recovery prompt instead of the normal line
            if (armed && TotemHelper.recentlyPopped()) {
                return List.of("TOTEM POPPED - open inv, press F", "Totems: " + count);
            }
            return List.of("Totems: " + count + " (" + suffix + ")");
        }

        @Override
        protected List<String> previewLines() {
            return List.of("Totems: 4 (ARMED)");
        }

        @Override
        protected int lineColor(int index) {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null) {
                return 0xFFFFFFFF;
            }
            // When isArmed is false every line is green, including the unsupported-reason line.
            if (!TotemHelper.isArmed(mc.field_1724)) {
                return 0xFF55FF55; // green = totem equipped
            }
            if (TotemHelper.recentlyPopped() && index == 0) {
                // blink the pop line (~1.4 Hz) so it stands out
                long blink = System.currentTimeMillis() % 700;
                return blink < 350 ? 0xFFFF3333 : 0xFFFFFFFF;
            }
            // Otherwise the line is gold while the count is positive and red at zero.
            return TotemHelper.countTotems(mc.field_1724) > 0 ? 0xFFFFD700 : 0xFFFF5555;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Combo extends TextHudElement {
        public Combo() {
            super("combo", "Combo Counter", 4, 64);
        }

        @Override
        public boolean isEnabled() {
            return Features.on(Features.COMBO_COUNTER, Config.get().comboCounter);
        }

        @Override
        protected List<String> lines(class_310 mc) {
            int combo = ComboCounter.current();
            // Zero or negative combos hide the element by returning no lines.
            return combo <= 0 ? Collections.emptyList() : List.of("Combo x" + combo);
        }

        @Override
        protected List<String> previewLines() {
            return List.of("Combo x7");
        }

        // white shifting towards yellow as the combo approaches the cap
        @Override
        protected int lineColor(int index) {
            // Limits the combo to 0..10, so blue falls by 20 per step: 255 at 0, 115 at 7 (giving
            // 0xFFFFFF73), and 55 from 10 on.
            int step = class_3532.method_15340(ComboCounter.current(), 0, 10);
            int blue = 255 - (int) (step / 10f * 200);
            // Red and green stay at full; only the low byte varies.
            return 0xFF000000 | 0xFFFF00 | blue;
        }
    }
}
