/*
 * Parses whole-number spec tokens for subclasses. defaultValue is what a bare key means, and value
 * is what each instance tests or applies. The two-argument constructor makes an instance whose
 * value is the default.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

/**
 * A requirement with a whole number: "key:5". A bare "key" means the default value.
 */
public abstract class AbstractIntegerPokemonRequirement extends AbstractPokemonRequirement<Integer> {

    protected final int defaultValue;
    protected int value;

    protected AbstractIntegerPokemonRequirement(Set<String> keys, int defaultValue) {
        this(keys, defaultValue, defaultValue);
    }

    protected AbstractIntegerPokemonRequirement(Set<String> keys, int defaultValue, int value) {
        super(keys);
        this.defaultValue = defaultValue;
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // A bare key makes an instance with the default value instead of failing.
        if (!spec.contains(":")) {
            return asList(this.createInstance(this.defaultValue));
        }
        String text = spec.substring(spec.indexOf(':') + 1);
        // An empty result from NumberHelper, as for "key:abc", fails the parse with the text after
        // the colon in the message.
        OptionalInt number = NumberHelper.parseInt(text);
        if (number.isEmpty()) {
            return ParseAttempt.error("Invalid number for " + key + ": \"" + text + "\"");
        }
        return asList(this.createInstance(number.getAsInt()));
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}
