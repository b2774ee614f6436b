// Stand-in for Mojang datafixerupper's com.mojang.serialization.Dynamic (a value together with its format).
package com.mojang.serialization;

import java.util.Optional;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops) {
        this(ops, ops.empty());
    }

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value == null ? ops.empty() : value;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    public T getValue() {
        return value;
    }

    public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
        return new Dynamic<>(outOps, ops.convertTo(outOps, value));
    }

    /**
     * Gives a plain Optional that drops the lookup error, unlike the library's Dynamic.get, which
     * returns an OptionalDynamic that keeps the error result.
     */
    public Optional<Dynamic<T>> get(String key) {
        return ops.get(value, key).result().map(v -> new Dynamic<>(ops, v));
    }

    public <A> DataResult<A> read(Decoder<? extends A> decoder) {
        return decoder.parse(ops, value).map(a -> (A) a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dynamic<?> d && ops == d.ops && value.equals(d.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return String.format("%s[%s]", ops, value);
    }
}
