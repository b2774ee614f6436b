package com.pixelmonmod.api.pokemon.requirement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Spec strings read with the requirements the started mod registers (PixelmonRequirements, StatueRequirements).
 */
class RegisteredRequirementsTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.get();
        PixelmonSpecies.loadFromClasspath();
    }

    private static Pokemon create(String spec) {
        return PokemonSpecificationProxy.create(spec).get().create();
    }

    private static boolean matches(String spec, Pokemon pokemon) {
        return PokemonSpecificationProxy.create(spec).get().matches(pokemon);
    }

    @Test
    void fossilTypeAndNumberedTypeSpecsMatchAndCreate() {
        Pokemon tyrantrum = create("tyrantrum");
        Pokemon pikachu = create("pikachu");
        assertTrue(matches("fossil", tyrantrum));
        assertFalse(matches("fossil", pikachu));
        assertTrue(matches("isfossil:false", pikachu));
        // A fossil spec picks a species whose default form is a fossil.
        assertTrue(create("fossil").getForm().getTags().isFossil());

        Pokemon gyarados = create("gyarados");
        assertTrue(matches("type:flying", gyarados));
        assertTrue(matches("type2:flying", gyarados));
        assertFalse(matches("type1:flying", gyarados));
        assertFalse(matches("pikachu type:water", pikachu));
        assertFalse(PokemonSpecificationProxy.create("type3:water").wasSuccess());
        assertFalse(PokemonSpecificationProxy.create("type:banana").wasSuccess());

        // Statues read their type requirement from the statue spec proxy.
        var statueType = StatueSpecificationProxy.getRequirements().get(0);
        var parsed = statueType.create("type2:flying");
        assertTrue(parsed.wasSuccess());
        assertEquals(1, parsed.get().size());
        assertTrue(parsed.get().get(0).isDataMatch(gyarados));
        assertFalse(parsed.get().get(0).isDataMatch(pikachu));
    }

    @Test
    void movePPSpecWithoutPPOrOnAnEmptySlotIsHandled() {
        // A slot with no PP after it is a parse error, not an exception.
        assertFalse(PokemonSpecificationProxy.create("pikachu pp:2").wasSuccess());
        // Setting the PP of an empty slot leaves the moveset as it is.
        Pokemon pikachu = create("pikachu");
        pikachu.getMoveset().clear();
        PokemonSpecificationProxy.create("pp:4:5").get().apply(pikachu);
        assertTrue(pikachu.getMoveset().isEmpty());
    }

    /** A type slot counts from 1: slot 0 is refused when the spec is read, for Pokémon and statues alike. */
    @Test
    void typeSlotZeroIsRefused() {
        assertFalse(PokemonSpecificationProxy.create("type0:water").wasSuccess());
        assertFalse(StatueSpecificationProxy.getRequirements().get(0).create("type0:water").wasSuccess());
    }
}
