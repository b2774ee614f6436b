package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import net.neoforged.bus.api.IEventBus;

/**
 * Logic that triggers from game events: it registers itself on the given event bus, so its
 * {@code @SubscribeEvent} methods receive them.
 */
public abstract class ListeningEventLogic extends InteractionEventLogic {
    protected ListeningEventLogic(IEventBus bus) {
        bus.register(this);
    }
}
