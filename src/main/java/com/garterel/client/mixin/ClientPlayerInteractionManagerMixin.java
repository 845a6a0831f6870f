/*
 * After each attack the client makes, reports one hit to both the combo counter and the fight
 * tracker, always in that order, but only when the combo-counter setting is on and the target is
 * of the living-entity type.
 */
package com.garterel.client.mixin;

import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.ComboCounter;
import com.garterel.client.feature.combat.FightTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Counts hits on living entities for the combo counter and the fight tracker,
 * after each attack the client performs.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    /**
     * TAIL runs after the vanilla attack logic has finished; the hook only observes and never
     * cancels or alters the attack.
     */
    @Inject(method = "method_2918", at = @At("TAIL"))
    private void garterel$countCombo(class_1657 player, class_1297 target,
                                     CallbackInfo ci) {
        // One config flag gates both trackers, so turning off the combo counter also stops the
        // fight tracker's hit count; any other target type is ignored.
        if (Config.get().comboCounter && target instanceof class_1309) {
            ComboCounter.onHitLanded();
            FightTracker.onHitLanded();
        }
    }
}
