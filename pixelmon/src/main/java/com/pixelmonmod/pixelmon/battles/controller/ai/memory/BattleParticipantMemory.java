package com.pixelmonmod.pixelmon.battles.controller.ai.memory;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What an AI-controlled participant has seen of its opponents: each opposing Pokémon that came
 * out, by UUID, and the moves it used.
 */
public record BattleParticipantMemory(Map<UUID, PokemonMemory> memorizedPokemon) {

    private static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);

    public static final Codec<BattleParticipantMemory> CODEC = Codec.unboundedMap(UUID_CODEC, PokemonMemory.CODEC)
            .xmap(map -> new BattleParticipantMemory(new LinkedHashMap<>(map)), BattleParticipantMemory::memorizedPokemon);

    public BattleParticipantMemory() {
        this(new LinkedHashMap<>());
    }

    /**
     * Remembers that the Pokémon came out.
     */
    public PokemonMemory memorize(PixelmonWrapper pokemon) {
        return this.memorizedPokemon.computeIfAbsent(pokemon.getPokemonUUID(), uuid -> new PokemonMemory());
    }

    /**
     * Remembers that the Pokémon used the move.
     */
    public void memorizeAttack(PixelmonWrapper pokemon, Attack attack) {
        memorize(pokemon).remember(attack.getActualMove());
    }
}
