package com.garterel.client.net;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Known feature names.
 *
 * <p>Restricted features (see {@link #RESTRICTED}) require both the local
 * toggle and an explicit server permission outside the player's own world.</p>
 */
@Environment(EnvType.CLIENT)
public final class Features {

    private Features() {}

    /**
     * These ids are matched against parsed policy and config.blockedFeatures. Policy ids are
     * lower-cased when parsed, so these must stay lower case or server entries never match.
     * Renaming one orphans saved and server settings.
     */
    public static final String TOTEM_HELPER = "totem_helper";
    public static final String TOTEM_CURSOR = "totem_cursor";
    public static final String ELYTRA_RADAR = "elytra_radar";
    public static final String SOUND_RADAR = "sound_radar";
    public static final String HITBOXES = "hitboxes";
    public static final String FREELOOK = "freelook";
    public static final String ZOOM = "zoom";
    public static final String FULLBRIGHT = "fullbright";
    public static final String DAMAGE_NUMBERS = "damage_numbers";
    public static final String HEALTH_TAGS = "health_tags";
    public static final String NEAREST_ENEMY = "nearest_enemy";
    public static final String HIT_DIRECTION = "hit_direction";
    public static final String LOW_HP_ALERT = "low_hp_alert";
    public static final String TOGGLE_SPRINT = "toggle_sprint";
    public static final String TOGGLE_SNEAK = "toggle_sneak";
    public static final String TOTEM_POP_COUNTER = "totem_pop_counter";
    public static final String COMBO_COUNTER = "combo_counter";
    public static final String COOLDOWNS = "cooldowns";
    public static final String FIGHT_SUMMARY = "fight_summary";
    public static final String DEATH_MARKER = "death_marker";

    /**
     * Restricted features: local opt-in and server opt-in are both required.
     * To restrict another feature, add its name here.
     */
    public static final Set<String> RESTRICTED = Set.of(
            ELYTRA_RADAR
    );

    /** Whether a feature is restricted. */
    public static boolean isRestricted(String feature) {
        // Any name not in RESTRICTED, including unknown ones, is treated as unrestricted.
        return RESTRICTED.contains(feature);
    }

    /** Every known feature, in a stable order. */
    public static final String[] ALL = {
            TOTEM_HELPER, TOTEM_CURSOR, ELYTRA_RADAR, SOUND_RADAR, HITBOXES, FREELOOK, ZOOM, FULLBRIGHT,
            DAMAGE_NUMBERS, HEALTH_TAGS,
            NEAREST_ENEMY, HIT_DIRECTION, LOW_HP_ALERT,
            TOGGLE_SPRINT, TOGGLE_SNEAK, TOTEM_POP_COUNTER,
            COMBO_COUNTER, COOLDOWNS, FIGHT_SUMMARY, DEATH_MARKER
    };

    /**
     * Gate for an individual feature: enabled locally AND permitted by
     * policy.
     */
    public static boolean on(String feature, boolean configValue) {
        // When configValue is false, policy is not consulted. Both must hold: a server's
        // "blocked=zoom" turns zoom off even with the local option on.
        return configValue && ServerPolicy.allows(feature);
    }
}
