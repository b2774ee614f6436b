package com.pixelmonmod.pixelmon.api.pokemon.egg;

/**
 * A breeding group. Two Pokémon can produce an egg when one group of each can breed with the other.
 */
public interface EggGroup {

    int getId();

    String getKey();

    boolean canBreedWith(EggGroup other);
}
