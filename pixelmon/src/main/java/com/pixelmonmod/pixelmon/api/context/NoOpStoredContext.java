package com.pixelmonmod.pixelmon.api.context;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * A context that keeps nothing: for callers that must pass a context but have none.
 */
public final class NoOpStoredContext extends StoredContext {

    public static final NoOpStoredContext INSTANCE = new NoOpStoredContext();

    private NoOpStoredContext() {
    }

    @Override
    public <A> StoredContext setContext(ContextKey<A> key, @Nullable A value) {
        return this;
    }

    @Override
    public <A> StoredContext setContext(ResourceLocation key, @Nullable A value) {
        return this;
    }
}
