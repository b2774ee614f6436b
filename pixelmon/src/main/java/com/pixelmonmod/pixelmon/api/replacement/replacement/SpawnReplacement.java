package com.pixelmonmod.pixelmon.api.replacement.replacement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * One data-pack entry of spawn replacement: the spawning entities it detects, the chance that a
 * detected entity is replaced, and what replaces it.
 */
public record SpawnReplacement(SpawnDetectionLogic detection, SpawnReplacementLogic replacement, float chance) {

    public static final Codec<SpawnReplacement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            SpawnDetectionLogic.CODEC.fieldOf("detection").forGetter(SpawnReplacement::detection),
            SpawnReplacementLogic.CODEC.fieldOf("replacement").forGetter(SpawnReplacement::replacement),
            Codec.FLOAT.optionalFieldOf("chance", 1.0F).forGetter(SpawnReplacement::chance)
    ).apply(instance, SpawnReplacement::new));

    /**
     * The entity that spawns in place of the original (not yet added to the level), or null when
     * this entry does not detect it, the chance roll fails, or the logic keeps it.
     */
    public Entity tryReplace(ServerLevel level, Entity original, RandomSource random) {
        if (!this.detection.detects(original) || random.nextFloat() >= this.chance) {
            return null;
        }
        return this.replacement.replace(level, original);
    }
}
