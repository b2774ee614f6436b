/*
 * Reports the den, the raid's data, the raiding-side participants and whether they won. Unlike the
 * start event it is not cancellable, and every value is set once in the constructor.
 */
package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.neoforged.bus.api.Event;

/**
 * A raid battle at a den has ended.
 */
public class EndRaidEvent extends Event {
    private final DenEntity den;
    private final RaidData raid;
    private final BattleParticipant[] allyParticipants;
    private final boolean raidersWon;

    public EndRaidEvent(DenEntity den, RaidData raid, BattleParticipant[] allyParticipants, boolean raidersWon) {
        this.den = den;
        this.raid = raid;
        this.allyParticipants = allyParticipants;
        this.raidersWon = raidersWon;
    }

    public DenEntity getDen() {
        return this.den;
    }

    public RaidData getRaid() {
        return this.raid;
    }

    /**
     * The players and NPC allies on the raiding side.
     */
    public BattleParticipant[] getAllyParticipants() {
        // Returns the array passed to the constructor, not a copy, so any change to its elements
        // is seen by every holder.
        return this.allyParticipants;
    }

    public boolean didRaidersWin() {
        return this.raidersWon;
    }
}
