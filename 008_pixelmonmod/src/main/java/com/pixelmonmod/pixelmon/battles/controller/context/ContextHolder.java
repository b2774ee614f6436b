/*
 * Gives any implementer typed get, fallback, set and read-modify-write access to one
 * StoredContext, so callers use a ContextKey directly instead of fetching the context each time.
 */
package com.pixelmonmod.pixelmon.battles.controller.context;

import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.StoredContext;

import java.util.function.UnaryOperator;

public interface ContextHolder {

    StoredContext getContext();

    default <T> T get(ContextKey<T> key) {
        return getContext().getNullableContext(key);
    }

    default <T> T getOrDefault(ContextKey<T> key, T fallback) {
        return getContext().getContextOrDefault(key, fallback);
    }

    default <T> void set(ContextKey<T> key, T value) {
        getContext().setContext(key, value);
    }

    /**
     * Reads through the same nullable lookup as get, passes that value to the operator and stores
     * whatever it returns under the same key.
     */
    default <T> void update(ContextKey<T> key, UnaryOperator<T> consumer) {
        T value = getContext().getNullableContext(key);
        value = consumer.apply(value);
        getContext().setContext(key, value);
    }
}
