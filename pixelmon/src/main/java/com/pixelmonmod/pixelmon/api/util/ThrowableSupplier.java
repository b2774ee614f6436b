package com.pixelmonmod.pixelmon.api.util;

/**
 * A supplier whose work may throw a checked exception.
 */
@FunctionalInterface
public interface ThrowableSupplier<T> {
    T get() throws Exception;
}
