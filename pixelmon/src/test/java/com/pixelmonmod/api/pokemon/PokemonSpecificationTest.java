/*
 * Tests parsing of Pokémon specification strings and how a parsed spec creates and matches
 * Pokémon. The shared game is started and species are loaded once before all tests, and the
 * requirement kinds the strings use are registered then. Specs are then parsed, used to create
 * Pokémon, and checked against those Pokémon or against other specs. The boss requirement is
 * constructed directly rather than parsed.
 */
package com.pixelmonmod.api.pokemon;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.impl.GenderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IsBossRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalNOTRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalOrRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShinyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PokemonSpecificationTest {

    @BeforeAll
    static void load() throws Exception {
        // TestGame.get starts the shared game once and makes its server the current one again if
        // another test replaced it.
        TestGame.get();
        PixelmonSpecies.loadFromClasspath();
        // Only these six requirement kinds are registered for parsing; IsBossRequirement is built
        // directly in its own test.
        PokemonSpecificationProxy.register(new SpeciesRequirement());
        PokemonSpecificationProxy.register(new LevelRequirement());
        PokemonSpecificationProxy.register(new ShinyRequirement());
        PokemonSpecificationProxy.register(new GenderRequirement());
        PokemonSpecificationProxy.register(new LogicalOrRequirement());
        PokemonSpecificationProxy.register(new LogicalNOTRequirement());
    }

    @Test
    void specCreatesAndMatchesPokemon() {
        // A bare species name followed by two key:value parts, separated by spaces.
        PokemonSpecification spec = PokemonSpecificationProxy.create("pikachu lvl:50 gender:female").get();
        Pokemon pokemon = spec.create();
        assertTrue(pokemon.getSpecies().is(PixelmonSpecies.PIKACHU));
        assertEquals(50, pokemon.getPokemonLevel());
        assertEquals(Gender.FEMALE, pokemon.getGender());
        assertTrue(spec.matches(pokemon));
        // it knows the last four moves its form learns up to that level
        java.util.List<com.pixelmonmod.pixelmon.battles.attacks.Attack> learnt = pokemon.getForm().getMoves().getAllLevelUpMovesUpTo(50);
        assertEquals(learnt.subList(learnt.size() - 4, learnt.size()).toString(),
                java.util.stream.IntStream.range(0, pokemon.getMoveset().size()).mapToObj(pokemon.getMoveset()::get).toList().toString());

        // At level 49 the lvl:50 requirement fails, so the spec no longer matches; the magikarp
        // spec fails on species alone.
        pokemon.setLevel(49);
        assertFalse(spec.matches(pokemon));
        assertFalse(PokemonSpecificationProxy.create("magikarp").get().matches(pokemon));
    }

    @Test
    void aSpecsFormGivesItsMovesAndAbility() {
        // A form given in the spec decides the moves and ability: alolan Sandshrew at level 20 is
        // expected to know Metal Claw and have Snow Cloak.
        Pokemon sandshrew = PokemonSpecificationProxy.create("sandshrew form:alolan lvl:20").get().create();
        assertTrue(sandshrew.getMoveset().hasAttack(AttackRegistry.METAL_CLAW));
        assertEquals("SnowCloak", sandshrew.getAbility().getName());
    }

    @Test
    void badValuesAndUnknownKeysFailTheParse() {
        // A non-numeric level and an unregistered key both make wasSuccess false rather than
        // throwing.
        ParseAttempt<PokemonSpecification> badLevel = PokemonSpecificationProxy.create("pikachu lvl:abc");
        assertFalse(badLevel.wasSuccess());
        assertFalse(PokemonSpecificationProxy.create("pikachu flavour:sweet").wasSuccess());
    }

    @Test
    void orAndNotCombineSubSpecs() {
        Pokemon pokemon = PokemonSpecificationProxy.create("pikachu lvl:10").get().create();
        // Within or:, alternatives are split by | and a comma joins requirements inside one
        // alternative, so pikachu,lvl:10 needs both. At lvl:11 every alternative fails for a level
        // 10 Pikachu.
        assertTrue(PokemonSpecificationProxy.create("or:magikarp|pikachu,lvl:10").get().matches(pokemon));
        assertFalse(PokemonSpecificationProxy.create("or:magikarp|pikachu,lvl:11").get().matches(pokemon));
        // not: negates the sub-spec after it: the level 10 Pikachu fails lvl:11, so not:lvl:11
        // holds, while not:pikachu fails.
        assertTrue(PokemonSpecificationProxy.create("pikachu not:lvl:11").get().matches(pokemon));
        assertFalse(PokemonSpecificationProxy.create("not:pikachu").get().matches(pokemon));
    }

    @Test
    void isBossFalseMakesTheEntityNoBoss() throws Exception {
        // The entity is built in the shared server's overworld but is never added to it.
        PixelmonEntity entity = new PixelmonEntity(TestGame.get().getServer().overworld(), PokemonSpecificationProxy.create("pikachu").get().create());
        // applyMinecraft sets the boss state in both directions: true makes the entity a boss and
        // false clears it, after which the false requirement matches the entity.
        new IsBossRequirement(true).applyMinecraft(entity);
        assertTrue(entity.isBossPokemon());
        new IsBossRequirement(false).applyMinecraft(entity);
        assertFalse(entity.isBossPokemon());
        assertTrue(new IsBossRequirement(false).isMinecraftMatch(entity));
    }
}
