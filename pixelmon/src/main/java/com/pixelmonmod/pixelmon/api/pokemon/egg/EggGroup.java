package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

/**
 * A breeding group. Two Pokémon can produce an egg when one group of each can breed with the other.
 */
public interface EggGroup extends ITranslatable {

    int getId();

    String getKey();

    boolean canBreedWith(EggGroup other);
}
