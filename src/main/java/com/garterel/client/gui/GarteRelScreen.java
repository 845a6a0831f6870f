/*
 * Builds a fixed list of Option rows from Config and ServerPolicy when constructed, then draws and
 * handles those rows itself. A left rail of category buttons picks which rows show, unless the
 * search text is non-empty; in that case, matching rows from every category show instead. The
 * render, click, drag and scroll handlers each recompute visibleOptions() and lay rows out
 * downward from TOP minus scroll, in steps of ROW_HEIGHT. All four must keep the same geometry so
 * that hits line up with what is drawn. Every toggle or slider change is written through
 * Config.get().save() at once.
 */
package com.garterel.client.gui;

import com.garterel.client.compat.ModCompat;
import com.garterel.client.config.Config;
import com.garterel.client.net.Features;
import com.garterel.client.net.ServerPolicy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * The GarteRel settings screen.
 *
 * <p>Settings are grouped into categories in a left rail. The right-hand panel
 * is filterable so you can find a setting by name, and the hovered row's
 * description is shown in the footer.</p>
 *
 * <p>Rows are drawn by the screen itself rather than using vanilla buttons:
 * a toggle shows a coloured ON/OFF, sliders drag.</p>
 */
@Environment(EnvType.CLIENT)
public class GarteRelScreen extends class_437 {

    /**
     * Width of the category rail. The list and the search field start 16 pixels to its right, and
     * rail buttons are RAIL_WIDTH - 16 wide.
     */
    private static final int RAIL_WIDTH = 96;
    /**
     * Vertical step between rows. Each row is drawn and hit-tested only ROW_HEIGHT - 3 tall, which
     * leaves a 3-pixel gap between rows.
     */
    private static final int ROW_HEIGHT = 24;
    /**
     * Y of the first row at scroll 0 and top of the list viewport; the first rail button also sits
     * here.
     */
    private static final int TOP = 44;
    /**
     * Space kept below the list: listBottom() is field_22790 minus this, and footer text starts 8
     * pixels below that.
     */
    private static final int FOOTER = 44;
    /**
     * Space kept clear at the right of each row for the ON/OFF label or slider, enforced by
     * limiting the name to width - VALUE_COLUMN - 16.
     */
    private static final int VALUE_COLUMN = 56;
    /**
     * Pixel length of a slider track. It converts Option.Slider's 0..1 fraction to a knob position
     * when drawing, and a pointer position back to a fraction on click or drag.
     */
    private static final int TRACK_WIDTH = 46;

    private static final int PANEL = 0x88101018;
    private static final int PANEL_EDGE = 0x40FFFFFF;

    /**
     * Filled once by the constructor. Declaration order is also display order, both inside a
     * category and in search results.
     */
    private final List<Option> options = new ArrayList<>();
    /**
     * Distinct categories in the order they first appear in options, one rail button each.
     */
    private final List<String> categories = new ArrayList<>();
    /**
     * Category whose rows show while the search text is empty.
     */
    private String selected;
    /**
     * Created in method_25426; until then it is null, which visibleOptions() reads as an empty
     * query.
     */
    private class_342 search;
    /**
     * Pixel offset subtracted from TOP when laying out rows. It is reset to 0 by a search edit or
     * a rail click, and clamped by method_25401.
     */
    private int scroll;

    public GarteRelScreen() {
        super(class_2561.method_43470("GarteRel"));
        buildOptions();
    }

