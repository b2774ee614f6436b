package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.collection;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A spawn entry that stands for a group of entries sharing its weight; when it wins, one member
 * that fits the location is drawn by the members' own rarities (null when none fits).
 */
public class SpawnInfoCollection extends SpawnInfo {
    public List<SpawnInfo> collection = new ArrayList<>();

    @Override
    public SpawnAction<?> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        WeightedSet<SpawnInfo> members = WeightedSet.newWeightedSet();
        for (SpawnInfo member : this.collection) {
            if (member.fits(spawner, spawnLocation)) {
                members.add(member.rarity, member);
            }
        }
        return members.isEffectivelyEmpty() ? null : members.get().construct(spawner, spawnLocation);
    }
}
