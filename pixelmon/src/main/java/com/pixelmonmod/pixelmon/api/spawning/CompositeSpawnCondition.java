package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Spawn conditions of which a spawn must fit one, and anticonditions of which it must fit none; read from and
 * written to the spawner config's JSON.
 */
public class CompositeSpawnCondition {
    public List<SpawnCondition> conditions = new ArrayList<>();
    public List<SpawnCondition> anticonditions = new ArrayList<>();

    public CompositeSpawnCondition() {
    }

    public CompositeSpawnCondition(List<SpawnCondition> conditions, List<SpawnCondition> anticonditions) {
        this.conditions = conditions;
        this.anticonditions = anticonditions;
    }
}
