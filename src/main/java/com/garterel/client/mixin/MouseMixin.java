/*
 * Intercepts two mouse paths: the call that turns the player by mouse delta, and raw button
 * events. While free-look is active the deltas go to FreeLook, leaving the player's rotation
 * untouched while CameraMixin shows the free-look angles. Button presses are counted per side
 * through ClickTracker.
 */
package com.garterel.client.mixin;

import com.garterel.client.feature.combat.ClickTracker;
import com.garterel.client.feature.render.FreeLook;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11910;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Routes mouse-look into free-look instead of the player while free-look is
 * active, and counts left and right clicks.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Only the call to the player's look method inside method_1606 is replaced; the rest of that
     * method still runs.
     */
    @Redirect(
            method = "method_1606",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5872(DD)V"))
    private void garterel$freeLookInput(class_746 player, double deltaX, double deltaY) {
        // Checked on every delta, so toggling free-look takes effect on the very next mouse
        // update.
        if (FreeLook.isActive()) {
            FreeLook.applyLook(deltaX, deltaY);
        } else {
            player.method_5872(deltaX, deltaY);
        }
    }

    /**
     * HEAD runs before the vanilla button handling, and the hook never cancels it.
     */
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void garterel$countClicks(long window, class_11910 input, int action,
                                      CallbackInfo ci) {
        // Only presses count; counting releases too would record each click twice.
        if (action != GLFW.GLFW_PRESS) {
            return;
        }
        // Middle and extra buttons match neither branch and go uncounted.
        if (input.comp_4801() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            ClickTracker.recordLeft();
        } else if (input.comp_4801() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            ClickTracker.recordRight();
        }
    }
}
