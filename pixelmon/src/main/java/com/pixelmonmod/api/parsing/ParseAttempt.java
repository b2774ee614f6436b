package com.pixelmonmod.api.parsing;

import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The result of parsing something: either a value or an error message saying why it failed.
 */
public class ParseAttempt<T> {

    private final T value;
    private final String error;

    private ParseAttempt(T value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <T> ParseAttempt<T> success(T value) {
        return new ParseAttempt<>(value, null);
    }

    public static <T> ParseAttempt<T> error(String error) {
        return new ParseAttempt<>(null, error == null ? "Unknown error" : error);
    }

    public boolean wasSuccess() {
        return this.error == null;
    }

    /**
     * The parsed value; throws when the parse failed, with the error as the message.
     */
    public T get() {
        if (!this.wasSuccess()) {
            throw new NoSuchElementException(this.error);
        }
        return this.value;
    }

    public T getOrThrow() {
        return this.get();
    }

    public T orElse(T other) {
        return this.wasSuccess() ? this.value : other;
    }

    public Optional<T> asOptional() {
        return this.wasSuccess() ? Optional.ofNullable(this.value) : Optional.empty();
    }

    /**
     * Runs the action with the error message when the parse failed.
     */
    public ParseAttempt<T> ifError(Consumer<String> action) {
        if (!this.wasSuccess()) {
            action.accept(this.error);
        }
        return this;
    }

    public ParseAttempt<T> ifFailure(Consumer<String> action) {
        return this.ifError(action);
    }

    public ParseAttempt<T> ifSuccess(Consumer<T> action) {
        if (this.wasSuccess()) {
            action.accept(this.value);
        }
        return this;
    }

    public String getError() {
        return this.error;
    }

    public String getErrorMessage() {
        return this.error;
    }

    /**
     * Maps the value; an error keeps its message under the new result type.
     */
    public <R> ParseAttempt<R> map(Function<? super T, ? extends R> mapper) {
        if (!this.wasSuccess()) {
            return error(this.error);
        }
        return success(mapper.apply(this.value));
    }

    public <R> ParseAttempt<R> flatMap(Function<? super T, ParseAttempt<R>> mapper) {
        if (!this.wasSuccess()) {
            return error(this.error);
        }
        return mapper.apply(this.value);
    }

    @Override
    public String toString() {
        return this.wasSuccess() ? "ParseAttempt{value=" + this.value + "}" : "ParseAttempt{error=" + this.error + "}";
    }
}
