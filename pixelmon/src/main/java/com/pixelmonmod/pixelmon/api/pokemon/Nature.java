/*
 * Gives each of 25 natures a raised stat and a lowered stat, and turns that pair into the stat
 * factor the stat maths applies. Natures can be found by name, by position or at random. Each also
 * names its translation key for display.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * A Pokémon's nature: raises one stat by 10% and lowers another by 10%. The five natures that would raise and
 * lower the same stat are neutral.
 */
public enum Nature implements ITranslatable {
    /**
     * Neutral natures store NONE for both stats rather than one stat against itself, and isNeutral
     * relies on that.
     */
    HARDY(BattleStatsType.NONE, BattleStatsType.NONE),
    SERIOUS(BattleStatsType.NONE, BattleStatsType.NONE),
    DOCILE(BattleStatsType.NONE, BattleStatsType.NONE),
    BASHFUL(BattleStatsType.NONE, BattleStatsType.NONE),
    QUIRKY(BattleStatsType.NONE, BattleStatsType.NONE),
    /**
     * The declaration order is the index that getNatureFromIndex reads, so inserting or reordering
     * constants changes which nature a stored index means.
     */
    LONELY(BattleStatsType.ATTACK, BattleStatsType.DEFENSE),
    BRAVE(BattleStatsType.ATTACK, BattleStatsType.SPEED),
    ADAMANT(BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK),
    NAUGHTY(BattleStatsType.ATTACK, BattleStatsType.SPECIAL_DEFENSE),
    BOLD(BattleStatsType.DEFENSE, BattleStatsType.ATTACK),
    RELAXED(BattleStatsType.DEFENSE, BattleStatsType.SPEED),
    IMPISH(BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK),
    LAX(BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE),
    TIMID(BattleStatsType.SPEED, BattleStatsType.ATTACK),
    HASTY(BattleStatsType.SPEED, BattleStatsType.DEFENSE),
    JOLLY(BattleStatsType.SPEED, BattleStatsType.SPECIAL_ATTACK),
    NAIVE(BattleStatsType.SPEED, BattleStatsType.SPECIAL_DEFENSE),
    MODEST(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.ATTACK),
    MILD(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.DEFENSE),
    QUIET(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPEED),
    RASH(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE),
    CALM(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.ATTACK),
    GENTLE(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.DEFENSE),
    SASSY(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED),
    CAREFUL(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPECIAL_ATTACK);

    private final BattleStatsType increasedStat;
    private final BattleStatsType decreasedStat;

    Nature(BattleStatsType increasedStat, BattleStatsType decreasedStat) {
        this.increasedStat = increasedStat;
        this.decreasedStat = decreasedStat;
    }

    public BattleStatsType getIncreasedStat() {
        return this.increasedStat;
    }

    public BattleStatsType getDecreasedStat() {
        return this.decreasedStat;
    }

    public boolean isNeutral() {
        return this.increasedStat == BattleStatsType.NONE;
    }

    /**
     * The factor this nature applies to the stat: 1.1, 0.9 or 1.
     */
    public float getMultiplier(BattleStatsType stat) {
        // The neutral check must come first: a neutral nature's increasedStat is NONE, so a call
        // with NONE would otherwise return 1.1.
        if (this.isNeutral()) {
            return 1.0F;
        }
        // For example, ADAMANT gives ATTACK 1.1, SPECIAL_ATTACK 0.9 and SPEED 1.0.
        if (stat == this.increasedStat) {
            return 1.1F;
        }
        if (stat == this.decreasedStat) {
            return 0.9F;
        }
        return 1.0F;
    }

    /**
     * The nature with the given name, without case; null when there is none.
     */
    public static Nature natureFromString(String name) {
        if (name == null) {
            return null;
        }
        for (Nature nature : values()) {
            // Surrounding spaces are ignored, so " adamant " finds ADAMANT, while an empty or
            // unknown name falls through to null.
            if (nature.name().equalsIgnoreCase(name.trim())) {
                return nature;
            }
        }
        return null;
    }

    public static Nature getRandomNature() {
        // The pick covers all constants, the five neutral ones included.
        return RandomHelper.getRandomElementFromArray(values());
    }

    public static Nature getNatureFromIndex(int index) {
        // An index out of range, such as -1 or 25, gives null rather than an exception, so callers
        // must handle null.
        return index < 0 || index >= values().length ? null : values()[index];
    }

    public String getTranslationKey() {
        // Locale.ROOT keeps the key the same on every system locale, for example
        // pixelmon.nature.quirky.
        return "pixelmon.nature." + this.name().toLowerCase(Locale.ROOT);
    }

    public MutableComponent getTranslatedName() {
        return Component.translatable(this.getTranslationKey());
    }

    public String getLocalizedName() {
        return this.getTranslatedName().getString();
    }
}
