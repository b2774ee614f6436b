package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.Optional;

/**
 * The standard rules: a male and a female sharing an egg group, or any breedable Pokémon with a
 * Ditto. The egg is the base evolution of the mother, or of the non-Ditto parent.
 */
public class PixelmonBreedingLogic implements BreedingLogicFactory {

    @Override
    public Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo) {
        if (!canBreed(parentOne, parentTwo)) {
            return Optional.empty();
        }
        Pokemon mother = findMother(parentOne, parentTwo);
        Species species = mother.getForm().getBaseEvolution();
        Pokemon egg = PokemonFactory.create(species);
        egg.makeEgg();
        return Optional.of(egg);
    }

    public boolean canBreed(Pokemon parentOne, Pokemon parentTwo) {
        if (parentOne == null || parentTwo == null || parentOne.isEgg() || parentTwo.isEgg()
                || parentOne.isUnbreedable() || parentTwo.isUnbreedable()) {
            return false;
        }
        boolean dittoOne = parentOne.getSpecies().is(PixelmonSpecies.DITTO);
        boolean dittoTwo = parentTwo.getSpecies().is(PixelmonSpecies.DITTO);
        if (!dittoOne && !dittoTwo) {
            Gender one = parentOne.getGender();
            Gender two = parentTwo.getGender();
            if (one == Gender.NONE || two == Gender.NONE || one == two) {
                return false;
            }
        }
        for (EggGroup groupOne : parentOne.getForm().getEggGroups()) {
            for (EggGroup groupTwo : parentTwo.getForm().getEggGroups()) {
                if (groupOne.canBreedWith(groupTwo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The female parent; with a Ditto, the other parent whatever its gender.
     */
    public Pokemon findMother(Pokemon parentOne, Pokemon parentTwo) {
        if (parentOne.getSpecies().is(PixelmonSpecies.DITTO)) {
            return parentTwo;
        }
        if (parentTwo.getSpecies().is(PixelmonSpecies.DITTO)) {
            return parentOne;
        }
        return parentOne.getGender() == Gender.FEMALE ? parentOne : parentTwo;
    }
}
