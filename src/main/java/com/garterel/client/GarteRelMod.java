/*
 * Sets up the client side at startup. It loads the config, registers the key bindings, the
 * ControlPayload channel and the HUD, then hooks screen, tick and disconnect events to the feature
 * classes. Each end of client tick runs the features in a fixed order. Container screens get
 * TotemHelper open, render and close callbacks. A disconnect clears feature state before arming
 * AutoReconnect.
 */
package com.garterel.client;

import com.garterel.GarteRel;
import com.garterel.client.config.Config;
import com.garterel.client.feature.combat.ComboCounter;
import com.garterel.client.feature.combat.DamageNumbers;
import com.garterel.client.feature.combat.DeathMarker;
import com.garterel.client.feature.combat.ElytraRadar;
import com.garterel.client.feature.combat.FightTracker;
import com.garterel.client.feature.combat.HitDirection;
import com.garterel.client.feature.combat.LowHpAlert;
import com.garterel.client.feature.combat.SoundRadar;
import com.garterel.client.feature.combat.TotemHelper;
import com.garterel.client.feature.combat.TotemPopTracker;
import com.garterel.client.feature.net.AutoReconnect;
import com.garterel.client.feature.net.LagMonitor;
import com.garterel.client.feature.qol.DurabilityWarning;
import com.garterel.client.feature.qol.Fullbright;
import com.garterel.client.feature.qol.ToggleSneak;
import com.garterel.client.feature.qol.ToggleSprint;
import com.garterel.client.feature.render.FreeLook;
import com.garterel.client.feature.render.HitboxCustomizer;
import com.garterel.client.gui.Branding;
import com.garterel.client.gui.HudEditorScreen;
import com.garterel.client.gui.GarteRelScreen;
import com.garterel.client.hud.HudManager;
import com.garterel.client.mixin.HandledScreenAccessor;
import com.garterel.client.net.ControlPayload;
import com.garterel.client.net.ServerPolicy;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_465;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class GarteRelMod implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Loads the config file, or creates it, now, so later calls get the cached instance.
		Config.get();
		GarteRelKeys.register();

		// The payload type must be registered for server-to-client play before a receiver can be
		// attached to its ID.
		PayloadTypeRegistry.playS2C().register(ControlPayload.ID, ControlPayload.CODEC);
		ClientPlayNetworking.registerGlobalReceiver(ControlPayload.ID, (payload, context) -> {
			class_642 entry = context.client().method_1558();
			// When method_1558 returns null, the label passed on becomes the literal "this
			// server".
			String host = entry == null ? "this server" : entry.field_3752;
			// ServerPolicy.apply is deferred onto the client's executor rather than run inside the
			// receiver callback.
			context.client().execute(() -> ServerPolicy.apply(payload.features(), host));
		});

		HudManager.init();
		Branding.init();

		ScreenEvents.AFTER_INIT.register((client, screen, w, h) -> {
			// Only class_465 screens get totem callbacks, and the render and remove listeners are
			// registered on that one screen instance.
			if (screen instanceof class_465<?> handled) {
				TotemHelper.onScreenOpened();
				ScreenEvents.afterRender(screen).register((s, ctx, mx, my, d) -> {
					// The cast relies on HandledScreenAccessor being applied to class_465 by a
					// mixin; the X and Y it exposes are handed to TotemHelper.onRender as the
					// screen origin.
					HandledScreenAccessor accessor = (HandledScreenAccessor) handled;
					TotemHelper.onRender(handled, accessor.garterel$getX(), accessor.garterel$getY(), ctx);
				});
				ScreenEvents.remove(screen).register(s -> TotemHelper.onScreenClosed());
			}
		});

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			TotemHelper.tick(client);
			FreeLook.tick(client);
			HitboxCustomizer.tick(client);
			Fullbright.tick(client);
			ToggleSprint.tick(client);
			ToggleSneak.tick(client);
			DamageNumbers.tick(client);
			HitDirection.tick(client);
			FightTracker.tick(client);
			DeathMarker.tick(client);
			ElytraRadar.tick(client);
			LowHpAlert.tick(client);
			AutoReconnect.tick(client);
			// Runs after AutoReconnect.tick, so that tick sees the server remembered on the
			// previous tick.
			AutoReconnect.rememberCurrentServer(client);
			DurabilityWarning.tick(client);
			// Loops as long as method_1436 returns true, building a new screen on each pass.
			while (GarteRelKeys.settings.method_1436()) {
				client.method_1507(new GarteRelScreen());
			}
			while (GarteRelKeys.hudEditor.method_1436()) {
				client.method_1507(new HudEditorScreen(null));
			}
		});

		ClientPlayConnectionEvents.DISCONNECT.register((handler, c) -> {
			TotemPopTracker.reset();
			ComboCounter.reset();
			SoundRadar.clear();
			ServerPolicy.reset();
			DamageNumbers.clear();
			HitDirection.clear();
			FightTracker.reset();
			DeathMarker.clear();
			ElytraRadar.clear();
			LagMonitor.reset();
			// Armed last, after every tracker and ServerPolicy have been reset or cleared.
			AutoReconnect.arm();
		});

		GarteRel.LOGGER.info("GarteRel {} ready.", Branding.version());
	}
}
