package com.garterel.client.mixin;

import com.garterel.client.feature.render.FreeLook;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Applies the free-look rotation to the camera.
 *
 * <p>The camera update's {@code setRotation} call is redirected: while
 * free-look is active the free-look yaw and pitch are used instead of the
 * ones derived from the player, otherwise the original values pass through.</p>
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    /**
     * Only the call inside method_19321 is redirected. Both branches must still make the call, or
     * the camera keeps last frame's rotation. The pass-through branch forwards the vanilla values
     * unchanged.
     */
    @Redirect(
            method = "method_19321",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19325(FF)V"))
    private void garterel$freeLookRotation(class_4184 instance, float yaw, float pitch) {
        if (FreeLook.isActive()) {
            method_19325(FreeLook.getYaw(), FreeLook.getPitch());
        } else {
            method_19325(yaw, pitch);
        }
    }
}
