/*
 * Marks the lag monitor at the start of class_2535's static packet handler, so each incoming
 * packet stamps the time before it is handled. The monitor reads the gap since the last stamp as a
 * stall.
 */
package com.garterel.client.mixin;

import com.garterel.client.feature.net.LagMonitor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2596;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Marks the arrival of every packet, for the lag monitor's stall gap. */
@Environment(EnvType.CLIENT)
@Mixin(class_2535.class)
public class ClientConnectionMixin {

    @Inject(method = "method_10759", at = @At("HEAD"))
    private static void garterel$packetReceived(class_2596<?> packet, class_2547 listener, CallbackInfo ci) {
        LagMonitor.onPacket();
    }
}
