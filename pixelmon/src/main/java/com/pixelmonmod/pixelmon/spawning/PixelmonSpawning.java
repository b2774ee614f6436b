package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The spawn sets of wild Pokémon (standard ones and legendaries apart) and the coordinator that
 * runs spawners while a server is up. The server start begins it and the server stop deactivates
 * it and sets it back to null.
 */
public class PixelmonSpawning {
    public static final String STANDARD_SPAWN_SET = "data/pixelmon/spawning/standard.set.json";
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
     * The standard spawn sets are read anew (every copy on the classpath, one set each) before the
     * coordinator starts.
     */
    public static void startTrackingSpawner() {
        standard.clear();
        try {
            for (URL url : Collections.list(PixelmonSpawning.class.getClassLoader().getResources(STANDARD_SPAWN_SET))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    standard.add(SpawnSet.GSON.fromJson(reader, SpawnSet.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read the spawn sets", e);
        }
        coordinator = new SpawnerCoordinator().activate();
    }
}
