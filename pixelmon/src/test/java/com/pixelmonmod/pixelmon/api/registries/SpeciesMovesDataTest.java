/*
 * Checks the shipped species and move data against plain-text lists on the test classpath, then
 * runs two battles in the test game. The data tests read the JSON files directly, and shippedMoves
 * gives the set of attack names that every learnset entry must belong to. In the text lists, a
 * line starting with # is skipped. A passage of the README supplies the moves that may be missing.
 * The battle tests start a frozen, unregistered battle between the player's Mewtwo and a wild
 * Pokémon, then drive it by hand.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The moves the shipped species data names: every form learns a move at level 1, so a new Pokémon knows one, every
 * form has a catch rate, an experience group and a base experience yield (so it can be caught and levels up) and the egg
 * groups @pkmn/dex 0.10.11 gives it (the test resource lists them), no file lists a form twice, and each move named by level, tutor or TM is one of the shipped moves; Recover heals as the games' Recover does; a battle AI
 * weighing a stat move of a learnset leaves the battle as it was.
 */
class SpeciesMovesDataTest {

    /**
     * Returns the raw element rather than an object, because moves.json is an array while species
     * files are objects.
     */
    private static JsonElement read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader);
        }
    }

    /**
     * Collects each entry's attackName from battle/moves.json. Species files must name moves with
     * exactly these strings.
     */
    private static Set<String> shippedMoves(Path base) throws IOException {
        Set<String> moves = new HashSet<>();
        for (JsonElement move : read(base.resolve("battle/moves.json")).getAsJsonArray()) {
            moves.add(move.getAsJsonObject().get("attackName").getAsString());
        }
        return moves;
    }

    @Test
    void everyFormLearnsShippedMoves() throws IOException, URISyntaxException {
        Path base = Path.of(SpeciesMovesDataTest.class.getClassLoader().getResource("data/pixelmon").toURI());
        Set<String> moves = shippedMoves(base);
        Map<String, Set<String>> eggGroups = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(SpeciesMovesDataTest.class.getClassLoader().getResource("species-egg-groups.txt").toURI()))) {
            // A line holds comma-separated egg groups, then the keys that share them, all
            // separated by spaces. For example, "a,b 1 2/x" maps both key 1 and key 2/x to {a, b}.
            String[] parts = line.split(" ");
            // Comment lines fail the loop condition at once, so they store nothing.
            for (int i = 1; !line.startsWith("#") && i < parts.length; i++) {
                eggGroups.put(parts[i], Set.of(parts[0].split(","))); // a number, or number/form
            }
        }
        List<Path> species;
        try (Stream<Path> files = Files.list(base.resolve("species"))) {
            species = files.filter(file -> !file.endsWith("000_missingno.json")).sorted().toList(); // the placeholder is no species of the games
        }
        for (Path file : species) {
            JsonObject json = read(file).getAsJsonObject();
            JsonArray forms = json.getAsJsonArray("forms");
            // The dex is read as a string so it can be joined with a form name into a lookup key.
            String dex = json.get("dex").getAsString();
            Set<String> names = new HashSet<>();
            for (JsonElement form : forms) {
                JsonObject learnt = form.getAsJsonObject().getAsJsonObject("moves");
                String name = form.getAsJsonObject().get("name").getAsString();
                String where = file.getFileName() + " " + name;
                // Set.add returns false for a name already seen in this file, which catches a form
                // listed twice.
                assertTrue(names.add(name), where + " is listed twice");
                Set<String> groups = new HashSet<>();
                form.getAsJsonObject().getAsJsonArray("eggGroups").forEach(group -> groups.add(group.getAsString()));
                // A key of the form dex/form name wins over the plain dex key. If neither key
                // exists, the expected value is null and never equals the set, so every form must
                // be covered by the list.
                assertEquals(eggGroups.getOrDefault(dex + "/" + name, eggGroups.get(dex)), groups, where + " egg groups");
                JsonArray first = learnt.getAsJsonObject("levelUpMoves").getAsJsonArray("1");
                // first is null when levelUpMoves has no "1" key. It is checked before isEmpty, so
                // the assertion message reports the gap instead of a null-pointer exception.
                assertTrue(first != null && !first.isEmpty(), where + " learns no move at level 1");
                assertTrue(form.getAsJsonObject().getAsJsonObject("spawn").has("baseExp"), where + " has no base experience yield");
                // A catch rate of 0 counts as missing.
                assertTrue(form.getAsJsonObject().has("catchRate") && form.getAsJsonObject().get("catchRate").getAsInt() > 0, where + " has no catch rate");
                assertTrue(form.getAsJsonObject().has("experienceGroup"), where + " has no experience group");
                // Each key of levelUpMoves is a level and maps to an array of move names, all of
                // which must be shipped.
                for (Map.Entry<String, JsonElement> level : learnt.getAsJsonObject("levelUpMoves").entrySet()) {
                    level.getValue().getAsJsonArray().forEach(move -> assertTrue(moves.contains(move.getAsString()), where + ": " + move));
                }
                // A form without tmMoves throws here, while tutorMoves is checked only when
                // present.
                learnt.getAsJsonArray("tmMoves").forEach(move -> assertTrue(moves.contains(move.getAsString()), where + ": " + move));
                if (learnt.has("tutorMoves")) {
                    learnt.getAsJsonArray("tutorMoves").forEach(move -> assertTrue(moves.contains(move.getAsString()), where + ": " + move));
                }
            }
        }
    }

    /**
     * Every species of the national Pokédex that @pkmn/dex 0.10.11 holds (1 to 1025) has a file, and each form has the
     * evolutions by level or by an item that the package gives it (the test resource lists them).
     */
    @Test
    void everySpeciesShipsAndEvolvesAsItsOwn() throws IOException, URISyntaxException {
        Path base = Path.of(SpeciesMovesDataTest.class.getClassLoader().getResource("data/pixelmon").toURI());
        Set<String> files;
        try (Stream<Path> list = Files.list(base.resolve("species"))) {
            files = list.map(file -> file.getFileName().toString()).collect(java.util.stream.Collectors.toSet());
        }
        // File names start with the dex zero-padded to three digits, so 7 gives "007_". %03d pads
        // nothing once there are four digits, so 1025 gives "1025_".
        for (int dex = 1; dex <= 1025; dex++) {
            String prefix = String.format("%03d_", dex);
            assertTrue(files.stream().anyMatch(file -> file.startsWith(prefix)), "no species file for " + dex);
        }
        Path expected = Path.of(SpeciesMovesDataTest.class.getClassLoader().getResource("species-evolutions.txt").toURI());
        for (String line : Files.readAllLines(expected)) {
            if (line.startsWith("#")) {
                continue;
            }
            // A line holds a file name, a form name and, as the rest of the line, one evolution in
            // JSON. The limit of 3 keeps spaces inside the JSON intact.
            String[] parts = line.split(" ", 3);
            JsonElement evolution = JsonParser.parseString(parts[2]);
            boolean found = false;
            for (JsonElement form : read(base.resolve("species").resolve(parts[0])).getAsJsonObject().getAsJsonArray("forms")) {
                if (form.getAsJsonObject().get("name").getAsString().equals(parts[1])) {
                    // contains compares JsonElements by equality: every field and value must
                    // match, and the order of keys doesn't matter. With |=, any form of that name
                    // may hold the evolution.
                    found |= form.getAsJsonObject().getAsJsonArray("evolutions").contains(evolution);
                }
            }
            assertTrue(found, line);
        }
    }

    /** Every move that the package's learnsets of the shipped forms teach by level is shipped, or named in the README as left out. */
    @Test
    void everyLevelUpMoveOfThePackageResolvesOrIsNamed() throws IOException, URISyntaxException {
        Path base = Path.of(SpeciesMovesDataTest.class.getClassLoader().getResource("data/pixelmon").toURI());
        Set<String> moves = shippedMoves(base);
        Path taught = Path.of(SpeciesMovesDataTest.class.getClassLoader().getResource("species-level-up-moves.txt").toURI());
        // the tree's README, from the module's target/test-classes
        String readme = Files.readString(taught.resolveSibling("../../../README.md").normalize()).replaceAll("\\s+", " ");
        // Takes the text between the two markers. If either marker is absent, indexOf returns -1
        // and substring throws.
        String named = readme.substring(readme.indexOf("whose effect no class in the tree does:"), readme.indexOf("(`SpeciesMovesDataTest`: every move the package"));
        Set<String> left = new HashSet<>();
        // Splitting on commas, periods and colons gives the move names; the marker phrase before
        // the colon also ends up in the set.
        for (String name : named.split("[,.:]")) {
            left.add(name.trim());
        }
        for (String move : Files.readAllLines(taught)) {
            if (!move.startsWith("#")) {
                // A move passes if it is shipped or named in that README passage.
                assertTrue(moves.contains(move) || left.contains(move), move + " is neither shipped nor named in the README");
            }
        }
    }

    @Test
    void recoverHealsHalfTheUsersHealth() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        Pokemon mewtwo = PokemonBuilder.builder().species(PixelmonSpecies.MEWTWO).level(50).nature(Nature.HARDY).moves(AttackRegistry.RECOVER).build();
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).moves(AttackRegistry.SPLASH).build();
        // Health 10 leaves room for the heal to show.
        mewtwo.setHealth(10);
        // join waits for the battle to be set up before the first participant's Pokémon is read.
        BattleController battle = BattleBuilder.builder().frozen().noRegisterBattle()
                .teamOne(new PlayerParticipant(player, mewtwo)).teamTwo(new WildPixelmonParticipant(new PixelmonEntity(player.level(), magikarp)))
                .start(player.getServer().registryAccess()).join();
        PixelmonWrapper user = battle.participants().getFirst().controlledPokemon.getFirst();

        // Move slot 0 is Recover, the only move Mewtwo was given. The assertion sits inside the
        // turn callback, so execute's result is checked while the turn runs.
        battle.takeFullTurn(() -> assertTrue(new AttackBattleAction(user.getPokemonUUID(), 0, new boolean[][]{{true}, {false}}, false, false).execute(battle, battle.participants().getFirst())));
        // Half the max health uses integer division: a max of 200 expects 10 + 100 = 110, and a
        // max of 201 expects the same.
        assertEquals(10 + user.getMaxHealth() / 2, user.getHealth());
    }

    @Test
    void anAiWeighingAStatMoveLeavesTheBattleOutOfSimulation() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        // The spec string gives the wild Eevee the tactical AI. Its moveset is then cut to Growl,
        // a stat move, so that is the AI's only choice.
        Pokemon wild = PokemonSpecificationProxy.create("eevee lvl:5 ai:tactical").get().create();
        wild.getMoveset().clear();
        wild.getMoveset().add(AttackRegistry.GROWL.get().ofMutable());
        Pokemon mewtwo = PokemonBuilder.builder().species(PixelmonSpecies.MEWTWO).level(50).moves(AttackRegistry.TACKLE).build();
        BattleController battle = BattleBuilder.builder().frozen().noRegisterBattle()
                .teamOne(new PlayerParticipant(player, mewtwo)).teamTwo(new WildPixelmonParticipant(new PixelmonEntity(player.level(), wild)))
                .start(player.getServer().registryAccess()).join();
        // One turn of logic lets the AI choose. Afterwards the chosen move must be Growl and the
        // controller must no longer be in simulate mode.
        battle.doTurnLogic();
        PixelmonWrapper eevee = battle.participants().get(1).controlledPokemon.getFirst();
        assertEquals("Growl", eevee.attack.getActualMove().getAttackName());
        assertFalse(eevee.bc.simulateMode());
    }
}
