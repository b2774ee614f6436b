package com.pixelmonmod.pixelmon.api.pokemon;

/**
 * How much experience a species needs for each level (the six growth rates of the games).
 */
public enum ExperienceGroup {
    ERRATIC,
    FAST,
    MEDIUM_FAST,
    MEDIUM_SLOW,
    SLOW,
    FLUCTUATING;

    /**
     * The total experience a Pokémon of this group has on reaching the level; 0 at level 1 and below.
     */
    public int getExpForLevel(int level) {
        if (level <= 1) {
            return 0;
        }
        long n = level;
        long cube = n * n * n;
        long exp = switch (this) {
            case FAST -> 4 * cube / 5;
            case MEDIUM_FAST -> cube;
            case MEDIUM_SLOW -> 6 * cube / 5 - 15 * n * n + 100 * n - 140;
            case SLOW -> 5 * cube / 4;
            case ERRATIC -> {
                if (n <= 50) yield cube * (100 - n) / 50;
                if (n <= 68) yield cube * (150 - n) / 100;
                if (n <= 98) yield cube * ((1911 - 10 * n) / 3) / 500;
                yield cube * (160 - n) / 100;
            }
            case FLUCTUATING -> {
                if (n <= 15) yield cube * ((n + 1) / 3 + 24) / 50;
                if (n <= 36) yield cube * (n + 14) / 50;
                yield cube * (n / 2 + 32) / 50;
            }
        };
        return (int) Math.max(0, exp);
    }

    /**
     * The experience needed to go from the level to the next one.
     */
    public int getExpToNextLevel(int level) {
        return this.getExpForLevel(level + 1) - this.getExpForLevel(level);
    }
}
