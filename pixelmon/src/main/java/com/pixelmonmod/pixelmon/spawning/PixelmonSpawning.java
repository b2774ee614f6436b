package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The spawn sets of wild Pokémon (standard ones and legendaries apart) and the coordinator that
 * runs spawners while a server is up. The server start begins it and the server stop deactivates
 * it and sets it back to null.
 */
public class PixelmonSpawning {
    public static final String STANDARD_SPAWN_SETS = "data/pixelmon/spawning";
    public static final List<SpawnSet> standard = new ArrayList<>();
    public static final List<SpawnSet> legendaries = new ArrayList<>();
    public static SpawnerCoordinator coordinator;

    /**
     * Every group of spawn sets by its name.
     */
    public static Map<String, List<SpawnSet>> getAll() {
        Map<String, List<SpawnSet>> all = new LinkedHashMap<>();
        all.put("standard", standard);
        all.put("legendaries", legendaries);
        return all;
    }

    /**
     * The standard spawn sets are read anew (every <id>.set.json of the folder, in each copy on the
     * classpath) before the coordinator starts.
     */
    public static void startTrackingSpawner() {
        standard.clear();
        try {
            for (URL url : Collections.list(PixelmonSpawning.class.getClassLoader().getResources(STANDARD_SPAWN_SETS))) {
                Path folder;
                FileSystem zip = null;
                try {
                    folder = Path.of(url.toURI());
                } catch (FileSystemNotFoundException e) {
                    zip = FileSystems.newFileSystem(url.toURI(), Map.of());
                    folder = zip.getPath(STANDARD_SPAWN_SETS);
                }
                try (FileSystem opened = zip; Stream<Path> files = Files.list(folder)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".set.json")).sorted().toList()) {
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            standard.add(SpawnSet.GSON.fromJson(reader, SpawnSet.class));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the spawn sets", e);
        }
        coordinator = new SpawnerCoordinator().activate();
    }
}
