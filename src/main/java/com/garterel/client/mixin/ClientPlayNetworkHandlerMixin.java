package com.garterel.client.mixin;

import com.garterel.client.feature.combat.FightTracker;
import com.garterel.client.feature.combat.TotemPopTracker;
import com.garterel.client.feature.net.LagMonitor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2663;
import net.minecraft.class_2761;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds server packets to the totem pop counter, the fight tracker and the lag monitor.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /** Entity status 3 is a death. */
    private static final byte DEATH_STATUS = 3;

    /**
     * At TAIL, so only the call that handles the packet on the client thread counts.
     */
    @Inject(method = "method_11148", at = @At("TAIL"))
    private void garterel$entityStatus(class_2663 packet, CallbackInfo ci) {
        class_1297 entity = packet.method_11469(class_310.method_1551().field_1687);
        TotemPopTracker.onEntityStatus(entity, packet.method_11470());
        if (packet.method_11470() == DEATH_STATUS && entity instanceof class_1657 player) {
            FightTracker.onOpponentDeath(player);
        }
    }

    @Inject(method = "method_11079", at = @At("TAIL"))
    private void garterel$worldTimeUpdate(class_2761 packet, CallbackInfo ci) {
        LagMonitor.onWorldTimeUpdate();
    }
}
