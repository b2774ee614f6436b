/*
 * Reads the shipped JSON straight from the test classpath and checks it without loading it into
 * the game. One test collects the type names from the type directory's file names. It then walks
 * every species file except the placeholder, checking the dex number against the file name, the
 * stat count of each form and each form's types. The other test reads single relations out of type
 * files through multiplier, which returns 1.0 when a type names no relation.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The shipped species files agree with their file names and with the shipped type chart, and the type chart
 * holds the games' multipliers.
 */
class SpeciesDataTest {

    /**
     * Path.of on the resource URI works only when the resources lie on the file system, not inside
     * a jar.
     */
    private static Path data() throws URISyntaxException {
        return Path.of(SpeciesDataTest.class.getClassLoader().getResource("data/pixelmon").toURI());
    }

    /**
     * Parses a whole file as one JSON object. The reader is closed even when parsing throws.
     */
    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void everySpeciesFileIsConsistent() throws IOException, URISyntaxException {
        Path base = data();
        Set<String> types = new HashSet<>();
        try (Stream<Path> files = Files.list(base.resolve("pixelmon/battle/type"))) {
            // fire.json yields "fire", so a form's types must be written in this bare form to be
            // found.
            files.forEach(file -> types.add(file.getFileName().toString().replace(".json", "")));
        }
        List<Path> species;
        try (Stream<Path> files = Files.list(base.resolve("species"))) {
            species = files.filter(file -> !file.endsWith("000_missingno.json")).sorted().toList(); // the placeholder is no species of the games
        }
        assertFalse(species.isEmpty());
        for (Path file : species) {
            JsonObject json = read(file);
            // The dex number is the part of the file name before the first underscore, and
            // parseInt drops leading zeros: a name starting "007_" must hold dex 7.
            assertEquals(Integer.parseInt(file.getFileName().toString().split("_")[0]), json.get("dex").getAsInt(), file.toString());
            for (JsonElement form : json.getAsJsonArray("forms")) {
                JsonObject stats = form.getAsJsonObject().getAsJsonObject("battleStats");
                // Each form needs exactly six battle-stat entries. A missing or extra key fails,
                // with the file's path as the message.
                assertEquals(6, stats.size(), file.toString());
                for (JsonElement type : form.getAsJsonObject().getAsJsonArray("types")) {
                    assertTrue(types.contains(type.getAsString()), file + ": unknown type " + type);
                }
            }
        }
    }

    @Test
    void typeChartHoldsTheGamesMultipliers() throws IOException, URISyntaxException {
        Path base = data().resolve("pixelmon/battle/type");
        // Fire against grass is 2.0 and against water 0.5. Ghost on normal and dragon on fairy are
        // 0.0. Normal on water must come out at 1.0, which is also what multiplier returns when no
        // relation names water.
        assertEquals(2.0, multiplier(read(base.resolve("fire.json")), "grass"));
        assertEquals(0.5, multiplier(read(base.resolve("fire.json")), "water"));
        assertEquals(0.0, multiplier(read(base.resolve("ghost.json")), "normal"));
        assertEquals(0.0, multiplier(read(base.resolve("dragon.json")), "fairy"));
        assertEquals(1.0, multiplier(read(base.resolve("normal.json")), "water"));
    }

    /**
     * Searches each relation's target list for the namespaced name, so "grass" is looked up as
     * "pixelmon:grass". It returns that relation's effectiveness at the first match.
     */
    private static double multiplier(JsonObject type, String against) {
        for (JsonElement relation : type.getAsJsonArray("relations")) {
            for (JsonElement target : relation.getAsJsonObject().getAsJsonArray("types")) {
                if (target.getAsString().equals("pixelmon:" + against)) {
                    return relation.getAsJsonObject().get("effectiveness").getAsDouble();
                }
            }
        }
        // No relation names the target, so the damage is neutral.
        return 1.0;
    }
}
