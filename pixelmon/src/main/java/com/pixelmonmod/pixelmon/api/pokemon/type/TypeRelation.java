package com.pixelmonmod.pixelmon.api.pokemon.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;

import org.jetbrains.annotations.NotNull;

/**
 * Used in {@link Type} to determine the effectiveness damage amplifier that a move receives when this {@link Type} is performing an attack on one of the other types in this relation.
 *
 * @param types The types that this relation applies to from the instance's {@link Type}.
 * @param effectiveness The amplifier for the move's damage. 1 is neutral.
 */
public record TypeRelation(HolderSet<Type> types, float effectiveness) {

    /**
     * With true, "types" accepts only registry ids or a tag, not inline type definitions. The
     * float effectiveness comes from Effectiveness.CODEC.
     */
    public static final Codec<TypeRelation> CODEC = RecordCodecBuilder.create(in -> in.group(
            RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY, true).fieldOf("types").forGetter(TypeRelation::types),
            Effectiveness.CODEC.fieldOf("effectiveness").forGetter(TypeRelation::effectiveness)
    ).apply(in, TypeRelation::new));

    @Override
    public @NotNull String toString() {
        // Resolves each holder's value to print its name, so every holder in the set has to be
        // bound when this is called.
        return "TypeRelation{" +
            "types=" + this.types.stream().map(t -> t.value().name().getString()).toList() +
            ", effectiveness=" + this.effectiveness +
            '}';
    }
}
