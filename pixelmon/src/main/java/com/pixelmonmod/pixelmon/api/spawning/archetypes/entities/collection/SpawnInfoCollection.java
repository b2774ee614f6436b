package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.collection;

import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A spawn entry that stands for a group of entries sharing its weight.
 */
public class SpawnInfoCollection extends SpawnInfo {
    public List<SpawnInfo> collection = new ArrayList<>();
}
