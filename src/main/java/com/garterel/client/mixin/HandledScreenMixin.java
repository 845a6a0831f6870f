package com.garterel.client.mixin;

import com.garterel.client.feature.combat.TotemHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Entry points for the totem helper: arms it each time a handled screen
 * opens, lets it draw after the screen renders, and disarms it when the
 * screen is removed.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    /**
     * Shadowed so the render hook reads the offsets directly without the accessor.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;

    /**
     * At TAIL, after vanilla setup. It runs on every open, so reopening a screen re-arms the
     * helper.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void garterel$armTotemHelper(CallbackInfo ci) {
        TotemHelper.onScreenOpened();
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void garterel$totemHelper(class_332 guiGraphics, int mouseX,
                                      int mouseY, float partialTick, CallbackInfo ci) {
        // The double cast is needed because the mixin class is not a class_465 at compile time.
        TotemHelper.onRender((class_465<?>) (Object) this,
                field_2776, field_2800, guiGraphics);
    }

    /**
     * Pairs with the arm hook. Vanilla removal runs first, then the helper is disarmed.
     */
    @Inject(method = "method_25432", at = @At("TAIL"))
    private void garterel$disarmTotemHelper(CallbackInfo ci) {
        TotemHelper.onScreenClosed();
    }
}
