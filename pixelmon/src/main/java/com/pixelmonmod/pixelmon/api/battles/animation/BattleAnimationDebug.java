package com.pixelmonmod.pixelmon.api.battles.animation;

import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared system-property gate for battle-animation diagnostics.
 */
public final class BattleAnimationDebug {

    /**
     * Read once at class load, so setting the property later has no effect. Only "true", in any
     * case, enables it.
     */
    public static final boolean BATTLE_ANIMATION_DEBUG = Boolean.parseBoolean(
            System.getProperty("pixelmon.battleAnimationDebug", "false"));

    public static final Logger LOGGER = LoggerFactory.getLogger("BattleAnimationDebug");

    private BattleAnimationDebug() {
    }

    /**
     * @return True when opt-in battle-animation diagnostics are enabled.
     */
    public static boolean enabled() {
        return BATTLE_ANIMATION_DEBUG;
    }

    /**
     * @param channel Channel name to check.
     * @return True when the channel is the battle UI channel or one of its sub-channels.
     */
    public static boolean isBattleUiChannel(String channel) {
        // Matches "battle_ui" and any "battle_ui:" sub-channel, but not "battle_uix". Null never
        // matches.
        return channel != null && (channel.equals("battle_ui") || channel.startsWith("battle_ui:"));
    }

    /**
     * Uses SLF4J "{}" placeholders. Callers still evaluate the arguments even when diagnostics are
     * off.
     */
    public static void log(String message, Object... args) {
        if (enabled()) {
            LOGGER.info(message, args);
        }
    }

    public static String actionName(BattleAnimationAction action) {
        return action == null ? "null" : action.getClass().getSimpleName();
    }

    public static String shortId(UUID id) {
        // Keeps the first 8 characters of the 36-character UUID form, e.g.
        // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567".
        return id == null ? "-" : id.toString().substring(0, 8);
    }

    public static String shortId(Optional<UUID> id) {
        return id.map(BattleAnimationDebug::shortId).orElse("-");
    }

    /**
     * @param ids Runtime identifiers being summarized.
     * @return Short comma-separated ids for low-noise debug records.
     */
    public static String shortIds(Collection<UUID> ids) {
        // An empty collection yields an empty string. Null ids render as "-".
        return ids.stream().map(BattleAnimationDebug::shortId).collect(Collectors.joining(","));
    }
}
