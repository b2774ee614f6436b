// Stand-in for Mojang brigadier's ParsedArgument.
package com.mojang.brigadier.context;

/**
 * This stub has no equals or hashCode, so instances compare by identity, unlike brigadier, which
 * compares range and result.
 */
public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() { return range; }
    public T getResult() { return result; }
}
