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

    public BossTier(String id, double levelMultiplier, int extraLevels, int weight) {
        this.id = id;
        this.levelMultiplier = levelMultiplier;
        this.extraLevels = extraLevels;
        this.weight = weight;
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
