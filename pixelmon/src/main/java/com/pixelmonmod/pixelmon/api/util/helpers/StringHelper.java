package com.pixelmonmod.pixelmon.api.util.helpers;

/**
 * String formatting helpers.
 */
public class StringHelper {

    /**
     * Capitalises each underscore- or space-separated word and joins them with spaces:
     * "light_blue" gives "Light Blue".
     */
    public static String capitalizeString(String string) {
        StringBuilder builder = new StringBuilder();
        for (String word : string.split("[_ ]+")) {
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
}
