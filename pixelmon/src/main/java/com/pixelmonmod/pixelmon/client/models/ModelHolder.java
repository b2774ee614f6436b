package com.pixelmonmod.pixelmon.client.models;

import java.util.function.Supplier;

/**
 * A model made the first time it is asked for (on the client, once its files can be read) and
 * kept after that.
 */
public class ModelHolder<M> {
    private final Supplier<M> factory;
    private M model;

    public ModelHolder(Supplier<M> factory) {
        this.factory = factory;
    }

    public M getModel() {
        if (model == null) {
            model = factory.get();
        }
        return model;
    }
}
