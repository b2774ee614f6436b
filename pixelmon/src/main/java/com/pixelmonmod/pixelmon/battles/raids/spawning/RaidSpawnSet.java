package com.pixelmonmod.pixelmon.battles.raids.spawning;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * A data pack entry of the raid spawn registry: a list of raids that raid types name among their
 * eligible spawns.
 */
public record RaidSpawnSet(List<RaidSpawn> spawns) {
    public static final Codec<RaidSpawnSet> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RaidSpawn.CODEC.listOf().fieldOf("spawns").forGetter(RaidSpawnSet::spawns)
    ).apply(instance, RaidSpawnSet::new));
}
