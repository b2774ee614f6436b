package com.pixelmonmod.pixelmon.api.config.adapter;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;

import info.pixelmon.repack.org.spongepowered.serialize.ScalarSerializer;
import info.pixelmon.repack.org.spongepowered.serialize.SerializationException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

/**
 * Writes a PokemonSpecification as its spec string (e.g. "shiny" or "generation:1") and parses it
 * back; a spec that does not parse fails the load with the parser's message.
 */
public class PokemonSpecificationAdapter extends ScalarSerializer<PokemonSpecification> {

    public PokemonSpecificationAdapter() {
        super(PokemonSpecification.class);
    }

    @Override
    public PokemonSpecification deserialize(Type type, Object obj) throws SerializationException {
        ParseAttempt<PokemonSpecification> attempt = PokemonSpecificationProxy.create(obj.toString());
        if (!attempt.wasSuccess()) {
            StringBuilder error = new StringBuilder();
            attempt.ifError(error::append);
            throw new SerializationException(type, "Invalid Pokémon spec '" + obj + "': " + error);
        }
        return attempt.get();
    }

    @Override
    protected Object serialize(PokemonSpecification item, Predicate<Class<?>> typeSupported) {
        return item.toString();
    }
}
