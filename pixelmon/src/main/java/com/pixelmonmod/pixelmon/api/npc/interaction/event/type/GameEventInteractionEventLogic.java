package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;

import java.util.function.BiFunction;


import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

/**
 * Logic of the event kinds that fire on a game event: each logic listens on the bus for the event
 * class and triggers with the context made from the event (none made: it does not fire).
 */
public class GameEventInteractionEventLogic<E extends Event> extends InteractionEventLogic {
    private final Kind<E> kind;

    protected GameEventInteractionEventLogic(Kind<E> kind) {
        this.kind = kind;
        kind.bus.addListener(kind.eventClass, event -> {
            StoredContext context = kind.context.apply(this, event);
            if (context != null) {
                this.triggerInteraction(context);
            }
        });
    }

    /**
     * A new kind that fires on the event, with the context the function makes from it (given the
     * logic, so it can start from {@link #createContext}).
     */
    public static <E extends Event> InteractionEventType<GameEventInteractionEventLogic<E>> newType(IEventBus bus, Class<E> eventClass,
                                                                                                BiFunction<GameEventInteractionEventLogic<E>, E, StoredContext> context) {
        return new Kind<>(bus, eventClass, context).type;
    }

    /**
     * The context of the entity (where it is, and the NPC or player it is).
     */
    public StoredContext contextOf(net.minecraft.world.entity.Entity entity) {
        return this.createContext(entity);
    }

    @Override
    public MapCodec<GameEventInteractionEventLogic<E>> codec() {
        return this.kind.type.codec();
    }

    @Override
    public InteractionEventType<GameEventInteractionEventLogic<E>> type() {
        return this.kind.type;
    }

    private static class Kind<E extends Event> {
        private final IEventBus bus;
        private final Class<E> eventClass;
        private final BiFunction<GameEventInteractionEventLogic<E>, E, StoredContext> context;
        private final InteractionEventType<GameEventInteractionEventLogic<E>> type;

        private Kind(IEventBus bus, Class<E> eventClass, BiFunction<GameEventInteractionEventLogic<E>, E, StoredContext> context) {
            this.bus = bus;
            this.eventClass = eventClass;
            this.context = context;
            this.type = new InteractionEventType<>(MapCodec.unit(() -> new GameEventInteractionEventLogic<>(this)));
        }
    }
}
