package com.pixelmonmod.api.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;

import java.util.List;

/**
 * One key of a specification string ("shiny", "lvl:5", ...): it parses its part of the spec and can then
 * test or apply its value on the data object (A) or on the live object in the world (B).
 *
 * @param <A> the data type, e.g. Pokemon
 * @param <B> the world type, e.g. PixelmonEntity
 * @param <C> the value held
 */
public interface Requirement<A, B, C> {

    /**
     * The keys that select this requirement in a spec. The first one is used when writing the spec back.
     */
    List<String> getAliases();

    /**
     * Whether any space separated token of the spec is one of this requirement's keys (bare or followed by ':').
     */
    default boolean fits(String spec) {
        for (String token : spec.split(" ")) {
            String key = token.contains(":") ? token.substring(0, token.indexOf(':')) : token;
            for (String alias : this.getAliases()) {
                if (alias.equalsIgnoreCase(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates the requirements for every token of the spec that belongs to this requirement.
     */
    ParseAttempt<List<Requirement<A, B, ?>>> create(String spec);

    ParseAttempt<Requirement<A, B, C>> createInstance(C value);

    boolean isDataMatch(A a);

    boolean isMinecraftMatch(B b);

    void applyData(A a);

    void applyMinecraft(B b);

    C getValue();

    /**
     * The order in which requirements are applied: lower first (the species has to be set before its form).
     */
    default int getPriority() {
        return 100;
    }

    /**
     * Whether this requirement only matches and must not be applied when a spec creates or changes something.
     */
    default boolean shouldNotApply() {
        return false;
    }
}
