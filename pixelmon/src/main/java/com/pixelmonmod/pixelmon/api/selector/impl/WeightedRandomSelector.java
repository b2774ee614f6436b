/*
 * Picks one option at random, option i weighted by weights[i], with negative weights counted as
 * zero; CODEC reads the list from the "weights" key.
 */
package com.pixelmonmod.pixelmon.api.selector.impl;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Optional;

/**
 * Option i is picked with a chance proportional to weights[i]; options without a weight are never picked.
 */
public record WeightedRandomSelector(List<Double> weights) implements Selector {
    public static final MapCodec<WeightedRandomSelector> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.DOUBLE.listOf().fieldOf("weights").forGetter(WeightedRandomSelector::weights)
    ).apply(instance, WeightedRandomSelector::new));

    @Override
    public <T> Optional<T> select(List<T> options) {
        // Only indexes present in both lists take part: options past the end of weights are never
        // picked, extra weights are ignored, and empty options give count 0.
        int count = Math.min(options.size(), this.weights.size());
        double total = 0;
        for (int i = 0; i < count; i++) {
            total += Math.max(0, this.weights.get(i));
        }
        // True when there are no options or every counted weight is zero or negative, so no pick
        // is made.
        if (total <= 0) {
            return Optional.empty();
        }
        // Subtracts weights until roll drops below zero. With weights [1, 3] and roll 2.5, 2.5 − 1
        // = 1.5 and then 1.5 − 3 = −1.5, so option 1 wins.
        double roll = RandomHelper.getRandom().nextDouble() * total;
        for (int i = 0; i < count; i++) {
            roll -= Math.max(0, this.weights.get(i));
            if (roll < 0) {
                return Optional.of(options.get(i));
            }
        }
        // Since roll < total, the loop returns in exact arithmetic; this covers rounding leaving
        // roll at or above zero.
        return Optional.of(options.get(count - 1));
    }
}
