// Stand-in for Mojang's DataFixerUpper com.mojang.serialization.Codec: reads a value from, and writes it
// to, a data tree (JSON here; other formats convert through DynamicOps).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    DataResult<A> decodeJson(JsonElement json);

    DataResult<JsonElement> encodeJson(A value);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decodeJson(ops.toJson(input));
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return encodeJson(value).map(ops::fromJson);
    }

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> decodeJson(JsonElement json) { return decoder.apply(json); }
            public DataResult<JsonElement> encodeJson(A value) { return encoder.apply(value); }
        };
    }

    private static <A> Codec<A> primitive(String name, Function<JsonPrimitive, A> read) {
        return of(json -> {
            if (json == null || !json.isJsonPrimitive()) return DataResult.error(() -> "Not a " + name + ": " + json);
            try {
                return DataResult.success(read.apply(json.getAsJsonPrimitive()));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Not a " + name + ": " + json);
            }
        }, value -> DataResult.success(value instanceof Boolean b ? new JsonPrimitive(b) : value instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(value))));
    }

    Codec<String> STRING = primitive("string", JsonPrimitive::getAsString);
    Codec<Integer> INT = primitive("int", p -> {
        if (!p.isNumber()) throw new NumberFormatException();
        return p.getAsInt();
    });
    Codec<Float> FLOAT = primitive("float", p -> {
        if (!p.isNumber()) throw new NumberFormatException();
        return p.getAsFloat();
    });
    Codec<Double> DOUBLE = primitive("double", p -> {
        if (!p.isNumber()) throw new NumberFormatException();
        return p.getAsDouble();
    });
    Codec<Boolean> BOOL = primitive("boolean", p -> {
        if (!p.isBoolean()) throw new IllegalArgumentException();
        return p.getAsBoolean();
    });

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return of(json -> DataResult.success(value.get()), a -> DataResult.success(new com.google.gson.JsonObject()));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        Codec<A> self = this;
        return of(json -> self.decodeJson(json).flatMap(check), value -> check.apply(value).flatMap(self::encodeJson));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(json -> self.decodeJson(json).map(to), value -> self.encodeJson(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(json -> self.decodeJson(json).flatMap(a -> to.apply(a).map(s -> (S) s)), value -> self.encodeJson(from.apply(value)));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(json -> {
            if (json == null || !json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                DataResult<A> r = self.decodeJson(e);
                if (r.isError()) return DataResult.error(() -> r.errorMessage().get());
                out.add(r.result().orElse(null));
            }
            return DataResult.success(List.copyOf(out));
        }, list -> {
            JsonArray array = new JsonArray();
            for (A a : list) {
                DataResult<JsonElement> r = self.encodeJson(a);
                if (r.isError()) return DataResult.error(() -> r.errorMessage().get());
                array.add(r.result().get());
            }
            return DataResult.success(array);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.optionalField(name, this);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.optionalField(name, this).xmap(o -> o.orElse(defaultValue), a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.ofNullable(a));
    }
}
