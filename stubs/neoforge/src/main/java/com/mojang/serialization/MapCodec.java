// Stand-in for Mojang's DataFixerUpper com.mojang.serialization.MapCodec: reads a value from the fields
// of a JSON object (one field, or several for a record) and writes it back into one.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject object);

    public abstract DataResult<Void> encode(A value, JsonObject into);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, java.util.function.BiFunction<A, JsonObject, DataResult<Void>> encoder) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject object) { return decoder.apply(object); }
            public DataResult<Void> encode(A value, JsonObject into) { return encoder.apply(value, into); }
        };
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return of(object -> {
            JsonElement e = object.get(name);
            if (e == null) return DataResult.error(() -> "No key " + name + " in " + object);
            DataResult<A> r = codec.decodeJson(e);
            return r.isError() ? DataResult.error(() -> name + ": " + r.errorMessage().get()) : r;
        }, (value, into) -> codec.encodeJson(value).map(json -> {
            into.add(name, json);
            return null;
        }));
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return of(object -> {
            JsonElement e = object.get(name);
            if (e == null || e.isJsonNull()) return DataResult.success(Optional.empty());
            DataResult<A> r = codec.decodeJson(e);
            return r.isError() ? DataResult.error(() -> name + ": " + r.errorMessage().get()) : r.map(Optional::of);
        }, (value, into) -> {
            if (value.isEmpty()) return DataResult.success(null);
            return codec.encodeJson(value.get()).map(json -> {
                into.add(name, json);
                return null;
            });
        });
    }

    public static <A> MapCodec<A> unit(A value) {
        return of(object -> DataResult.success(value), (v, into) -> DataResult.success(null));
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return of(object -> self.decode(object).map(to), (value, into) -> self.encode(from.apply(value), into));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(json -> {
            if (json == null || !json.isJsonObject()) return DataResult.error(() -> "Not an object: " + json);
            return self.decode(json.getAsJsonObject());
        }, value -> {
            JsonObject object = new JsonObject();
            return self.encode(value, object).map(v -> object);
        });
    }
}
