/*
 * Gives listeners the den, the raid data, the raiding-side participants, the raided Pokémon and
 * the participant fighting as the boss. It implements ICancellableEvent, so a listener can cancel
 * it. Every value is final and read through a getter.
 */
package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.raids.RaidBossPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A raid battle is about to start at a den. Cancelling aborts the raid.
 */
public class StartRaidEvent extends Event implements ICancellableEvent {
    private final DenEntity den;
    private final RaidData raid;
    private final BattleParticipant[] allyParticipants;
    /**
     * The raided Pokémon's data, held apart from bossParticipant, which is its side in the battle.
     */
    private final Pokemon raidPokemon;
    private final RaidBossPixelmonParticipant bossParticipant;

    public StartRaidEvent(DenEntity den, RaidData raid, BattleParticipant[] allyParticipants, Pokemon raidPokemon, RaidBossPixelmonParticipant bossParticipant) {
        this.den = den;
        this.raid = raid;
        this.allyParticipants = allyParticipants;
        this.raidPokemon = raidPokemon;
        this.bossParticipant = bossParticipant;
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
        // Returns the stored array itself, so changes to its elements are shared with every other
        // holder.
        return this.allyParticipants;
    }

    public Pokemon getRaidPokemon() {
        return this.raidPokemon;
    }

    public RaidBossPixelmonParticipant getBossParticipant() {
        return this.bossParticipant;
    }
}
