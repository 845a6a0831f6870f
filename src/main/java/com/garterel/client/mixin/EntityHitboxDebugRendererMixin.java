package com.garterel.client.mixin;

import com.garterel.client.config.Config;
import com.garterel.client.feature.render.HitboxCustomizer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12155;
import net.minecraft.class_12179;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Styles the vanilla hitbox overlay.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_12155.class)
public class EntityHitboxDebugRendererMixin {

    /**
     * When hitboxes are enabled, the line style uses the color and line width
     * from {@link HitboxCustomizer}; otherwise the vanilla style is kept.
     */
    @Redirect(
            method = "method_75432",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_12179;method_75535(I)Lnet/minecraft/class_12179;"))
    private class_12179 garterel$styleHitbox(int lineColor) {
        // With hitboxes off, the original call is made with the same color, so the vanilla style
        // is kept exactly.
        if (!Config.get().hitboxes) {
            return class_12179.method_75535(lineColor);
        }
        // The vanilla lineColor is dropped. Color and width are read on every call, so customizer
        // changes show on the next draw.
        return class_12179.method_75536(HitboxCustomizer.color(),
                HitboxCustomizer.lineWidth());
    }
}