    /** Declares every setting once; categories and filtering fall out of it. */
    private void buildOptions() {
        // Every lambda below captures this one reference and reads or writes its field on each
        // call, so rows always reflect the current config.
        Config config = Config.get();

        options.add(new Option.Toggle("Combat", "Totem Helper",
                "Puts your cursor on a totem when you open your inventory, so F equips it, "
                        + "and tracks your totem count and pops. The cursor switches itself off on "
                        + "ranked PvP servers, and waits half a second on pvp.land. A server can "
                        + "also block the cursor on its own through the plugin.",
                () -> config.totemHelper, value -> config.totemHelper = value));
        options.add(new Option.Toggle("Combat", "Fall back to shield",
                "When you have no totem, aim at a shield instead.",
                () -> config.totemFallbackToShield, value -> config.totemFallbackToShield = value));
        options.add(new Option.Toggle("Combat", "Show 'press F' hint",
                "Small prompt next to the slot the cursor was moved to.",
                () -> config.totemShowHint, value -> config.totemShowHint = value));
        options.add(new Option.Toggle("Combat", "Totem helper debug",
                "Prints one chat line per inventory open showing what the helper found.",
                () -> config.totemDebug, value -> config.totemDebug = value));

        options.add(new Option.Toggle("Combat", "Combo counter",
                "Counts consecutive hits you land.",
                () -> config.comboCounter, value -> config.comboCounter = value));
        options.add(new Option.Toggle("Combat", "Totem pop counter",
                "Tracks how many totems each player has burned.",
                () -> config.totemPopCounter, value -> config.totemPopCounter = value));
        options.add(new Option.Toggle("Combat", "Damage numbers",
                "Floating numbers above anything that takes damage or heals.",
                () -> config.damageNumbers, value -> config.damageNumbers = value));
        options.add(new Option.Toggle("Combat", "Hit direction",
                "Arc on your crosshair showing where incoming damage came from.",
                () -> config.hitDirection, value -> config.hitDirection = value));
        options.add(new Option.Toggle("Combat", "Low HP alert",
                "Red screen edge when your health drops below the threshold.",
                () -> config.lowHpAlert, value -> config.lowHpAlert = value));
        options.add(new Option.Toggle("Combat", "Low HP sound",
                "Also play a ping when you drop low.",
                () -> config.lowHpSound, value -> config.lowHpSound = value));
        // Range 2 to 16, so a fraction of 0.5 from setNormalised stores 2 + 0.5 * 14 = 9.
        options.add(new Option.Slider("Combat", "Low HP threshold",
                "Health at or below which the alert fires.", 2, 16,
                () -> config.lowHpThreshold, value -> config.lowHpThreshold = value));
        options.add(new Option.Toggle("Combat", "Nearest enemy",
                "Closest player within 10 blocks who is actually on your screen: health, "
                        + "distance, held item and what they are doing. Nothing off-screen or "
                        + "behind cover.",
                () -> config.nearestEnemy, value -> config.nearestEnemy = value));
        options.add(new Option.Toggle("Combat", "Fight summary",
                "Recap after a fight ends: damage both ways, totems popped by each side, "
                        + "best combo.",
                () -> config.fightSummary, value -> config.fightSummary = value));
        options.add(new Option.Toggle("Combat", "Death marker",
                "Remembers where you last died and how far away it is.",
                () -> config.deathMarker, value -> config.deathMarker = value));
        options.add(new Option.Toggle("Combat", "Health tags",
                "Shows health next to player nametags.",
                () -> config.healthTags, value -> config.healthTags = value));

        options.add(new Option.Toggle("Render", "FreeLook",
                "Hold the key to look around without turning your body.",
                () -> config.freeLook, value -> config.freeLook = value));
        options.add(new Option.Toggle("Render", "FreeLook restores view",
                "Snap the camera back when you release the key.",
                () -> config.freeLookRestoreOnRelease,
                value -> config.freeLookRestoreOnRelease = value));
        options.add(new Option.Toggle("Render", "Zoom",
                "Hold the zoom key to narrow your FOV.",
                () -> config.zoom, value -> config.zoom = value));
        options.add(new Option.Slider("Render", "Zoom amount",
                "How far the zoom key zooms.", 2, 10,
                () -> config.zoomFactor, value -> config.zoomFactor = value));
        options.add(new Option.Toggle("Render", "Fullbright",
                "Maximum brightness.",
                () -> config.fullbright, value -> config.fullbright = value));
        options.add(new Option.Toggle("Render", "Hitbox outlines",
                "Shows hitboxes with a thicker, recoloured outline. The box itself is unchanged.",
                () -> config.hitboxes, value -> config.hitboxes = value));
        options.add(new Option.Slider("Render", "Hitbox line width",
                "How thick the outline is drawn.", 1, 8,
                () -> config.hitboxLineWidth, value -> config.hitboxLineWidth = value));

        options.add(new Option.Toggle("Sound", "Sound radar",
                "Points at pearls, wind charges, crystals, fireworks and gear swaps you can "
                        + "hear. Distant sounds fade out. Off by default.",
                () -> config.soundRadar, value -> config.soundRadar = value));
        options.add(new Option.Toggle("Sound", "Include gear swaps",
                "Also report armour and elytra changes.",
                () -> config.soundRadarEquipment, value -> config.soundRadarEquipment = value));
        options.add(new Option.Toggle("Sound", "Include hits",
                "Also report attacks, crits, hurt sounds, kills and shield blocks.",
                () -> config.soundRadarHits, value -> config.soundRadarHits = value));
        // The getter is fixed at false and the setter does nothing, so this row always shows OFF.
        // Clicking it only triggers a save.
        options.add(new Option.Toggle("Sound", "Elytra radar (disabled)",
                "Replaced by firework detection on the sound radar. Fireworks are the real "
                        + "tell for elytra boosting, and they name the player only when you can "
                        + "actually see them.",
                () -> false, value -> { }));
        // Like the reconnect delay, this setter rounds to a whole number: a fraction mapping to
        // 4.6 stores 5. The other sliders pass the raw double through.
        options.add(new Option.Slider("Sound", "Fade after (seconds)",
                "How long a heard sound stays on the radar.", 1, 10,
                () -> config.soundRadarSeconds,
                value -> config.soundRadarSeconds = (int) Math.round(value)));

        options.add(new Option.Toggle("HUD", "Enable HUD",
                "Master switch for all GarteRel overlays.",
                () -> config.hudEnabled, value -> config.hudEnabled = value));
        // An empty description makes renderFooter show the compatibility note instead while this
        // row is hovered.
        options.add(new Option.Toggle("HUD", "FPS", "", () -> config.hudFps,
                value -> config.hudFps = value));
        options.add(new Option.Toggle("HUD", "Ping", "", () -> config.hudPing,
                value -> config.hudPing = value));
        options.add(new Option.Toggle("HUD", "CPS", "", () -> config.hudCps,
                value -> config.hudCps = value));
        options.add(new Option.Toggle("HUD", "Coordinates", "", () -> config.hudCoords,
                value -> config.hudCoords = value));
        options.add(new Option.Toggle("HUD", "Keystrokes", "", () -> config.hudKeystrokes,
                value -> config.hudKeystrokes = value));
        options.add(new Option.Toggle("HUD", "Potion effects", "", () -> config.hudEffects,
                value -> config.hudEffects = value));
        options.add(new Option.Toggle("HUD", "Armor & durability", "", () -> config.hudArmor,
                value -> config.hudArmor = value));
        options.add(new Option.Toggle("HUD", "Totem indicator", "",
                () -> config.hudTotemCount, value -> config.hudTotemCount = value));
        options.add(new Option.Toggle("HUD", "Server lag",
                "TPS estimate and packet stall indicator.",
                () -> config.hudLag, value -> config.hudLag = value));
        options.add(new Option.Toggle("HUD", "Cooldowns",
                "Pearl, shield and absorption read-out.",
                () -> config.hudCooldowns, value -> config.hudCooldowns = value));

        options.add(new Option.Toggle("Misc", "Toggle sprint",
                "Sprint stays on until you press the key again.",
                () -> config.toggleSprint, value -> config.toggleSprint = value));
        options.add(new Option.Toggle("Misc", "Toggle sneak",
                "Sneak latches instead of being held.",
                () -> config.toggleSneak, value -> config.toggleSneak = value));
        options.add(new Option.Toggle("Misc", "Auto reconnect",
                "Rejoin the last server automatically after a disconnect.",
                () -> config.autoReconnect, value -> config.autoReconnect = value));
        // Range 1 to 15 seconds, rounded to a whole second on every set.
        options.add(new Option.Slider("Misc", "Reconnect delay (s)",
                "How long to wait before rejoining.", 1, 15,
                () -> config.autoReconnectSeconds,
                value -> config.autoReconnectSeconds = (int) Math.round(value)));
        options.add(new Option.Toggle("Misc", "Durability warning",
                "Warns when armour or a weapon is nearly broken.",
                () -> config.durabilityWarning, value -> config.durabilityWarning = value));

        // One row per Features.ALL entry, appended after all config rows, so Rules is the last
        // rail category whenever Features.ALL has entries.
        for (String feature : Features.ALL) {
            // Restricted features get " *" appended to their label, so they can also be found by
            // searching for an asterisk.
            options.add(new Option.Toggle("Rules",
                    label(feature) + (Features.isRestricted(feature) ? " *" : ""),
                    ruleTooltip(feature),
                    () -> ServerPolicy.allows(feature),
                    value -> {
                        // The toggled value is ignored. Local state flips through
                        // ServerPolicy.toggleLocal only when local edits are allowed and the
                        // server has not blocked the feature. Otherwise the click still saves the
                        // config, but the row keeps its state.
                        if (ServerPolicy.canEditLocally() && !ServerPolicy.blockedByServer(feature)) {
                            ServerPolicy.toggleLocal(feature);
                        }
                    }));
        }

        // LinkedHashSet drops duplicate categories while keeping first-seen order: Combat, Render,
        // Sound, HUD, Misc, then Rules.
        Set<String> unique = new LinkedHashSet<>();
        for (Option option : options) {
            unique.add(option.category());
        }
        categories.addAll(unique);
        // options always holds the fixed config rows by now, so get(0) cannot fail and the screen
        // opens on Combat.
        selected = categories.get(0);
    }

