/*
 * Generated read accessor for two protected screen fields, so code outside a mixin can get the
 * screen's position.
 */
package com.garterel.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the handled screen's top-left coordinates.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    /**
     * Mapped to field_2776, the same field HandledScreenMixin shadows and passes to TotemHelper as
     * x.
     */
    @Accessor("field_2776")
    int garterel$getX();

    @Accessor("field_2800")
    int garterel$getY();
}
