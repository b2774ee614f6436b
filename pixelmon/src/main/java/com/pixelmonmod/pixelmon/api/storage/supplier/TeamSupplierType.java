package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link TeamSupplier} and the codec of its fields.
 */
public record TeamSupplierType<T extends TeamSupplier>(MapCodec<T> codec) {
}
