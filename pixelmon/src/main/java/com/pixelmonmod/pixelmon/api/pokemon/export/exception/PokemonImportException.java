package com.pixelmonmod.pixelmon.api.pokemon.export.exception;

/**
 * A Pokémon text that cannot be imported: why, and the value that failed.
 */
public class PokemonImportException extends Exception {

    private final String reason;
    private final String failedValue;

    public PokemonImportException(String reason, String failedValue) {
        super(reason + failedValue);
        this.reason = reason;
        this.failedValue = failedValue;
    }

    public String getReason() {
        return this.reason;
    }

    public String getFailedValue() {
        return this.failedValue;
    }
}
