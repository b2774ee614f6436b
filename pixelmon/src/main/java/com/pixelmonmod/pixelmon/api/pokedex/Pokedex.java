package com.pixelmonmod.pixelmon.api.pokedex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokedex.provider.PokemonProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.awt.Color;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;

/**
 * A Pokédex (data pack registry, also sent to clients): its name, the colours its screen is drawn
 * in, the Pokémon it lists and its place among the dexes (lower priority comes first; 0 when the
 * data gives none).
 */
public record Pokedex(Component name, Color primaryColor, Color secondaryColor, Color textColor, PokemonProvider pokemon, int priority) {

    public static final ResourceKey<Registry<Pokedex>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("pokedex/pokedex"));

    public static final ResourceKey<Pokedex> NATIONAL_DEX = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("national"));
    public static final ResourceKey<Pokedex> GMAX_DEX = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("gmax"));
    public static final ResourceKey<Pokedex> MEGA_DEX = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("mega"));

    /**
     * A colour as "#RRGGBB" (or "#AARRGGBB").
     */
    private static final Codec<Color> COLOR_CODEC = Codec.STRING.comapFlatMap(text -> {
        try {
            String hex = text.startsWith("#") ? text.substring(1) : text;
            return DataResult.success(new Color((int) Long.parseLong(hex, 16), hex.length() > 6));
        } catch (NumberFormatException e) {
            return DataResult.error(() -> "Not a colour: " + text);
        }
    }, color -> String.format("#%08X", color.getRGB()));

    public static final Codec<Pokedex> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(Pokedex::name),
            COLOR_CODEC.fieldOf("primary_color").forGetter(Pokedex::primaryColor),
            COLOR_CODEC.fieldOf("secondary_color").forGetter(Pokedex::secondaryColor),
            COLOR_CODEC.fieldOf("text_color").forGetter(Pokedex::textColor),
            PokemonProvider.CODEC.fieldOf("pokemon").forGetter(Pokedex::pokemon),
            Codec.INT.optionalFieldOf("priority", 0).forGetter(Pokedex::priority)
    ).apply(instance, Pokedex::new));

    /**
     * Clients get the same fields as the data holds.
     */
    public static final Codec<Pokedex> NETWORK_CODEC = DIRECT_CODEC;
}
