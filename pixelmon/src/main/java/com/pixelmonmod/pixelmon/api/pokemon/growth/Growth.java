package com.pixelmonmod.pixelmon.api.pokemon.growth;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;

/**
 * A size class of Pokémon (Microscopic to Ginormous), an entry of the growth data registry: its name, its icon
 * and the range of size scales it covers.
 */
public record Growth(Component name, Optional<ResourceLocation> sprite, double minScale, double maxScale) {

    public static final Codec<Growth> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(Growth::name),
            ResourceLocation.CODEC.optionalFieldOf("sprite").forGetter(Growth::sprite),
            Codec.DOUBLE.fieldOf("min_scale").forGetter(Growth::minScale),
            Codec.DOUBLE.fieldOf("max_scale").forGetter(Growth::maxScale)
    ).apply(instance, Growth::new));

    public Component getName() {
        return this.name;
    }

    /**
     * Whether a Pokémon of this size scale falls in this class (the lower end included).
     */
    public boolean contains(double scale) {
        return scale >= this.minScale && scale < this.maxScale;
    }
}
