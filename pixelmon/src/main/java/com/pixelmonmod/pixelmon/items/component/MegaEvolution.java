package com.pixelmonmod.pixelmon.items.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The mega_evolution item component: the species and the form its holder Mega Evolves into.
 */
public record MegaEvolution(String species, String form) {
    public static final Codec<MegaEvolution> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("species").forGetter(MegaEvolution::species),
            Codec.STRING.fieldOf("form").forGetter(MegaEvolution::form)
    ).apply(instance, MegaEvolution::new));
}
