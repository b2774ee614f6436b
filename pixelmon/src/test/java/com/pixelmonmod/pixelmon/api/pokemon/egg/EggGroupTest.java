/*
 * Looks up egg groups by name and checks which pairs may breed: a group with itself but not with
 * another, Ditto with others but not with Undiscovered, and Undiscovered with none, itself
 * included.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EggGroupTest {

    @Test
    void breedingRulesBetweenGroups() {
        EggGroup monster = PixelmonEggGroups.getEggGroup("monster").orElseThrow();
        // Names match regardless of case ("Ditto") and in underscore form ("water_1"); the water
        // lookup equals the WATER_1 constant.
        EggGroup ditto = PixelmonEggGroups.getEggGroup("Ditto").orElseThrow();
        EggGroup water1 = PixelmonEggGroups.getEggGroup("water_1").orElseThrow();
        EggGroup undiscovered = PixelmonEggGroups.getEggGroup("undiscovered").orElseThrow();

        assertEquals(PixelmonEggGroups.WATER_1, water1);
        assertTrue(monster.canBreedWith(monster));
        assertFalse(monster.canBreedWith(water1));
        assertTrue(monster.canBreedWith(ditto));
        assertTrue(ditto.canBreedWith(water1));
        assertFalse(ditto.canBreedWith(undiscovered));
        assertFalse(undiscovered.canBreedWith(undiscovered));
    }
}
