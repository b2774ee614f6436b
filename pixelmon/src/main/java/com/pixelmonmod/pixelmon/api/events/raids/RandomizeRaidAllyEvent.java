package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * The steps of picking an NPC ally for a raid.
 */
public abstract class RandomizeRaidAllyEvent extends Event {
    private final RaidData raid;

    protected RandomizeRaidAllyEvent(RaidData raid) {
        this.raid = raid;
    }

    public RaidData getRaid() {
        return this.raid;
    }

    /**
     * The allies one is picked from; listeners may change the set.
     */
    public static class SelectAlliesEvent extends RandomizeRaidAllyEvent implements ICancellableEvent {
        private final WeightedSet<RaidAlly> allies;

        public SelectAlliesEvent(RaidData raid, WeightedSet<RaidAlly> allies) {
            super(raid);
            this.allies = allies;
        }

        public WeightedSet<RaidAlly> getAllies() {
            return this.allies;
        }
    }

    /**
     * The ally that was picked; listeners may swap it.
     */
    public static class SelectAllyEvent extends RandomizeRaidAllyEvent {
        private RaidAlly ally;

        public SelectAllyEvent(RaidData raid, RaidAlly ally) {
            super(raid);
            this.ally = ally;
        }

        public RaidAlly getAlly() {
            return this.ally;
        }

        public void setAlly(RaidAlly ally) {
            this.ally = ally;
        }
    }
}
