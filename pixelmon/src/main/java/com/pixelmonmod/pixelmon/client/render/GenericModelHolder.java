package com.pixelmonmod.pixelmon.client.render;

import com.pixelmonmod.pixelmon.client.models.ModelHolder;

/**
 * A model of the given class, made from its model path the first time it is drawn.
 */
public class GenericModelHolder<M> extends ModelHolder<M> {
    /**
     * A model whose class needs no model path.
     */
    public GenericModelHolder(Class<M> modelClass) {
        super(() -> {
            try {
                return modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not make model " + modelClass.getSimpleName(), e);
            }
        });
    }

    public GenericModelHolder(Class<M> modelClass, String model) {
        super(() -> {
            try {
                return modelClass.getConstructor(String.class).newInstance(model);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not make model " + model, e);
            }
        });
    }
}
