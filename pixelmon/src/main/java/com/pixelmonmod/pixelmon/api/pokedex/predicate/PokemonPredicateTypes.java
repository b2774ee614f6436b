/*
 * Defines the two built-in Pokémon tests and their codecs. ANY decodes from an empty object to a
 * shared instance that accepts every Pokémon. SPEC reads a "spec" string and tests a Pokémon
 * against the specification parsed from it. Each record reports its own type constant so the
 * dispatch codec can write it back.
 */
package com.pixelmonmod.pixelmon.api.pokedex.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * The built-in Pokémon predicates: any (every Pokémon) and spec (Pokémon matching a specification
 * string such as "pikachu form:alolan").
 */
public class PokemonPredicateTypes {

    /**
     * MapCodec.unit reads no fields and always decodes to INSTANCE.
     */
    public static final PokemonPredicateType<Any> ANY = new PokemonPredicateType<>(MapCodec.unit(Any.INSTANCE));
    public static final PokemonPredicateType<Spec> SPEC = new PokemonPredicateType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("spec").forGetter(Spec::spec)
    ).apply(instance, Spec::new)));

    public record Any() implements PokemonPredicate {
        public static final Any INSTANCE = new Any();

        @Override
        public boolean test(Pokemon pokemon) {
            return true;
        }

        @Override
        public PokemonPredicateType<?> type() {
            return ANY;
        }
    }

    public record Spec(String spec) implements PokemonPredicate {
        @Override
        public boolean test(Pokemon pokemon) {
            // The spec string is parsed again on every test call; when get() yields null the test
            // returns false.
            PokemonSpecification specification = PokemonSpecificationProxy.create(this.spec).get();
            return specification != null && specification.matches(pokemon);
        }

        @Override
        public PokemonPredicateType<?> type() {
            return SPEC;
        }
    }
}
