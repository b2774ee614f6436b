package com.pixelmonmod.pixelmon.api.pokemon.boss;

import java.util.Objects;

/**
 * How strong a boss Pokémon is: its level is multiplied and raised by extra levels. The tier "notboss" marks an
 * ordinary Pokémon.
 */
public class BossTier {

    public static final String NOT_BOSS = "notboss";

    private final String id;
    private final double levelMultiplier;
    private final int extraLevels;
    private final int weight;
    /** The items a defeated boss of this tier gives from the Poké Chest tiers 1, 2 and 3, and their sum. */
    public final int numTier1, numTier2, numTier3, numDroppedItems;

    public BossTier(String id, double levelMultiplier, int extraLevels, int weight) {
        this(id, levelMultiplier, extraLevels, weight, 0, 0, 0);
    }

    public BossTier(String id, double levelMultiplier, int extraLevels, int weight, int numTier1, int numTier2, int numTier3) {
        this.id = id;
        this.levelMultiplier = levelMultiplier;
        this.extraLevels = extraLevels;
        this.weight = weight;
        this.numTier1 = numTier1;
        this.numTier2 = numTier2;
        this.numTier3 = numTier3;
        this.numDroppedItems = numTier1 + numTier2 + numTier3;
    }

    public String getID() {
        return this.id;
    }

    public boolean isBoss() {
        return !NOT_BOSS.equals(this.id);
    }

    public double getLevelMultiplier() {
        return this.levelMultiplier;
    }

    public int getExtraLevels() {
        return this.extraLevels;
    }

    /**
     * How often the tier is drawn relative to the other boss tiers.
     */
    public int getWeight() {
        return this.weight;
    }

    /**
     * The level a Pokémon of the given level has as a boss of this tier.
     */
    public int getBossLevel(int level) {
        return (int) (level * this.levelMultiplier) + this.extraLevels;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BossTier other && other.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        return this.id;
    }
}
