/*
 * Generated setters that write straight into the mouse handler's stored cursor coordinates.
 */
package com.garterel.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Setter access for the cursor position. */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public interface MouseAccessor {
    /**
     * Writes field_1795, the x coordinate, as a raw double with no rounding or clamping.
     */
    @Accessor("field_1795")
    void garterel$setX(double x);
    @Accessor("field_1794")
    void garterel$setY(double y);
}
