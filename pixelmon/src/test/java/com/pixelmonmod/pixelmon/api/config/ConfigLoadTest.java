/*
 * Tests YAML config loading through PixelmonConfigProxy. A reload writes default files with
 * comments and then reads hand-edited values into both the config objects and
 * PixelmonServerConfig. A key missing from a file keeps its default and is written back. A file
 * that cannot be parsed leaves the previous values and the file untouched. The tests also cover a
 * saved setting, the dimension lists and the Ultra Space multipliers. The config directory is
 * deleted before each test, so every test's first reload writes fresh defaults that the edits then
 * change by exact text replacement.
 */
package com.pixelmonmod.pixelmon.api.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigLoadTest {
    /**
     * The folder config/pixelmon in the game directory, set once after the game has started.
     */
    private static Path DIR;

    @BeforeAll
    static void start() throws Exception {
        TestGame.get();
        DIR = FMLPaths.GAMEDIR.get().resolve("config/pixelmon");
    }

    @BeforeEach
    void clean() throws IOException {
        if (Files.exists(DIR)) {
            try (Stream<Path> files = Files.walk(DIR)) {
                // Files.walk lists a directory before its contents; the reverse order deletes the
                // contents first, so each directory is already empty when its own delete runs.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /**
     * Asserts the text is there before replacing it, so a changed default fails here, with the
     * searched text as the message, instead of silently editing nothing.
     */
    private static void edit(String file, String from, String to) throws IOException {
        Path path = DIR.resolve(file);
        String text = Files.readString(path);
        assertTrue(text.contains(from), from);
        Files.writeString(path, text.replace(from, to));
    }

    @Test
    void reloadWritesDefaultsWithCommentsThenReadsEditedValues() throws IOException {
        PixelmonConfigProxy.reload();
        String general = Files.readString(DIR.resolve("config.yml"));
        // Checks the exact layout: the comment line directly above the key, with the default of
        // 100.
        assertTrue(general.contains("# The maximum level that a Pokémon can be.\nmax-level: 100\n"));
        assertTrue(Files.readString(DIR.resolve("quests.yml")).contains("quest-max-range: 500"));
        assertTrue(Files.exists(DIR.resolve("graphics.yml")));
        assertTrue(Files.exists(DIR.resolve("structures.yml")));
        assertEquals(100, PixelmonServerConfig.maxLevel);

        edit("config.yml", "max-level: 100", "max-level: 50");
        // The two leading spaces match a key nested inside a section.
        edit("config.yml", "  afk-timer-turn-seconds: 15", "  afk-timer-turn-seconds: 20");
        // Removes the key line completely, to test a key missing from the file.
        edit("config.yml", "starter-on-join: true\n", "");
        edit("quests.yml", "quest-max-range: 500", "quest-max-range: 250");
        edit("items.yml", "effect: minecraft:jump_boost", "effect: speed");
        edit("dimensions.yml", "tumblestone-growth-chance: 0.2", "tumblestone-growth-chance: 0.5");
        PixelmonConfigProxy.reload();

        assertEquals(50, PixelmonConfigProxy.getGeneral().getMaxLevel());
        // The static PixelmonServerConfig field follows the reloaded value too.
        assertEquals(50, PixelmonServerConfig.maxLevel);
        assertEquals(20, PixelmonConfigProxy.getAFKHandler().getAfkTimerTurnSeconds());
        assertEquals(250, PixelmonConfigProxy.getQuests().getQuestMaxRange());
        assertTrue(PixelmonConfigProxy.getGeneral().isStarterOnJoin(), "a key missing from the file keeps its default");
        assertEquals(ResourceLocation.withDefaultNamespace("speed"), PixelmonConfigProxy.getItems().getEvoStoneEffect(EnumEvolutionStone.Sunstone).orElseThrow().effect());
        assertEquals(0.5F, PixelmonConfigProxy.getDimensions().getTumblestoneGrowthChance());
        // A list left unedited keeps its default entries.
        assertTrue(PixelmonConfigProxy.getDimensions().getRareFossils().contains("old_amber"));
        String rewritten = Files.readString(DIR.resolve("config.yml"));
        // The file is written back with the edited value kept and the removed key restored.
        assertTrue(rewritten.contains("max-level: 50") && rewritten.contains("starter-on-join: true"));
    }

    @Test
    void unreadableFileKeepsPreviousValuesAndIsLeftAlone() throws IOException {
        PixelmonConfigProxy.reload();
        // An unclosed bracket makes the YAML impossible to parse.
        edit("quests.yml", "quest-max-range: 500", "quest-max-range: [not a number");
        String broken = Files.readString(DIR.resolve("quests.yml"));
        PixelmonConfigProxy.reload();
        assertEquals(500, PixelmonConfigProxy.getQuests().getQuestMaxRange());
        // The broken file must stay exactly as written, so a reload does not replace a user's file
        // with defaults.
        assertEquals(broken, Files.readString(DIR.resolve("quests.yml")));
    }

    @Test
    void savedSettingSurvivesReload() {
        PixelmonConfigProxy.reload();
        PixelmonConfigProxy.getGraphics().setShouldSendToasts(false);
        // save() writes the change to the file, and the following reload must read false back from
        // it.
        PixelmonConfigProxy.getGraphics().save();
        PixelmonConfigProxy.reload();
        assertFalse(PixelmonConfigProxy.getGraphics().shouldSendToasts());
    }

    @Test
    void bothGenListWinsOverOldGenList() throws IOException {
        PixelmonConfigProxy.reload();
        // Puts the overworld on the old-gen list. As the message below says, it is also on the
        // list of dimensions with both generations, and that list takes priority.
        edit("config.yml", "old-gen-dimensions: []", "old-gen-dimensions:\n- minecraft:overworld\n- pixelmon:old");
        PixelmonConfigProxy.reload();
        GeneralConfig general = PixelmonConfigProxy.getGeneral();
        assertTrue(general.usesGen8Features(dimension("minecraft:overworld")), "overworld is on both lists");
        // A dimension only on the old-gen list does not use Gen 8 features, while one on neither
        // list does.
        assertFalse(general.usesGen8Features(dimension("pixelmon:old")));
        assertTrue(general.usesGen8Features(dimension("pixelmon:other")));
    }

    @Test
    void ultraSpaceGigantamaxRateFollowsItsOwnMultiplier() throws IOException {
        PixelmonConfigProxy.reload();
        edit("spawning/ultra_space.yml", "ultra-space-hidden-ability-multiplier: 0.5", "ultra-space-hidden-ability-multiplier: 2.0");
        PixelmonConfigProxy.reload();
        // Created once yet still sees the later reload, so its getters read the current config on
        // every call.
        SpawningGeneralConfig spawning = new SpawningGeneralConfig();
        assertEquals(300F, spawning.getHiddenAbilityRate(UltraSpace.WORLD));
        // A multiplier of -1 is not applied to the base rate: the rate itself is -1.
        assertEquals(-1F, spawning.getGigantamaxFactorRate(UltraSpace.WORLD), "-1 by default: no Gigantamax Factor in Ultra Space");
        edit("spawning/ultra_space.yml", "ultra-space-gigantamax-factor-multiplier: -1.0", "ultra-space-gigantamax-factor-multiplier: 0.5");
        PixelmonConfigProxy.reload();
        // The base rate times the multiplier: the overworld's 512 × 0.5 = 256.
        assertEquals(256F, spawning.getGigantamaxFactorRate(UltraSpace.WORLD));
        assertEquals(512F, spawning.getGigantamaxFactorRate(Level.OVERWORLD));
    }

    /**
     * Builds a key in the minecraft:dimension registry; the id is parsed with its own namespace.
     */
    private static ResourceKey<Level> dimension(String id) {
        return ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.parse(id));
    }
}
