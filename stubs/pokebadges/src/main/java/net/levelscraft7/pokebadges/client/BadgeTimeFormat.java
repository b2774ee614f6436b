// Stand-in for PokeBadges' net.levelscraft7.pokebadges.client.BadgeTimeFormat: formats the time a badge was earned.
package net.levelscraft7.pokebadges.client;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class BadgeTimeFormat {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private BadgeTimeFormat() {
    }

    public static String formatEpochMillis(long epochMillis) {
        if (epochMillis <= 0L) return "Unknown";
        return FORMAT.format(Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()));
    }
}
