package com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.type;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.BattleParticipantMemory;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.PokemonMemory;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.MemoryMode;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Knowledge is limited to Pokémon the participant has memorized, so unseen moves and team members
 * stay unknown.
 */
public class StandardMemoryMode implements MemoryMode {
    public static final StandardMemoryMode INSTANCE = new StandardMemoryMode();

    private StandardMemoryMode() {}

    /**
     * Retrieves the memorized moveset of the given Pokémon that is linked to the {@link ContextKeys#AI_MEMORY AI memory} of
     * the given participant.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public List<Attack> getAttacks(BattleParticipant participant, PixelmonWrapper opponent) {
        BattleParticipantMemory memory = participant.get(ContextKeys.AI_MEMORY);
        // Without AI memory the AI acts as if it knows nothing about the opponent.
        if (memory == null)
            return List.of();

        // Memory is keyed by Pokémon UUID; a Pokémon never memorized yields no known attacks.
        PokemonMemory memorizedPokemon = memory.memorizedPokemon().get(opponent.getPokemonUUID());
        return memorizedPokemon == null ? List.of() : memorizedPokemon.getAttacks();
    }

    /**
     * Retrieves the memorized Pokémon linked to the {@link ContextKeys#AI_MEMORY AI memory} of the given
     * participant that are in a party, can still battle and are not the given Pokémon.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public List<PixelmonWrapper> getSwitches(BattleParticipant participant, PixelmonWrapper opponent) {
        BattleParticipantMemory memory = participant.get(ContextKeys.AI_MEMORY);
        if (memory == null)
            return List.of();

        // Six is only a starting capacity; the list grows if more Pokémon qualify.
        ArrayList<PixelmonWrapper> team = new ArrayList<>(6);
        // Result order follows the memory map's key order, so consistency between calls depends on
        // that map.
        for (UUID uuid : memory.memorizedPokemon().keySet()) {
            // The lookup goes through the battle controller; UUIDs with no party Pokémon resolve
            // to null and are skipped.
            PixelmonWrapper pokemon = participant.bc.getPartyPokemonFromUUID(uuid);
            if (pokemon != null && pokemon.canBattle() && pokemon != opponent) {
                team.add(pokemon);
            }
        }
        return team;
    }
}
