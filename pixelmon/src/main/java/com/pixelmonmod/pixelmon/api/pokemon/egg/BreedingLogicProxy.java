/*
 * Holds one process-wide BreedingLogicFactory in a static field and exposes its operations as
 * static methods that forward each call unchanged. The field starts null, so setInstance must run
 * before any forwarding method is used; until then each of them throws NullPointerException, and
 * hasImplementation lets callers check first. calculateForm and calculatePalette have no static
 * forwarder here and are reached through getInstance().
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

public class BreedingLogicProxy {

    /**
     * Shared by every caller in the process; whatever setInstance stored last is the one used.
     */
    private static BreedingLogicFactory instance = null;

    public static boolean hasImplementation() {
        return instance != null;
    }

    /**
     * Replaces any earlier implementation; passing null puts the proxy back into the unset state.
     */
    public static void setInstance(BreedingLogicFactory instance) {
        BreedingLogicProxy.instance = instance;
    }

    /**
     * May return null when no implementation has been set.
     */
    public static BreedingLogicFactory getInstance() {
        return instance;
    }

    /**
     * Like the other forwarders, this adds no logic: results, exceptions and null handling all
     * come from the installed implementation.
     */
    public static Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo) { return instance.makeEgg(parentOne, parentTwo); }

    public static boolean canBreed(Pokemon parentOne, Pokemon parentTwo) { return instance.canBreed(parentOne, parentTwo); }

    public static Pokemon makeRandomEgg(Pokemon parentOne, Pokemon parentTwo) { return instance.makeRandomEgg(parentOne, parentTwo); }

    public static Species calculateSpecies(Pokemon parentOne, Pokemon parentTwo) { return instance.calculateSpecies(parentOne, parentTwo); }

    public static IVStore getIVsForEgg(Pokemon parentOne, Pokemon parentTwo) { return instance.getIVsForEgg(parentOne, parentTwo); }

    public static Nature getNatureForEgg(Pokemon parentOne, Pokemon parentTwo) { return instance.getNatureForEgg(parentOne, parentTwo); }

    public static PokeBall getPokeBall(Pokemon parentOne, Pokemon parentTwo) { return instance.getPokeBall(parentOne, parentTwo); }

    public static Holder<Growth> getEggGrowth(Pokemon parentOne, Pokemon parentTwo) { return instance.getEggGrowth(parentOne, parentTwo); }

    public static Ability getEggAbility(Stats form, Pokemon parentOne, Pokemon parentTwo) { return instance.getEggAbility(form, parentOne, parentTwo); }

    public static boolean shouldEggBeShiny(Pokemon parentOne, Pokemon parentTwo) { return instance.shouldEggBeShiny(parentOne, parentTwo); }

    public static Moveset getEggMoveset(Stats egg, Pokemon parentOne, Pokemon parentTwo) { return instance.getEggMoveset(egg, parentOne, parentTwo); }

    public static List<ImmutableAttack> getPokemonLevelupMoves(Stats egg, Pokemon parentOne, Pokemon parentTwo) { return instance.getPokemonLevelupMoves(egg, parentOne, parentTwo); }

    public static Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList) { return instance.getFirstFourMoves(masterAttackList); }

    public static List<ImmutableAttack> getEggMoves(Stats egg, Pokemon parent, Set<ImmutableAttack> allEggMoves) { return instance.getEggMoves(egg, parent, allEggMoves); }

    public static boolean canLearnVoltTackle(Species species, Pokemon parentOne, Pokemon parentTwo) { return instance.canLearnVoltTackle(species, parentOne, parentTwo); }

    public static List<ImmutableAttack> getFathersTMHMTutorMoves(Stats egg, Pokemon father) { return instance.getFathersTMHMTutorMoves(egg, father); }

    public static Pokemon findFather(Pokemon parentOne, Pokemon parentTwo) { return instance.findFather(parentOne, parentTwo); }

    public static Pokemon findMother(Pokemon parentOne, Pokemon parentTwo) { return instance.findMother(parentOne, parentTwo); }

    /**
     * SafeVarargs is needed because the method takes a generic varargs array of
     * RegistryValue<Species>, and it is permitted on this static method.
     */
    @SafeVarargs
    private static boolean checkIncense(Item itemTypeParent, Item itemTypeOther, Pokemon parentForEggLine, Item neededItem, RegistryValue<Species> baby, RegistryValue<Species>... parents) {
        return instance.checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, neededItem, baby, parents);
    }
}
