// Stand-in for Mojang datafixerupper's com.mojang.serialization.DataResult: a value, or an error
// message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Results here carry no Lifecycle, unlike the library's DataResult, where each success and error
 * also records a lifecycle that map, flatMap and apply2 combine.
 */
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
    static <R> DataResult<R> success(R result) {
        return new Success<>(result);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty());
    }

    static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new Error<>(message, Optional.of(partialResult));
    }

    Optional<R> result();

    Optional<Error<R>> error();

    Optional<R> partialOrResult();

    <T> DataResult<T> map(Function<? super R, ? extends T> function);

    <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function);

    DataResult<R> mapError(UnaryOperator<String> function);

    DataResult<R> promotePartial(Consumer<String> onError);

    DataResult<R> setPartial(R partial);

    default boolean isSuccess() {
        return this instanceof Success;
    }

    default boolean isError() {
        return this instanceof Error;
    }

    default DataResult<R> ifSuccess(Consumer<? super R> consumer) {
        result().ifPresent(consumer);
        return this;
    }

    default DataResult<R> ifError(Consumer<? super Error<R>> consumer) {
        error().ifPresent(consumer);
        return this;
    }

    default Optional<R> resultOrPartial(Consumer<String> onError) {
        error().ifPresent(e -> onError.accept(e.message()));
        return partialOrResult();
    }

    default Optional<R> resultOrPartial() {
        return partialOrResult();
    }

    default R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (this instanceof Error<R> e) throw exceptionSupplier.apply(e.message());
        return ((Success<R>) this).value();
    }

    default R getPartialOrThrow() {
        return partialOrResult().orElseThrow(() -> new IllegalStateException(error().map(Error::message).orElse("")));
    }

    default <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
        return flatMap(a -> second.map(b -> function.apply(a, b)));
    }

    record Success<R>(R value) implements DataResult<R> {
        public Optional<R> result() { return Optional.of(value); }
        public Optional<Error<R>> error() { return Optional.empty(); }
        public Optional<R> partialOrResult() { return Optional.of(value); }
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) { return new Success<>(function.apply(value)); }
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) { return function.apply(value); }
        public DataResult<R> mapError(UnaryOperator<String> function) { return this; }
        public DataResult<R> promotePartial(Consumer<String> onError) { return this; }
        public DataResult<R> setPartial(R partial) { return this; }
        public String toString() { return "DataResult.Success[" + value + "]"; }
    }

    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
        public Optional<R> result() { return Optional.empty(); }
        public Optional<Error<R>> error() { return Optional.of(this); }
        public Optional<R> partialOrResult() { return partialValue; }

        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Error<>(messageSupplier, partialValue.map(function));
        }

        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            if (partialValue.isEmpty()) return new Error<>(messageSupplier, Optional.empty());
            DataResult<T> second = function.apply(partialValue.get());
            if (second instanceof Error<T> e) return new Error<>(() -> message() + "; " + e.message(), e.partialValue);
            return new Error<>(messageSupplier, second.result());
        }

        public <T> Error<T> cast() { return new Error<>(messageSupplier, Optional.empty()); }
        public DataResult<R> mapError(UnaryOperator<String> function) { return new Error<>(() -> function.apply(message()), partialValue); }

        public DataResult<R> promotePartial(Consumer<String> onError) {
            onError.accept(message());
            return partialValue.<DataResult<R>>map(Success::new).orElse(this);
        }

        public DataResult<R> setPartial(R partial) { return new Error<>(messageSupplier, Optional.of(partial)); }
        public String toString() { return "DataResult.Error['" + message() + "'" + partialValue.map(p -> ": " + p).orElse("") + "]"; }
    }
}
