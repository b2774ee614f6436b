/*
 * Breeds two level 20 Pikachu of opposite gender through BreedingLogicProxy and checks what held
 * items and parents pass on. An Everstone on the father gives the egg his nature, the egg is Pichu
 * in the mother's ball, and a Destiny Knot on the mother passes at least five IVs.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BreedingLogicTest {

    /**
     * Starts the shared game and loads species data once for both tests.
     */
    @BeforeAll
    static void start() throws Exception {
        TestGame.get();
        PixelmonSpecies.loadFromClasspath();
    }

    @Test
    void eggTakesTheEverstoneNatureAndTheMothersBall() {
        Pokemon father = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.MALE).level(20).build();
        Pokemon mother = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.FEMALE).level(20).build();
        // The father's nature is set and he holds the Everstone, so HARDY in the egg can only come
        // from him.
        father.setNature(Nature.HARDY);
        father.setHeldItem(new ItemStack(ItemRegistration.EVER_STONE.value()));

        // makeEgg returns an Optional; orElseThrow fails the test if the pair gives no egg.
        Pokemon egg = BreedingLogicProxy.makeEgg(father, mother).orElseThrow();

        assertTrue(egg.isEgg());
        // the egg is of the parents' base evolution: Pichu
        assertTrue(egg.getSpecies().is(PixelmonSpecies.PICHU));
        assertEquals(Nature.HARDY, egg.getNature());
        assertEquals(mother.getBall(), egg.getBall());
    }

    @Test
    void destinyKnotPassesFiveIVs() {
        Pokemon father = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.MALE).level(20).build();
        Pokemon mother = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.FEMALE).level(20).build();
        // Both parents have every IV at 31, so any inherited IV is 31; the sixth may be rolled and
        // still happen to be 31, which is why the check is at least five rather than exactly five.
        father.getIVs().maximizeIVs();
        mother.getIVs().maximizeIVs();
        mother.setHeldItem(new ItemStack(ItemRegistration.DESTINY_KNOT.value()));

        int[] ivs = BreedingLogicProxy.getIVsForEgg(father, mother).getArray();

        assertTrue(Arrays.stream(ivs).filter(iv -> iv == 31).count() >= 5);
    }
}
