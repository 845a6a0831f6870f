package com.garterel.client.net;

import com.garterel.client.config.Config;

import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_642;

/**
 * Bundled list of competitive-PvP servers, used for the cursor delay.
 *
 * <p>Matching is substring by design, so a domain also matches its
 * subdomains; users can add servers locally through config.</p>
 */
@Environment(EnvType.CLIENT)
public final class CompetitiveServers {

    /**
     * Known competitive PvP server domains. Substring matching means listing
     * the root domain covers its subdomains.
     */
    private static final List<String> COMPETITIVE = List.of(
            "mcpvp.com",
            "minemen.club",
            "pvplegacy.net",
            "vanillaranked.com",
            "pvp.land");

    /** Cursor delay in milliseconds on competitive servers. */
    public static final long DELAY_MS = 200L;

    private CompetitiveServers() {}

    /**
     * Empty when method_1542 is true or no entry with an address exists. Lower-cased so matching
     * ignores case.
     */
    private static String address() {
        class_310 client = class_310.method_1551();
        if (client.method_1542()) {
            return "";
        }
        class_642 entry = client.method_1558();
        if (entry == null || entry.field_3761 == null) {
            return "";
        }
        return entry.field_3761.toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String address, List<String> list) {
        for (String known : list) {
            // Plain substring: "pvp.land" matches "eu.pvp.land" and any other address containing
            // it.
            if (address.contains(known)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the current server is on the bundled or user competitive list. */
    public static boolean onCompetitiveServer() {
        // An empty address never matches, whatever either list holds.
        String address = address();
        if (address.isEmpty()) {
            return false;
        }
        if (matches(address, COMPETITIVE)) {
            return true;
        }
        // User entries are trimmed and lower-cased on each call: " Play.Example.net " becomes
        // "play.example.net".
        for (String extra : Config.get().competitiveServers) {
            String id = extra.trim().toLowerCase(Locale.ROOT);
            // Blank entries are skipped because every address contains the empty string and would
            // match.
            if (!id.isEmpty() && address.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** Cursor delay to apply right now, or 0 when it should not run. */
    public static long cursorDelayMillis() {
        // For example, 200 on a listed server and 0 in singleplayer.
        return onCompetitiveServer() ? DELAY_MS : 0L;
    }

    /** The current server's address, or an empty string when there is none. */
    public static String currentAddress() {
        // Unlike address(), this keeps the original case and does not check method_1542.
        class_642 entry = class_310.method_1551().method_1558();
        return (entry != null && entry.field_3761 != null)
                ? entry.field_3761 : "";
    }
}
