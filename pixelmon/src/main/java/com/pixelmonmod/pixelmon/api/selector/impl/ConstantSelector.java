package com.pixelmonmod.pixelmon.api.selector.impl;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.selector.Selector;

import java.util.List;
import java.util.Optional;

/**
 * Always the option at the given index (the first by default); empty when the list is shorter.
 */
public record ConstantSelector(int index) implements Selector {
    public static final MapCodec<ConstantSelector> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf("index", 0).forGetter(ConstantSelector::index)
    ).apply(instance, ConstantSelector::new));

    @Override
    public <T> Optional<T> select(List<T> options) {
        return this.index < options.size() ? Optional.of(options.get(this.index)) : Optional.empty();
    }
}