    /**
     * Capitalises the first letter of each underscore-separated part and joins the parts with
     * spaces. For example, "totem_helper" becomes "Totem Helper"; trim() removes the space left
     * after the last part.
     */
    private static String label(String feature) {
        StringBuilder text = new StringBuilder();
        for (String part : feature.split("_")) {
            text.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1)).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * Checks run in priority order. A restricted feature always gets a restricted message, even if
     * the server also blocks it. Blocking is checked next, then whether local edits are possible,
     * and only then the default text.
     */
    private static String ruleTooltip(String feature) {
        if (Features.isRestricted(feature)) {
            if (ServerPolicy.canEditLocally()) {
                return "Restricted feature. Available here because this is your own world; "
                        + "on a server it stays off unless the server opts in.";
            }
            // Outside a locally editable world, the text depends on whether the server's allow
            // list names this feature.
            return ServerPolicy.serverAllowed().contains(feature)
                    ? "Restricted feature, allowed by " + ServerPolicy.serverName() + "."
                    : "Restricted feature. Off unless " + ServerPolicy.serverName() + " opts in.";
        }
        if (ServerPolicy.blockedByServer(feature)) {
            return "Blocked by " + ServerPolicy.serverName() + " while you are connected. "
                    + "Your own settings are untouched and come back when you leave.";
        }
        if (!ServerPolicy.canEditLocally()) {
            return "Controlled by the server you are on.";
        }
        return "Allow or block this feature for yourself. Works in singleplayer and LAN worlds, "
                + "and a server running the GarteRel plugin can block it for everyone.";
    }

