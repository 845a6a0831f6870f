/*
 * Describes one settings row as a category, a name and a description, with two value kinds. Toggle
 * wraps a boolean getter and setter; Slider wraps numeric ones plus a min..max range. Neither
 * stores the value: each read calls the getter and each change goes through the setter, so a row
 * shows the backing state as it currently is.
 */
package com.garterel.client.gui;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One row in the settings screen. Rows are declared as data and rendered by
 * {@link GarteRelScreen} itself: a name, the current state, and a description
 * shown when the row is hovered.
 */
@Environment(EnvType.CLIENT)
public abstract class Option {

    private final String name;
    /**
     * May be an empty string, which the screen treats as having no description.
     */
    private final String tooltip;
    private final String category;

    protected Option(String category, String name, String tooltip) {
        this.category = category;
        this.name = name;
        this.tooltip = tooltip;
    }

    public String name() {
        return name;
    }

    public String tooltip() {
        return tooltip;
    }

    public String category() {
        return category;
    }

    @Environment(EnvType.CLIENT)
    public static class Toggle extends Option {
        /**
         * Read on every value() call, never cached.
         */
        private final BooleanSupplier getter;
        private final Consumer<Boolean> setter;

        public Toggle(String category, String name, String tooltip,
                      BooleanSupplier getter, Consumer<Boolean> setter) {
            super(category, name, tooltip);
            this.getter = getter;
            this.setter = setter;
        }

        public boolean value() {
            return getter.getAsBoolean();
        }

        /**
         * Reads, then writes the negation. If a setter ignores its argument, the row does not
         * change.
         */
        public void toggle() {
            setter.accept(!getter.getAsBoolean());
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Slider extends Option {
        private final DoubleSupplier getter;
        private final Consumer<Double> setter;
        private final double min;
        private final double max;

        public Slider(String category, String name, String tooltip, double min, double max,
                      DoubleSupplier getter, Consumer<Double> setter) {
            super(category, name, tooltip);
            this.min = min;
            this.max = max;
            this.getter = getter;
            this.setter = setter;
        }

        public double value() {
            return getter.getAsDouble();
        }

        public double min() {
            return min;
        }

        public double max() {
            return max;
        }

        /** Position of the value between min and max, for drawing the knob. */
        public double normalised() {
            // For example, with a range of 2..16, a value of 9 gives 0.5. The result is not
            // clamped, so a stored value outside the range gives a fraction below 0 or above 1.
            return (value() - min) / (max - min);
        }

        public void setNormalised(double fraction) {
            // The fraction is clamped to 0..1 before scaling. With a range of 1..15, 0.25 stores
            // 4.5, and 1.3 stores 15.
            setter.accept(min + Math.min(Math.max(fraction, 0), 1) * (max - min));
        }
    }
}
