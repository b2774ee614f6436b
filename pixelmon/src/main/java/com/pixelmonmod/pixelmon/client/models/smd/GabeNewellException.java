package com.pixelmonmod.pixelmon.client.models.smd;

/**
 * A Valve studio model (SMD/BMD) could not be loaded.
 */
public class GabeNewellException extends Exception {
    public GabeNewellException(String message) {
        super(message);
    }

    public GabeNewellException(String message, Throwable cause) {
        super(message, cause);
    }
}
