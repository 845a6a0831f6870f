package com.garterel.client.mixin;

import com.garterel.client.feature.render.Zoom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the zoom feature by scaling the field of view.
 *
 * <p>Implemented as a post-processor on {@code getFov} rather than by
 * overwriting the vanilla FOV slider, so the player's own FOV setting is
 * untouched and the view returns to it as soon as zoom is no longer active.</p>
 */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void garterel$zoom(class_4184 camera, float tickDelta, boolean entityFov,
                               CallbackInfoReturnable<Float> cir) {
        if (Zoom.isActive()) {
            // Divides the final FOV, so a factor above 1 narrows the view: 70 with factor 4 gives
            // 17.5. A zero factor would give an infinite FOV.
            cir.setReturnValue((float) (cir.getReturnValueF() / Zoom.factor()));
        }
    }
}
