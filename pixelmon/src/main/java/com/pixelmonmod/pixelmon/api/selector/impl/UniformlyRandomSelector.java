/*
 * A stateless selector that leaves the random pick to RandomHelper. Its codec is a unit codec that
 * returns the shared INSTANCE, so a data entry for it has no settings.
 */
package com.pixelmonmod.pixelmon.api.selector.impl;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Optional;

/**
 * Every option is equally likely.
 */
public class UniformlyRandomSelector implements Selector {
    public static final UniformlyRandomSelector INSTANCE = new UniformlyRandomSelector();
    public static final MapCodec<UniformlyRandomSelector> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public <T> Optional<T> select(List<T> options) {
        // The empty check comes first, so the helper is only called when there is at least one
        // option.
        return options.isEmpty() ? Optional.empty() : Optional.of(RandomHelper.getRandomElementFromList(options));
    }
}
