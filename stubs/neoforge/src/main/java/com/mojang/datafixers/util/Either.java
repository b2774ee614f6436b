// Stand-in for Mojang datafixerupper's com.mojang.datafixers.util.Either.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Either<L, R> {
    private Either() {
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Left<>(value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Right<>(value);
    }

    public abstract Optional<L> left();

    public abstract Optional<R> right();

    public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);

    public <C, D> Either<C, D> mapBoth(Function<? super L, ? extends C> f1, Function<? super R, ? extends D> f2) {
        return map(l -> left(f1.apply(l)), r -> right(f2.apply(r)));
    }

    public <T> Either<T, R> mapLeft(Function<? super L, ? extends T> f) {
        return map(l -> left(f.apply(l)), Either::right);
    }

    public <T> Either<L, T> mapRight(Function<? super R, ? extends T> f) {
        return map(Either::left, r -> right(f.apply(r)));
    }

    public Either<L, R> ifLeft(Consumer<? super L> consumer) {
        left().ifPresent(consumer);
        return this;
    }

    public Either<L, R> ifRight(Consumer<? super R> consumer) {
        right().ifPresent(consumer);
        return this;
    }

    /**
     * A Right holding a Throwable becomes only the string form of a new RuntimeException here,
     * while DataFixerUpper's orThrow passes such a value on as the exception's cause.
     */
    public L orThrow() {
        return map(l -> l, r -> {
            throw new RuntimeException(String.valueOf(r));
        });
    }

    public static <U> U unwrap(Either<? extends U, ? extends U> either) {
        return either.map(Function.identity(), Function.identity());
    }

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;

        Left(L value) { this.value = value; }
        public Optional<L> left() { return Optional.of(value); }
        public Optional<R> right() { return Optional.empty(); }
        public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return l.apply(value); }
        public boolean equals(Object o) { return o instanceof Left<?, ?> e && Objects.equals(value, e.value); }
        public int hashCode() { return Objects.hashCode(value); }
        public String toString() { return "Left[" + value + "]"; }
    }

    private static final class Right<L, R> extends Either<L, R> {
        private final R value;

        Right(R value) { this.value = value; }
        public Optional<L> left() { return Optional.empty(); }
        public Optional<R> right() { return Optional.of(value); }
        public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return r.apply(value); }
        public boolean equals(Object o) { return o instanceof Right<?, ?> e && Objects.equals(value, e.value); }
        public int hashCode() { return Objects.hashCode(value); }
        public String toString() { return "Right[" + value + "]"; }
    }
}
