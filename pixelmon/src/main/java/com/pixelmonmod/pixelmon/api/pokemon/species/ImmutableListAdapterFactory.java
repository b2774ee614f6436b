/*
 * Gson asks this factory about every type it meets. The factory answers only for ImmutableList,
 * reusing Gson's own List adapter for the same element type. It writes the list through that
 * adapter and copies what that adapter reads into an ImmutableList.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Lets Gson read and write Guava's ImmutableList fields of the species data, through a plain list.
 */
public class ImmutableListAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson this factory does not handle the type, so Gson tries its other
        // adapters.
        if (typeToken.getRawType() != ImmutableList.class) {
            return null;
        }
        // A raw ImmutableList has no type argument, so its elements are then read as plain Object
        // values.
        Type element = typeToken.getType() instanceof ParameterizedType parameterized ? parameterized.getActualTypeArguments()[0] : Object.class;
        TypeAdapter<List<?>> listAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, element));
        return (TypeAdapter<T>) new TypeAdapter<ImmutableList<?>>() {
            @Override
            public void write(JsonWriter out, ImmutableList<?> value) throws IOException {
                listAdapter.write(out, value);
            }

            @Override
            public ImmutableList<?> read(JsonReader in) throws IOException {
                List<?> list = listAdapter.read(in);
                // A JSON null stays null instead of becoming an empty list.
                return list == null ? null : ImmutableList.copyOf(list);
            }
        };
    }
}
