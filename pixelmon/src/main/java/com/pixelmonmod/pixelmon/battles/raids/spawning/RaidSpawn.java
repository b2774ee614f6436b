package com.pixelmonmod.pixelmon.battles.raids.spawning;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.biome.Biome;

/**
 * One raid a den may roll: the boss spec, how likely it is, its star range (1 to 7), its loot
 * table and the biomes it appears in. The spec is kept as its text and parsed when a den rolls,
 * as the species are read after the data pack registries.
 */
public record RaidSpawn(double weight, String specText, IntProvider stars, ResourceLocation lootTable, HolderSet<Biome> biomes) {

    /**
     * The spec is written as its text and parsed when decoded.
     */
    public static final Codec<PokemonSpecification> SPEC_CODEC = Codec.STRING.xmap(spec -> PokemonSpecificationProxy.create(spec).get(), PokemonSpecification::toString);

    public static final Codec<RaidSpawn> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("weight").forGetter(RaidSpawn::weight),
            Codec.STRING.fieldOf("spec").forGetter(RaidSpawn::specText),
            IntProvider.codec(1, 7).fieldOf("stars").forGetter(RaidSpawn::stars),
            ResourceLocation.CODEC.fieldOf("loot_table").forGetter(RaidSpawn::lootTable),
            RegistryCodecs.homogeneousList(Registries.BIOME).fieldOf("biomes").forGetter(RaidSpawn::biomes)
    ).apply(instance, RaidSpawn::new));

    public PokemonSpecification spec() {
        return PokemonSpecificationProxy.create(this.specText).get();
    }
}
