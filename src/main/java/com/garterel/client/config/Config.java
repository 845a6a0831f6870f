package com.garterel.client.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** All persisted settings. Mutable POJO serialized by Gson. */
@Environment(EnvType.CLIENT)
public class Config {
	/**
	 * Gson creates the object through the implicit no-arg constructor. A key missing from the file
	 * keeps the default written here, so any new setting needs a default.
	 */
	public boolean totemHelper = true;
	/** When no totem is in the inventory, keep a shield in the offhand as a fallback. */
	public boolean totemFallbackToShield = true;
	/** Show the on-screen "equip a totem" hint banner. */
	public boolean totemShowHint = true;
	/** Show the totem HUD indicator. */
	public boolean totemHudIndicator = true;
	public boolean totemDebug = false;

	public boolean freeLook = true;
	public boolean freeLookRestoreOnRelease = true;
	public boolean zoom = true;
	public double zoomFactor = 4.0;

	public boolean hitboxes = false;
	/**
	 * ARGB: fully opaque green.
	 */
	public int hitboxColor = 0xFF00FF00;
	public double hitboxLineWidth = 3.0;

	public boolean soundRadar = false;
	public boolean soundRadarEquipment = true;
	public boolean soundRadarHits = true;
	public int soundRadarSeconds = 4;

	/** Highlights players flying nearby with an elytra - off by default. */
	public boolean elytraRadar = false;
	/** Shows a summary after a fight ends. */
	public boolean fightSummary = true;
	/** HUD marker where the last player you killed died. */
	public boolean deathMarker = true;
	public int elytraRadarSeconds = 5;
	public double elytraRadarRange = 32.0;

	public boolean fullbright = false;

	public boolean toggleSprint = false;
	public boolean toggleSneak = false;

	/** Warns when equipped armor/tool/weapon is about to break. */
	public boolean durabilityWarning = true;
	public int durabilityWarningPercent = 10;

	public boolean hitDirection = true;
	public boolean lowHpAlert = true;
	/** Play a sound when the low-HP alert trips. */
	public boolean lowHpSound = true;
	public double lowHpThreshold = 8.0;
	public boolean nearestEnemy = true;

	/** Rejoin the last server automatically after a disconnect - off by default. */
	public boolean autoReconnect = false;
	public int autoReconnectSeconds = 5;

	public boolean healthTags = true;
	public boolean totemPopCounter = true;
	public boolean comboCounter = true;
	public boolean damageNumbers = true;

	public boolean hudEnabled = true;
	public boolean hudFps = true;
	public boolean hudPing = true;
	public boolean hudCps = true;
	public boolean hudCoords = true;
	public boolean hudKeystrokes = true;
	public boolean hudEffects = true;
	public boolean hudArmor = true;
	public boolean hudTotemCount = true;
	public boolean hudSoundRadar = true;
	public boolean hudCooldowns = true;
	public boolean hudLag = true;

	/** Server-enforced feature IDs. */
	public List<String> blockedFeatures = new ArrayList<>();
	/** Servers treated as competitive. Empty by default. */
	public List<String> competitiveServers = new ArrayList<>();
	/** User-dragged HUD element positions, keyed by element. */
	public Map<String, HudPos> hudPositions = new HashMap<>();

	/**
	 * Static, so Gson leaves it out of the file. It is null until the first get().
	 */
	private static Config instance;

	@Environment(EnvType.CLIENT)
	public static class HudPos {
		public float x;
		public float y;
		/**
		 * Scale is 1 for both constructors. Gson uses the no-arg one, so stored entries that omit
		 * scale also load as 1.
		 */
		public float scale = 1f;
		public HudPos() {}
		public HudPos(float x, float y) { this.x = x; this.y = y; }
	}

	public static Config get() {
		// The first call reads the file from disk, creating it if absent. Later calls return the
		// same object until reload().
		if (instance == null) instance = ConfigIO.load();
		return instance;
	}

	/**
	 * Only ConfigIO.reload() swaps the instance. Code that kept the old Config then edits and
	 * saves a detached object.
	 */
	static void set(Config config) {
		instance = config;
	}

	/**
	 * Always writes every field; there is no partial save.
	 */
	public void save() {
		ConfigIO.save(this);
	}
}
