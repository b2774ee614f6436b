package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception;

/**
 * A model could not be loaded (missing resource, unreadable file).
 */
public class ModelLoadException extends Exception {

    public ModelLoadException(String message) {
        super(message);
    }

    public ModelLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
