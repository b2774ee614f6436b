package com.pixelmonmod.pixelmon.api.util;

/**
 * A supplier whose making of the value may fail with an exception (a shader that does not load).
 */
@FunctionalInterface
public interface ThrowableSupplier<T> {
    T get() throws Exception;
}
