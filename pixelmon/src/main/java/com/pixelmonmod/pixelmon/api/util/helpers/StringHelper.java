package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Text helpers used by spec parsing and screens.
 */
public class StringHelper {

    /**
     * For each space separated token that starts with the key, the rest of the token: for the key "type",
     * "type:fire type2:water" gives [":fire", "2:water"]. The key is matched without case and must be followed
     * by ':' or a digit (or end in ':' itself), so "moves:x" is no value of "move". Empty rests are left out.
     */
    public static String[] findValuesAfterKeyBeforeSpace(String spec, String key) {
        List<String> values = new ArrayList<>();
        for (String token : spec.split(" ")) {
            if (token.length() <= key.length() || !token.regionMatches(true, 0, key, 0, key.length())) {
                continue;
            }
            char next = token.charAt(key.length());
            if (key.endsWith(":") || next == ':' || Character.isDigit(next)) {
                values.add(token.substring(key.length()));
            }
        }
        return values.toArray(new String[0]);
    }

    /**
     * "poke_ball" and "POKE BALL" become "Poke Ball".
     */
    public static String capitalizeString(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        String[] words = text.replace('_', ' ').toLowerCase().split(" ");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    /**
     * A duration in ticks as hours, minutes and seconds, such as "1h 2m 5s"; leading zero parts are left out.
     */
    public static Component getFormattedDuration(long ticks) {
        long totalSeconds = Math.max(0, ticks) / 20;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("h ");
        }
        if (hours > 0 || minutes > 0) {
            builder.append(minutes).append("m ");
        }
        builder.append(seconds).append('s');
        return Component.literal(builder.toString());
    }
}
