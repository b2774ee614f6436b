/*
 * Holds both sides of a battle a wild Pokémon starts against a player: the player, their
 * participant and Pokémon, and the attacking mob with its participant. All five values are set
 * once in the constructor and only read through getters. The event is not cancellable and has no
 * setters, so listeners can observe the battle's setup but not stop or change it through this
 * event.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;

/**
 * A wild Pokémon has gone for a player, and the battle between them is about to start.
 */
public class WildPixelmonAttackEvent extends Event {
    private final ServerPlayer player;
    private final PlayerParticipant playerParticipant;
    private final Pokemon playerPokemon;
    /**
     * Typed as a plain Mob, so a listener needs to check its type before using anything specific
     * to Pokémon entities.
     */
    private final Mob attacker;
    /**
     * Typed as the general BattleParticipant, unlike the player's side, which is a
     * PlayerParticipant.
     */
    private final BattleParticipant attackerParticipant;

    /**
     * No argument is checked for null; each getter returns exactly the reference passed here.
     */
    public WildPixelmonAttackEvent(ServerPlayer player, PlayerParticipant playerParticipant, Pokemon playerPokemon, Mob attacker, BattleParticipant attackerParticipant) {
        this.player = player;
        this.playerParticipant = playerParticipant;
        this.playerPokemon = playerPokemon;
        this.attacker = attacker;
        this.attackerParticipant = attackerParticipant;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public PlayerParticipant getPlayerParticipant() {
        return this.playerParticipant;
    }

    /**
     * The player's Pokémon that goes into the battle.
     */
    public Pokemon getPlayerPokemon() {
        return this.playerPokemon;
    }

    public Mob getAttacker() {
        return this.attacker;
    }

    public BattleParticipant getAttackerParticipant() {
        return this.attackerParticipant;
    }
}
