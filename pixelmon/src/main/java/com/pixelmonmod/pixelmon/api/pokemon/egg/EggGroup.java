/*
 * Defines a breeding group with an index, a key and translatable text, and checks whether two
 * genders or other groups allow breeding.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.List;

public interface EggGroup extends ITranslatable {

    int getIndex();

    String getKey();

    boolean canBreed(Gender genderOne, Gender genderTwo);

    boolean canBreedWith(List<EggGroup> eggGroups);

    boolean canBreedWith(EggGroup... eggGroups);

    boolean canBreedWith(EggGroup eggGroup);
}