    @Override
    protected void method_25426() {
        // Placed at listX() and y 18, 16 pixels tall, above the list panel. Its width is
        // field_22789 - RAIL_WIDTH - 32.
        search = new class_342(field_22793, RAIL_WIDTH + 16, 18,
                field_22789 - RAIL_WIDTH - 32, 16, class_2561.method_43470("Search"));
        search.method_47404(class_2561.method_43470("Search settings..."));
        // A new query may match fewer rows, so the scroll offset restarts at the top.
        search.method_1863(text -> scroll = 0);
        // The search field goes through method_25429 rather than method_37063 like the buttons,
        // and method_25394 draws it explicitly.
        method_25429(search);

        // Rail buttons are 20 pixels tall and stacked every 22 pixels from TOP, with a 2-pixel gap
        // between them.
        int railY = TOP;
        for (String category : categories) {
            method_37063(class_4185.method_46430(class_2561.method_43470(category),
                            button -> {
                                // The search text is not cleared here, so while a query is active,
                                // changing category has no visible effect until the query is
                                // emptied.
                                selected = category;
                                scroll = 0;
                            })
                    .method_46434(8, railY, RAIL_WIDTH - 16, 20)
                    .method_46431());
            railY += 22;
        }

        // Passes this screen to HudEditorScreen. The button sits 52 pixels above field_22790,
        // stacked 4 pixels above Done at 28.
        method_37063(class_4185.method_46430(class_2561.method_43470("HUD Editor"),
                        button -> field_22787.method_1507(new HudEditorScreen(this)))
                .method_46434(8, field_22790 - 22 - 30, RAIL_WIDTH - 16, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                        button -> method_25419())
                .method_46434(8, field_22790 - 22 - 6, RAIL_WIDTH - 16, 20)
                .method_46431());
    }

