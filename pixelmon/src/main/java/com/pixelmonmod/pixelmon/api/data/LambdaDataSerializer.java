/*
 * Turns three plain functions into an entity data serializer: the writer and reader become the one
 * stream codec that codec() hands out, and copy() simply returns what the copier gives back.
 */
package com.pixelmonmod.pixelmon.api.data;

import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;

/**
 * An entity data serializer built from a writer, a reader and a copy function.
 */
public class LambdaDataSerializer<T> implements EntityDataSerializer<T> {
    private final StreamCodec<RegistryFriendlyByteBuf, T> codec;
    private final Function<T, T> copier;

    public LambdaDataSerializer(BiConsumer<RegistryFriendlyByteBuf, T> writer, Function<RegistryFriendlyByteBuf, T> reader, Function<T, T> copier) {
        // The method references adapt the BiConsumer and Function to the codec's own encoder and
        // decoder types; the writer receives the buffer first, then the value.
        this.codec = StreamCodec.of(writer::accept, reader::apply);
        this.copier = copier;
    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, T> codec() {
        return this.codec;
    }

    @Override
    public T copy(T value) {
        // Whatever the copier returns is the copy, so an identity copier makes both sides share
        // one object.
        return this.copier.apply(value);
    }
}
