/*
 * Records which party slot a player picked for the raid, after checking that the raid isn't
 * starting and that the slot holds a Pokémon, then broadcasts the change.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.handler;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.SelectedPokemonRaidIntent;

import net.minecraft.server.level.ServerPlayer;

/**
 * Handles the intent to select a Pokemon.
 */
public class SelectedPokemonIntentHandler implements RaidIntentHandler<SelectedPokemonRaidIntent> {
    public static final SelectedPokemonIntentHandler INSTANCE = new SelectedPokemonIntentHandler();

    @Override
    public Class<SelectedPokemonRaidIntent> getIntentClass() {
        return SelectedPokemonRaidIntent.class;
    }

    @Override
    public void apply(ServerPlayer sender, RaidData data, SelectedPokemonRaidIntent intent) {
        if (data.isStarting()) return;

        PlayerPartyStorage party = sender.getPartyNow();
        Pokemon[] team = party.getAll();
        // The index comes from the client, so values outside the party array, such as -1 or
        // team.length, are dropped.
        if (intent.teamMember() < 0 || intent.teamMember() >= team.length) return;

        Pokemon selectedPokemon = team[intent.teamMember()];
        // Empty party slots hold null and can't be chosen.
        if (selectedPokemon == null) return;

        RaidData.RaidPlayer playerData = data.getPlayer(sender);
        // Both the slot index and the Pokémon are stored, so the choice stays tied to its party
        // position.
        playerData.updatePokemon(intent.teamMember(), selectedPokemon);

        // Every participant is refreshed, not just the sender, so lobbies show each player's pick.
        data.updateAll();
    }
}
