/*
 * Collects aliases, a value parser and match/apply functions in a mutable builder; build() wraps
 * them in a requirement whose instances all point back at that builder. Each parsed instance holds
 * its own value but reads the parser, matchers and appliers from the builder at call time. So
 * changing the builder after build() changes every requirement made from it. Without entity
 * functions, entity matching and applying fall back to the data ones on the entity's Pokémon.
 */
package com.pixelmonmod.api.pokemon;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;

/**
 * Builds a spec requirement from functions instead of a class of its own.
 */
public class RequirementBuilder<T> {

    private final Class<T> type;
    /**
     * Insertion-ordered and duplicate-free, so the first alias given stays first; it is the key
     * AbstractPokemonRequirement.toString writes.
     */
    private final Set<String> aliases = new LinkedHashSet<>();
    private Function<String, ParseAttempt<T>> parser;
    private T defaultValue;
    /**
     * By default every Pokémon matches and applying changes nothing, so a builder with only a
     * parser gives a requirement that accepts anything.
     */
    private BiPredicate<Pokemon, T> dataMatcher = (pokemon, value) -> true;
    private BiConsumer<Pokemon, T> dataApplier = (pokemon, value) -> {};
    private BiPredicate<PixelmonEntity, T> minecraftMatcher;
    private BiConsumer<PixelmonEntity, T> minecraftApplier;

    public RequirementBuilder(Class<T> type) {
        this.type = type;
    }

    public RequirementBuilder<T> aliases(String... aliases) {
        this.aliases.addAll(Lists.newArrayList(aliases));
        return this;
    }

    /**
     * Reads the value from the text after "key:"; a bare key gives the default value.
     */
    public RequirementBuilder<T> parser(Function<String, ParseAttempt<T>> parser, T defaultValue) {
        this.parser = parser;
        this.defaultValue = defaultValue;
        return this;
    }

    /**
     * "key" and "key:true" are true, "key:false" is false.
     */
    @SuppressWarnings("unchecked")
    public RequirementBuilder<T> booleanParser() {
        // The text is compared ignoring case, so "key:TRUE" parses to true; any other text, such
        // as "key:yes", is an error. The unchecked casts assume T is Boolean.
        return this.parser(text -> {
            if (text.equalsIgnoreCase("true")) {
                return ParseAttempt.success((T) Boolean.TRUE);
            }
            if (text.equalsIgnoreCase("false")) {
                return ParseAttempt.success((T) Boolean.FALSE);
            }
            return ParseAttempt.error("Expected true or false, got \"" + text + "\"");
        }, (T) Boolean.TRUE);
    }

    public RequirementBuilder<T> dataMatcher(BiPredicate<Pokemon, T> matcher) {
        this.dataMatcher = matcher;
        return this;
    }

    public RequirementBuilder<T> dataApplier(BiConsumer<Pokemon, T> applier) {
        this.dataApplier = applier;
        return this;
    }

    public RequirementBuilder<T> minecraftMatcher(BiPredicate<PixelmonEntity, T> matcher) {
        this.minecraftMatcher = matcher;
        return this;
    }

    public RequirementBuilder<T> minecraftApplier(BiConsumer<PixelmonEntity, T> applier) {
        this.minecraftApplier = applier;
        return this;
    }

    public Requirement<Pokemon, PixelmonEntity, T> build() {
        // Both checks throw at build time rather than on the first parse. Without a parser, create
        // could not read "key:value"; without an alias, no token key could equal any alias.
        Objects.requireNonNull(this.parser, "A requirement needs a parser");
        if (this.aliases.isEmpty()) {
            throw new IllegalStateException("A requirement needs at least one alias");
        }
        return new Built<>(this, this.defaultValue);
    }

    private static class Built<T> extends AbstractPokemonRequirement<T> {

        private final RequirementBuilder<T> builder;
        private final T value;

        Built(RequirementBuilder<T> builder, T value) {
            // Passes the builder's live alias set, which getAliases below also reads, so aliases
            // added after build() appear on built requirements.
            super(builder.aliases);
            this.builder = builder;
            this.value = value;
        }

        @Override
        public List<String> getAliases() {
            return Lists.newArrayList(this.builder.aliases);
        }

        @Override
        public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
            // A bare key skips the parser and uses the builder's default value; for example "key"
            // with booleanParser gives true. "key:" still goes to the parser, with empty text.
            if (!spec.contains(":")) {
                return asList(this.createInstance(this.builder.defaultValue));
            }
            // Everything after the first colon goes to the parser, so "key:a:b" hands it "a:b".
            ParseAttempt<T> parsed = this.builder.parser.apply(spec.substring(spec.indexOf(':') + 1));
            if (!parsed.wasSuccess()) {
                return ParseAttempt.error(parsed.getError());
            }
            return asList(this.createInstance(parsed.get()));
        }

        @Override
        public ParseAttempt<Requirement<Pokemon, PixelmonEntity, T>> createInstance(T value) {
            return ParseAttempt.success(new Built<>(this.builder, value));
        }

        @Override
        public boolean isDataMatch(Pokemon pokemon) {
            return this.builder.dataMatcher.test(pokemon, this.value);
        }

        @Override
        public boolean isMinecraftMatch(PixelmonEntity entity) {
            return this.builder.minecraftMatcher != null ? this.builder.minecraftMatcher.test(entity, this.value) : this.isDataMatch(entity.getPokemon());
        }

        @Override
        public void applyData(Pokemon pokemon) {
            this.builder.dataApplier.accept(pokemon, this.value);
        }

        @Override
        public void applyMinecraft(PixelmonEntity entity) {
            if (this.builder.minecraftApplier != null) {
                this.builder.minecraftApplier.accept(entity, this.value);
            } else {
                this.applyData(entity.getPokemon());
            }
        }

        @Override
        public T getValue() {
            return this.value;
        }
    }
}
