/*
 * Parses yes/no spec tokens for subclasses, which supply only createInstance and the match/apply
 * logic; value holds the flag each instance tests or applies.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

/**
 * A yes/no requirement: "key" and "key:true" mean true, "key:false" means false.
 */
public abstract class AbstractBooleanPokemonRequirement extends AbstractPokemonRequirement<Boolean> {

    protected boolean value;

    protected AbstractBooleanPokemonRequirement(Set<String> keys) {
        this(keys, true);
    }

    protected AbstractBooleanPokemonRequirement(Set<String> keys, boolean value) {
        super(keys);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // A bare key always means true, whatever value the constructor was given.
        if (!spec.contains(":")) {
            return asList(this.createInstance(true));
        }
        String text = spec.substring(spec.indexOf(':') + 1);
        // Ignores case and also accepts yes/no, so "canmega:No" gives false. Any other text,
        // including nothing after the colon, is an error naming the key.
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes")) {
            return asList(this.createInstance(true));
        }
        if (text.equalsIgnoreCase("false") || text.equalsIgnoreCase("no")) {
            return asList(this.createInstance(false));
        }
        return ParseAttempt.error("Invalid value for " + key + ": \"" + text + "\" (true or false)");
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // True prints the bare first alias and false appends ":false", so parsing the output gives
        // the same value back.
        return this.value ? this.getAliases().get(0) : this.getAliases().get(0) + ":false";
    }
}
