package com.pixelmonmod.pixelmon.api.context.event;

import com.pixelmonmod.pixelmon.api.context.StoredContext;

import net.neoforged.bus.api.Event;

/**
 * Posted when an interaction's context has been gathered, so listeners can add to it or replace
 * it; the poster goes on with the event's context.
 */
public class ContextCollectEvent extends Event {
    private StoredContext context;

    public ContextCollectEvent(StoredContext context) {
        this.context = context;
    }

    public StoredContext getContext() {
        return this.context;
    }

    public void setContext(StoredContext context) {
        this.context = context;
    }
}
