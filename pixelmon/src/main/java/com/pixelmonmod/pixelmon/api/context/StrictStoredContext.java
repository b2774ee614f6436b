package com.pixelmonmod.pixelmon.api.context;

import javax.annotation.Nullable;

/**
 * A context that refuses a value of another type than its key names.
 */
public final class StrictStoredContext extends StoredContext {

    StrictStoredContext() {
    }

    @Override
    public <A> StoredContext setContext(ContextKey<A> key, @Nullable A value) {
        if (value != null && !key.clazz().isInstance(value)) {
            throw new IllegalArgumentException("Context key " + key.key() + " holds " + key.clazz().getSimpleName() + ", not " + value.getClass().getSimpleName());
        }
        return super.setContext(key, value);
    }
}
