// Stand-in for Mojang datafixerupper's com.mojang.serialization.RecordBuilder (collects a map value's entries).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    DataResult<T> build(T prefix);

    default RecordBuilder<T> add(String key, T value) {
        return add(ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops().createString(key), value);
    }

    default <E> RecordBuilder<T> add(String key, E input, Encoder<E> encoder) {
        return add(key, encoder.encodeStart(ops(), input));
    }

    class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final Map<T, T> entries = new LinkedHashMap<>();
        private DataResult<?> errors = DataResult.success(Boolean.TRUE);

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        public DynamicOps<T> ops() {
            return ops;
        }

        public RecordBuilder<T> add(T key, T value) {
            entries.put(key, value);
            return this;
        }

        public RecordBuilder<T> add(T key, DataResult<T> value) {
            value.resultOrPartial().ifPresent(v -> entries.put(key, v));
            return withErrorsFrom(value);
        }

        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            if (result instanceof DataResult.Error<?> e) {
                DataResult<?> previous = errors;
                errors = previous instanceof DataResult.Error<?> p ? DataResult.error(() -> p.message() + "; " + e.message()) : DataResult.error(e::message);
            }
            return this;
        }

        /**
         * The entries and errors stay in place after build, so a second build returns them again,
         * unlike DataFixerUpper's map builder, which starts empty again after each build.
         */
        public DataResult<T> build(T prefix) {
            DataResult<T> result = prefix == null || prefix.equals(ops.empty()) ? DataResult.success(ops.createMap(entries))
                    : ops.mergeToMap(prefix, entries);
            if (errors instanceof DataResult.Error<?> e) return DataResult.error(e::message, result.resultOrPartial().orElse(ops.createMap(entries)));
            return result;
        }
    }
}
