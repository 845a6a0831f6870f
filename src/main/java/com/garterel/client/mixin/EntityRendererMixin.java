/*
 * Wraps the nametag text an entity renderer produces, handing every result to HealthTags so it can
 * replace it with a decorated version.
 */
package com.garterel.client.mixin;

import com.garterel.client.feature.render.HealthTags;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Appends colored health to nametags. */
@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public class EntityRendererMixin {

    /**
     * RETURN with cancellable lets the hook swap the result; vanilla computes its text first, and
     * that text becomes the input to decoration.
     */
    @Inject(method = "method_62426", at = @At("RETURN"), cancellable = true)
    private void garterel$healthTag(class_1297 entity, CallbackInfoReturnable<class_2561> cir) {
        // Whatever decorate returns becomes the method's result, so leaving a tag unchanged
        // depends on decorate handing back its input.
        cir.setReturnValue(HealthTags.decorate(entity, cir.getReturnValue()));
    }
}
