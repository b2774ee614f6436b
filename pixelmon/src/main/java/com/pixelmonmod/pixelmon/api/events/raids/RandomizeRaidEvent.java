package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * The steps of rolling a new raid for a den. Cancelling any of them means no raid this time.
 */
public abstract class RandomizeRaidEvent extends Event implements ICancellableEvent {
    private final DenEntity den;

    protected RandomizeRaidEvent(DenEntity den) {
        this.den = den;
    }

    public DenEntity getDen() {
        return this.den;
    }

    /**
     * Whether the den gets a raid at all: the chance is rolled after posting.
     */
    public static class RollChance extends RandomizeRaidEvent {
        private float chance;

        public RollChance(DenEntity den, float chance) {
            super(den);
            this.chance = chance;
        }

        public float getChance() {
            return this.chance;
        }

        public void setChance(float chance) {
            this.chance = chance;
        }
    }

    /**
     * The spawns the raid Pokémon is picked from; listeners may change the set.
     */
    public static class SelectSpawnsEvent extends RandomizeRaidEvent {
        private final WeightedSet<RaidSpawn> spawns;

        public SelectSpawnsEvent(DenEntity den, WeightedSet<RaidSpawn> spawns) {
            super(den);
            this.spawns = spawns;
        }

        public WeightedSet<RaidSpawn> getSpawns() {
            return this.spawns;
        }
    }

    /**
     * The raid's star level, sampled from the chosen spawn's range; listeners may replace it.
     */
    public static class ChooseStarLevel extends RandomizeRaidEvent {
        private int stars;

        public ChooseStarLevel(DenEntity den, int stars) {
            super(den);
            this.stars = stars;
        }

        public int getStars() {
            return this.stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }
    }
}
