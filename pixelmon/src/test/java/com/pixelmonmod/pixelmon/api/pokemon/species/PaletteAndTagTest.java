/*
 * Checks species data loaded from the classpath: the form tags that mark legendaries and Ultra
 * Beasts, with the Beast Ball's catch bonus for a non-Ultra Beast, and palettes that exist for
 * only one gender of a form. It also checks a form's Pokédex spawning info built from a temporary
 * spawn set; that test swaps the shared standard spawn list and restores it in a finally block, so
 * later tests see the original sets.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic.BallLogic;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic.BeastBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.SimplifiedSpawning;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tags.TagEntry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Palettes and form tags as the species files give them, and a form's Pokédex spawns, asked where the mod asks them.
 */
class PaletteAndTagTest {

    /**
     * Starts the shared game and loads species once for the whole class.
     */
    @BeforeAll
    static void start() throws Exception {
        TestGame.get();
        PixelmonSpecies.loadFromClasspath();
    }

    @Test
    void formTagsTellLegendariesAndMythicalsAndTheBeastBallRateFollows() {
        Pokemon mewtwo = PokemonBuilder.builder().species(PixelmonSpecies.MEWTWO).level(70).build();
        Pokemon mew = PokemonBuilder.builder().species(PixelmonSpecies.MEW).level(30).build();
        assertTrue(mewtwo.getForm().getTags().isLegendary());
        // Without an argument both Mewtwo and Mew count as legendary; with the flag set to true,
        // Mew no longer does.
        assertTrue(mew.getForm().getTags().isLegendary());
        assertFalse(mew.getForm().getTags().isLegendary(true));
        assertFalse(mewtwo.getForm().getTags().isUltraBeast());
        // Mewtwo carries no Ultra Beast tag, and the test expects the Beast Ball bonus for it to
        // equal ULTRA_BEAST_RATE.
        assertEquals(BallLogic.ULTRA_BEAST_RATE, new BeastBall().getCatchBonus(null, null, null, mewtwo, null));
    }

    @Test
    void palettesComeFromTheGenderOfTheForm() {
        Pokemon female = PokemonBuilder.builder().species(PixelmonSpecies.BEAUTIFLY).gender(Gender.FEMALE).build();
        Pokemon male = PokemonBuilder.builder().species(PixelmonSpecies.BEAUTIFLY).gender(Gender.MALE).build();
        // A new Pokémon starts on the "none" palette; "rainbow" is listed for the female form
        // only, so setPalette refuses it for the male and returns false.
        assertTrue(female.isPalette("none"));
        assertTrue(female.hasPalette("rainbow"));
        assertFalse(male.hasPalette("rainbow"));
        assertFalse(male.setPalette("rainbow"));
        assertTrue(female.setPalette("rainbow"));
        // The sprite path after switching palette carries no palette name.
        assertEquals("pixelmon:textures/pokemon/sprites/267.png", female.getPalette().getSprite().toString());
        // Turning shiny on is reflected by the palette currently set.
        female.setShiny(true);
        assertTrue(female.getPalette().isShiny());
    }

    @Test
    void pokedexSpawnsJoinTheBiomesOfEntriesWithTheSameConditions() {
        // A copy of the shared list, so the finally block can put it back whatever the assertions
        // do.
        List<SpawnSet> standard = new ArrayList<>(PixelmonSpawning.standard);
        PixelmonSpawning.standard.clear();
        // Two Pidgey entries with the same rarity and DAY condition that differ only in biome.
        PixelmonSpawning.standard.add(SpawnSet.GSON.fromJson("{\"id\": \"pidgey\", \"spawnInfos\": ["
                + "{\"spec\": \"pidgey\", \"rarity\": 100, \"condition\": {\"times\": [\"DAY\"], \"biomes\": [\"minecraft:plains\"]}},"
                + "{\"spec\": \"pidgey\", \"rarity\": 100, \"condition\": {\"times\": [\"DAY\"], \"biomes\": [\"minecraft:forest\"]}}]}", SpawnSet.class));
        try {
            // fresh forms, whose Pokédex data is not built yet (read from the loaded map, not a cached registry value)
            PixelmonSpecies.loadFromClasspath();
            List<SimplifiedSpawning> spawns = PixelmonSpecies.fromNameOrDex("pidgey").orElseThrow().getDefaultForm().getPokedexData().get(0).spawningInfo();
            // The two entries merge into one spawning record whose biomes keep their listed order:
            // plains, then forest.
            assertEquals(1, spawns.size());
            assertEquals(List.of("minecraft:plains", "minecraft:forest"), spawns.get(0).biomes().stream().map(TagEntry::toString).toList());
        } finally {
            PixelmonSpawning.standard.clear();
            PixelmonSpawning.standard.addAll(standard);
        }
    }
}
