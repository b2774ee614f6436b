/*
 * Gives any implementer typed get, set, update, has and remove operations. Each one delegates to
 * the single StoredContext that getContext returns.
 */
package com.pixelmonmod.pixelmon.battles.controller.context;

import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.StoredContext;

import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

public interface ContextHolder {

    @Nullable
    default <T> T get(ContextKey<T> key) {
        return this.getContext().getNullableContext(key);
    }

    default <T> T getOrDefault(ContextKey<T> key, T defaultValue) {
        return this.getContext().getContextOrDefault(key, defaultValue);
    }

    default <T> void set(ContextKey<T> key, T value) {
        this.getContext().setContext(key, value);
    }

    /**
     * The operator receives the current value, which may be null when the key is absent, and
     * whatever it returns is stored.
     */
    default <T> void update(ContextKey<T> key, UnaryOperator<T> operator) {
        this.getContext().setContext(key, operator.apply(this.getContext().getNullableContext(key)));
    }

    default boolean has(ContextKey<?> key) {
        return this.getContext().hasContext(key);
    }

    /**
     * Removal stores null under the key instead of deleting it.
     */
    default void remove(ContextKey<?> key) {
        this.getContext().setContext(key, null);
    }

    StoredContext getContext();
}