    /**
     * Matching ignores case and surrounding spaces. With an empty query, rows are chosen by
     * category; otherwise names are matched across all categories. For example, "hp" finds both
     * Low HP rows and Health tags is not matched.
     */
    private List<Option> visibleOptions() {
        String query = search == null ? "" : search.method_1882().toLowerCase(Locale.ROOT).trim();
        List<Option> visible = new ArrayList<>();
        for (Option option : options) {
            boolean matches = query.isEmpty()
                    ? option.category().equals(selected)
                    : option.name().toLowerCase(Locale.ROOT).contains(query);
            if (matches) {
                visible.add(option);
            }
        }
        return visible;
    }

    /**
     * Matches the search field's x, so the list lines up under it.
     */
    private int listX() {
        return RAIL_WIDTH + 16;
    }

    /**
     * The row area ends 34 pixels short of field_22789, which leaves room for the scrollbar inside
     * the panel.
     */
    private int listWidth() {
        return field_22789 - RAIL_WIDTH - 34;
    }

    private int listBottom() {
        return field_22790 - FOOTER;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass draws first, so the panel, rows and footer are painted over whatever it
        // draws.
        super.method_25394(context, mouseX, mouseY, delta);

        int listX = listX();
        int listWidth = listWidth();
        int bottom = listBottom();

        // List panel.
        context.method_25294(listX - 6, TOP - 6, listX + listWidth + 10, bottom + 4, PANEL);
        // One-pixel edge lines along the panel's top and bottom.
        context.method_25294(listX - 6, TOP - 6, listX + listWidth + 10, TOP - 5, PANEL_EDGE);
        context.method_25294(listX - 6, bottom + 3, listX + listWidth + 10, bottom + 4, PANEL_EDGE);

        context.method_25303(field_22793, "GarteRel", 8, 10, 0xFFFFD700);
        context.method_25303(field_22793, "v" + Branding.version(), 8, 22, 0xFF888888);

        search.method_25394(context, mouseX, mouseY, delta);

        List<Option> visible = visibleOptions();
        Option hovered = null;

        // method_44379 receives the panel interior, one pixel inside the edge lines, and every row
        // is drawn before the matching method_44380 call. The pair must stay balanced.
        context.method_44379(listX - 6, TOP - 5, listX + listWidth + 10, bottom + 3);
        // Rows start above TOP by the scroll offset. Rows scrolled off either end still advance y,
        // so later rows keep their positions.
        int y = TOP - scroll;
        for (Option option : visible) {
            // Besides the row's own band, the pointer must lie inside the viewport. This keeps a
            // row scrolled partly behind an edge from being hovered there. method_25402 repeats
            // this exact test.
            boolean over = mouseX >= listX && mouseX <= listX + listWidth
                    && mouseY >= y && mouseY <= y + ROW_HEIGHT - 3
                    && mouseY >= TOP - 5 && mouseY <= bottom;
            if (over) {
                hovered = option;
            }
            // Skips drawing rows that lie wholly outside the panel, while their hover test above
            // still runs.
            if (y + ROW_HEIGHT > TOP - 6 && y < bottom) {
                renderRow(context, option, listX, y, listWidth, over);
            }
            y += ROW_HEIGHT;
        }
        context.method_44380();

        // The track sits 4 pixels right of the rows, inside the panel's right edge at listX +
        // listWidth + 10.
        renderScrollbar(context, listX + listWidth + 4, TOP, bottom, visible.size());
        renderFooter(context, listX, listWidth, hovered);
    }

