package com.pixelmonmod.pixelmon.api.pokedex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;

/**
 * A region of the Pokédex (data pack registry): its name, the generation it belongs to (regions
 * are listed in that order), the national dex numbers it owns (in data order) and its starter Pokémon.
 */
public record Region(Component name, int generationId, Set<Integer> pokemon, List<PokemonBase> starters) {

    public static final ResourceKey<Registry<Region>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("pokedex/region"));

    /**
     * A starter as its dex number with optional form, gender and palette names.
     */
    private static final Codec<PokemonBase> STARTER_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("dex").forGetter(PokemonBase::getDex),
            Codec.STRING.optionalFieldOf("form", "").forGetter(PokemonBase::getFormName),
            Codec.STRING.optionalFieldOf("gender", "male").forGetter(base -> base.getGender().name().toLowerCase(Locale.ROOT)),
            Codec.STRING.optionalFieldOf("palette", "none").forGetter(PokemonBase::getPaletteName)
    ).apply(instance, (dex, form, gender, palette) -> new PokemonBase(dex, form, Gender.valueOf(gender.toUpperCase(Locale.ROOT)), palette)));

    public static final Codec<Region> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(Region::name),
            Codec.INT.fieldOf("generation").forGetter(Region::generationId),
            Codec.INT.listOf().<Set<Integer>>xmap(LinkedHashSet::new, ArrayList::new).fieldOf("pokemon").forGetter(Region::pokemon),
            STARTER_CODEC.listOf().optionalFieldOf("starters", List.of()).forGetter(Region::starters)
    ).apply(instance, Region::new));
}
