package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The spawn sets of wild Pokémon (standard ones and legendaries apart) and the coordinator that
 * runs spawners while a server is up. The server start begins it and the server stop deactivates
 * it and sets it back to null.
 */
public class PixelmonSpawning {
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

    public static void startTrackingSpawner() {
        coordinator = new SpawnerCoordinator().activate();
    }
}