    /**
     * Draws nothing when all rows fit. Example with a 212-pixel view and 30 rows (720 pixels): the
     * thumb is max(16, 212 * 212 / 720) = 62 tall, and maxScroll is 508. At scroll 254, the thumb
     * sits 150 * 254 / 508 = 75 pixels below top.
     */
    private void renderScrollbar(class_332 context, int x, int top, int bottom, int rows) {
        int viewHeight = bottom - top;
        int contentHeight = rows * ROW_HEIGHT;
        if (contentHeight <= viewHeight) {
            return;
        }
        int thumbHeight = Math.max(16, viewHeight * viewHeight / contentHeight);
        int maxScroll = contentHeight - viewHeight;
        // Scroll is capped at maxScroll here, so a stale offset larger than the current content
        // cannot push the thumb past the track.
        int thumbY = top + (viewHeight - thumbHeight) * Math.min(scroll, maxScroll)
                / Math.max(1, maxScroll);
        context.method_25294(x, top, x + 3, bottom, 0x30FFFFFF);
        context.method_25294(x, thumbY, x + 3, thumbY + thumbHeight, 0xFFFFD700);
    }

    /** Shows the hovered row's description, or the compatibility note when there is none. */
    private void renderFooter(class_332 context, int listX, int listWidth, Option hovered) {
        // A hovered row with a description wins. Otherwise, including a hovered row whose
        // description is empty, the compatibility note is used.
        String note = hovered != null && !hovered.tooltip().isEmpty()
                ? hovered.tooltip() : compatNote();
        if (note.isEmpty()) {
            return;
        }
        // Text starts 8 pixels into the footer area below listBottom().
        int y = field_22790 - FOOTER + 8;
        // A row description uses a different colour from the fallback note, matching the choice
        // made for note.
        int color = hovered != null && !hovered.tooltip().isEmpty() ? 0xFFCCCCCC : 0xFF888888;
        // Text is wrapped to the list width, one line per step of field_2000 + 1. Lines are
        // dropped once y passes 8 pixels above field_22790, so long descriptions are cut rather
        // than overflowing.
        for (class_5481 line : field_22793.method_1728(class_2561.method_43470(note), listWidth)) {
            if (y > field_22790 - 8) {
                break;
            }
            context.method_35720(field_22793, line, listX, y, color);
            y += field_22793.field_2000 + 1;
        }
    }

    /** Explains features turned off because another installed mod provides them. */
    private String compatNote() {
        // Empty when neither flag is set, and renderFooter then draws nothing.
        if (!ModCompat.DYNAMIC_CROSSHAIR && !ModCompat.APPLESKIN) {
            return "";
        }
        return "Some features are off because another mod already provides them.";
    }

    private void renderRow(class_332 context, Option option, int x, int y, int width, boolean hovered) {
        // Centres text in the drawn row height of 21. With field_2000 of 9, for example, textY is
        // y + (21 - 9) / 2 = y + 6.
        int textY = y + (ROW_HEIGHT - 3 - field_22793.field_2000) / 2;

        context.method_25294(x, y, x + width, y + ROW_HEIGHT - 3,
                hovered ? 0x50FFFFFF : 0x28000000);
        if (hovered) {
            context.method_25294(x, y, x + 2, y + ROW_HEIGHT - 3, 0xFFFFD700);
        }

        // The name goes through method_27523 with a limit of width - VALUE_COLUMN - 16, so it
        // stops short of the value column.
        String name = field_22793.method_27523(option.name(), width - VALUE_COLUMN - 16);
        context.method_25303(field_22793, name, x + 8, textY, 0xFFFFFFFF);

        if (option instanceof Option.Toggle toggle) {
            boolean on = toggle.value();
            String label = on ? "ON" : "OFF";
            int color = on ? 0xFF55FF55 : 0xFFFF6666;
            // ON or OFF is right-aligned 10 pixels inside the row, measured with method_1727.
            context.method_25303(field_22793, label, x + width - 10 - field_22793.method_1727(label), textY, color);
        } else if (option instanceof Option.Slider slider) {
            // The same right-aligned track x is recomputed in method_25402 and method_25403; all
            // three must agree.
            int trackX = x + width - 10 - TRACK_WIDTH;
            int trackY = y + (ROW_HEIGHT - 3) / 2 - 1;
            context.method_25294(trackX, trackY, trackX + TRACK_WIDTH, trackY + 2, 0xFF555555);
            // For example, a fraction of 0.5 puts the knob 23 pixels into the 46-pixel track. The
            // knob is drawn 4 pixels wide around that x.
            int knob = trackX + (int) (slider.normalised() * TRACK_WIDTH);
            context.method_25294(knob - 2, trackY - 4, knob + 2, trackY + 6, 0xFFFFD700);
            String value = formatValue(slider);
            // The value text is right-aligned 8 pixels left of the track.
            context.method_25303(field_22793, value, trackX - 8 - field_22793.method_1727(value), textY, 0xFFDDDDDD);
        }
    }

