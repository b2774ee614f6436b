package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception;

/**
 * A model file could not be found or read.
 */
public class ModelLoadException extends Exception {
    public ModelLoadException(String message) {
        super(message);
    }

    public ModelLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
