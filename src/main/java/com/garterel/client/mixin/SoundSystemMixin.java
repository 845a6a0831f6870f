/*
 * Hooks the sound system's play entry so SoundRadar sees each requested sound before vanilla
 * processes it.
 */
package com.garterel.client.mixin;

import com.garterel.client.feature.combat.SoundRadar;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Feeds every sound instance the sound system is asked to play to the
 * {@link SoundRadar}.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1140.class)
public class SoundSystemMixin {

    /**
     * At HEAD the radar receives the instance no matter what the method then decides, and the
     * return value is left untouched.
     */
    @Inject(method = "method_4854", at = @At("HEAD"))
    private void garterel$radar(class_1113 instance,
                                CallbackInfoReturnable<?> cir) {
        SoundRadar.onSound(instance);
    }
}