    /**
     * Whole numbers print without decimals and anything else with one, so 3.0 shows "3" and 3.46
     * shows "3.5".
     */
    private String formatValue(Option.Slider slider) {
        double value = slider.value();
        return value == Math.rint(value)
                ? String.valueOf((int) value)
                : String.format("%.1f", value);
    }

    /**
     * Walks rows with the same layout as method_25394, and the first row containing the press
     * consumes it. A toggle flips on a press anywhere in its row. A slider takes its value from
     * the horizontal position, and both save at once.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        int listX = listX();
        int listWidth = listWidth();
        int y = TOP - scroll;
        for (Option option : visibleOptions()) {
            boolean inRow = click.comp_4798() >= listX && click.comp_4798() <= listX + listWidth
                    && click.comp_4799() >= y && click.comp_4799() <= y + ROW_HEIGHT - 3
                    && click.comp_4799() >= TOP - 5 && click.comp_4799() <= listBottom();
            if (inRow) {
                if (option instanceof Option.Toggle toggle) {
                    toggle.toggle();
                    Config.get().save();
                    return true;
                }
                if (option instanceof Option.Slider slider) {
                    int trackX = listX + listWidth - 10 - TRACK_WIDTH;
                    // Positions left of the track clamp to the minimum and positions right of it
                    // clamp to the maximum, inside setNormalised.
                    slider.setNormalised((click.comp_4798() - trackX) / TRACK_WIDTH);
                    Config.get().save();
                    return true;
                }
            }
            y += ROW_HEIGHT;
        }
        // Presses outside every row go to the superclass, so the rail buttons and search field
        // still receive them.
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Only the vertical position picks the slider row, so a drag keeps
        // working when the pointer moves sideways off the track.
        int listX = listX();
        int listWidth = listWidth();
        // Toggle rows are skipped but still advance y, keeping slider bands aligned with what is
        // drawn.
        int y = TOP - scroll;
        for (Option option : visibleOptions()) {
            if (option instanceof Option.Slider slider) {
                if (click.comp_4799() >= y && click.comp_4799() <= y + ROW_HEIGHT - 3
                        && click.comp_4799() >= TOP - 5 && click.comp_4799() <= listBottom()) {
                    int trackX = listX + listWidth - 10 - TRACK_WIDTH;
                    slider.setNormalised((click.comp_4798() - trackX) / TRACK_WIDTH);
                    Config.get().save();
                    return true;
                }
            }
            y += ROW_HEIGHT;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        // Each unit of vertical moves 10 pixels, clamped to 0..maxScroll. For example, 30 rows
        // (720 pixels) in a 212-pixel view give maxScroll 508, and vertical 1 from scroll 5 lands
        // on 0. It returns true even when nothing moves.
        int contentHeight = visibleOptions().size() * ROW_HEIGHT;
        int viewHeight = listBottom() - TOP;
        int maxScroll = Math.max(0, contentHeight - viewHeight);
        scroll = (int) Math.min(Math.max(scroll - vertical * 10, 0), maxScroll);
        return true;
    }

    @Override
    public void method_25419() {
        // Writes the config once more before handing over to the superclass's method_25419.
        Config.get().save();
        super.method_25419();
    }
}
