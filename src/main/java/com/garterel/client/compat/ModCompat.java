/*
 * Checks once, at class load, which companion mods are installed and keeps each result as a
 * constant flag. shouldHideHud combines two of these flags with per-mod state checks.
 */
package com.garterel.client.compat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ModCompat {
	/**
	 * FabricLoader's set of loaded mods is fixed for the session, so reading it once into static
	 * finals is enough.
	 */
	public static final boolean DYNAMIC_CROSSHAIR = isLoaded("dynamiccrosshair");
	public static final boolean APPLESKIN = isLoaded("appleskin");
	public static final boolean SODIUM = isLoaded("sodium");
	public static final boolean FLASHBACK = isLoaded("flashback");
	public static final boolean AFK_CINEMATIC = isLoaded("ji-afk-cinematic");
	public static final boolean VIA_FABRIC_PLUS = isLoaded("viafabricplus");
	public static final boolean CLOTH_CONFIG = isLoaded("cloth-config");
	public static final boolean MOD_MENU = isLoaded("modmenu");

	private ModCompat() {}

	private static boolean isLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	/** True while Flashback is capturing or JI AFK Cinematic is active, so the HUD should be hidden. */
	public static boolean shouldHideHud() {
		// Because of short-circuiting, each state class is only reached when its mod flag is true.
		return (FLASHBACK && FlashbackState.isCapturing())
			|| (AFK_CINEMATIC && AfkCinematicState.isActive());
	}

	/** Per-mod state checks; currently stubs that always report inactive. */
	@Environment(EnvType.CLIENT)
	private static final class FlashbackState {
		static boolean isCapturing() {
			return false;
		}
	}

	@Environment(EnvType.CLIENT)
	private static final class AfkCinematicState {
		static boolean isActive() {
			return false;
		}
	}
}
