package com.pixelmonmod.pixelmon.api.context.placeholder;

import java.util.function.Function;

/**
 * A placeholder in text ("%player_name%") and how a context value fills it in.
 */
public record ContextPlaceholder<A>(String placeholder, Function<A, String> resolver) {

    public static <A> ContextPlaceholder<A> of(String placeholder, Function<A, String> resolver) {
        return new ContextPlaceholder<>(placeholder, resolver);
    }

    public String replace(String text, A value) {
        return text.contains(this.placeholder) ? text.replace(this.placeholder, this.resolver.apply(value)) : text;
    }
}
