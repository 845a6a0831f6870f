package com.garterel.client.gui;

import com.garterel.GarteRel;
import com.garterel.client.feature.net.AutoReconnect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_419;
import net.minecraft.class_442;

/**
 * Adds GarteRel branding to vanilla screens:
 * - a gold "GarteRel <version>" label in the bottom-left of the title screen
 * - a "GarteRel" button on the title screen opening the GarteRel screen
 * - a "Reconnect" button on the disconnect screen, plus a live countdown label
 */
@Environment(EnvType.CLIENT)
public final class Branding {
    /**
     * Colour is ARGB with full alpha, shared by the title-screen label and the countdown text.
     */
    private static final int GOLD = 0xFFFFD700;

    private Branding() {
    }

    private static class_2561 reconnectLabel() {
        return class_2561.method_43470("Reconnect to " + AutoReconnect.serverName());
    }

    public static String version() {
        // Falls back to "dev" when this mod is not loaded.
        return FabricLoader.getInstance().getModContainer(GarteRel.MOD_ID)
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
                .orElse("dev");
    }

    public static void init() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Disconnect screen: add a Reconnect button + a live countdown.
            if (screen instanceof class_419 && AutoReconnect.canReconnect()) {
                Screens.getButtons(screen).add(class_4185.method_46430(reconnectLabel(), b -> {
                    // The countdown is cancelled before anything else so it cannot also start a
                    // reconnect once this click has started one.
                    AutoReconnect.cancel();
                    client.method_1507(null);
                    AutoReconnect.reconnectNow(client);
                }).method_46434(scaledWidth / 2 - 100, scaledHeight - 30, 200, 20).method_46431());

                // This hook is registered on this screen instance only. While the countdown is
                // armed, the text sits 16px above the Reconnect button (height - 46 against height
                // - 30).
                ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, delta) -> {
                    if (AutoReconnect.isArmed()) {
                        String countdown = "Reconnecting to " + AutoReconnect.serverName()
                                + " in " + AutoReconnect.secondsRemaining() + "s";
                        context.method_25300(client.field_1772, countdown,
                                scaledWidth / 2, scaledHeight - 46, GOLD);
                    }
                });
            }

            // A disconnect screen falls through to here and then returns, so only the title screen
            // gets the GarteRel button and label.
            if (!(screen instanceof class_442)) return;

            Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43470("GarteRel"), b ->
                    client.method_1507(new GarteRelScreen())
            ).method_46434(scaledWidth - 108, 8, 100, 20).method_46431());

            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, tickDelta) -> {
                // The version is looked up again on every frame.
                String label = "GarteRel " + version();
                context.method_25303(client.field_1772, label, 4, scaledHeight - 20, GOLD);
            });
        });
    }
}
