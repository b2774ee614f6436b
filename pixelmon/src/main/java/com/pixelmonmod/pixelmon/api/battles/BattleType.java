package com.pixelmonmod.pixelmon.api.battles;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * The format of a battle: how many Pokémon each side has out at once.
 */
public enum BattleType {
    SINGLE(1),
    DOUBLE(2),
    TRIPLE(3),
    ROTATION(3),
    HORDE(1),
    RAID(1);

    public static final Codec<BattleType> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), type -> type.name().toLowerCase(Locale.ROOT));

    private final int numPokemon;

    BattleType(int numPokemon) {
        this.numPokemon = numPokemon;
    }

    /**
     * How many Pokémon each side has out at once.
     */
    public int getNumPokemon() {
        return this.numPokemon;
    }

    /**
     * How many Pokémon each participant has out when the given number of participants share a
     * side: the side's Pokémon split among them, at least one each.
     */
    public int getParticipantPokemonCount(int participantsOnSide) {
        return Math.max(1, this.numPokemon / Math.max(1, participantsOnSide));
    }
}
