package com.pixelmonmod.pixelmon.battles.raids.ally;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;

import java.util.List;

/**
 * A data pack entry of the raid ally registry: NPC allies that fill free raid slots in the given
 * biomes (all biomes when none are named) for raids whose stars lie in the star range.
 */
public record RaidAllySet(HolderSet<Biome> biomes, StarRange starRange, List<RaidAlly> allies) {
    public static final Codec<RaidAllySet> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RegistryCodecs.homogeneousList(Registries.BIOME).optionalFieldOf("biomes", HolderSet.empty()).forGetter(RaidAllySet::biomes),
            StarRange.CODEC.optionalFieldOf("stars", StarRange.ALL).forGetter(RaidAllySet::starRange),
            RaidAlly.CODEC.listOf().fieldOf("allies").forGetter(RaidAllySet::allies)
    ).apply(instance, RaidAllySet::new));

    /**
     * Stars from min to max, both included.
     */
    public record StarRange(int min, int max) {
        public static final StarRange ALL = new StarRange(1, 7);
        public static final Codec<StarRange> CODEC = RecordCodecBuilder.<StarRange>create(instance -> instance.group(
                Codec.INT.fieldOf("min").forGetter(StarRange::min),
                Codec.INT.fieldOf("max").forGetter(StarRange::max)
        ).apply(instance, StarRange::new)).validate(range -> range.min <= range.max ? DataResult.success(range) : DataResult.error(() -> "Star range min " + range.min + " is above max " + range.max));

        public boolean contains(int stars) {
            return stars >= this.min && stars <= this.max;
        }
    }
}
