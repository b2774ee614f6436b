/*
 * Declares the pluggable breeding rules that BreedingLogicProxy forwards to: whether two parents
 * can breed, and how an egg's species, form, palette, IVs, nature, ball, growth, ability,
 * shininess and moves are chosen. Most methods take both parents, and those that depend on the
 * egg's form also take its Stats. makeEgg may yield an empty Optional, while makeRandomEgg returns
 * a Pokemon directly.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public interface BreedingLogicFactory {

    Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo);

    Stats calculateForm(Pokemon parentOne, Pokemon parentTwo, Species species);

    String calculatePalette(Pokemon parentOne, Pokemon parentTwo, Species species);

    boolean canBreed(Pokemon parentOne, Pokemon parentTwo);

    Pokemon makeRandomEgg(Pokemon parentOne, Pokemon parentTwo);

    Species calculateSpecies(Pokemon parentOne, Pokemon parentTwo);

    IVStore getIVsForEgg(Pokemon parentOne, Pokemon parentTwo);

    Nature getNatureForEgg(Pokemon parentOne, Pokemon parentTwo);

    PokeBall getPokeBall(Pokemon parentOne, Pokemon parentTwo);

    Holder<Growth> getEggGrowth(Pokemon parentOne, Pokemon parentTwo);

    Ability getEggAbility(Stats form, Pokemon parentOne, Pokemon parentTwo);

    boolean shouldEggBeShiny(Pokemon parentOne, Pokemon parentTwo);

    Moveset getEggMoveset(Stats egg, Pokemon parentOne, Pokemon parentTwo);

    List<ImmutableAttack> getPokemonLevelupMoves(Stats egg, Pokemon parentOne, Pokemon parentTwo);

    Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList);

    /**
     * Works on one parent at a time, given the full set of egg moves to pick from.
     */
    List<ImmutableAttack> getEggMoves(Stats egg, Pokemon parent, Set<ImmutableAttack> allEggMoves);

    boolean canLearnVoltTackle(Species species, Pokemon parentOne, Pokemon parentTwo);

    List<ImmutableAttack> getFathersTMHMTutorMoves(Stats egg, Pokemon father);

    Pokemon findFather(Pokemon parentOne, Pokemon parentTwo);

    Pokemon findMother(Pokemon parentOne, Pokemon parentTwo);

    /**
     * Takes item types and species registry values instead of two parents, with the parents'
     * species passed as a varargs list.
     */
    boolean checkIncense(Item itemTypeParent, Item itemTypeOther, Pokemon parentForEggLine, Item neededItem, RegistryValue<Species> baby, RegistryValue<Species>... parents);
}
