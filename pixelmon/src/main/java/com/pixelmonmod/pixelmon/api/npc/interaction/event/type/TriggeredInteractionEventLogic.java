package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;

/**
 * Logic of the event kinds that the mod fires itself where the thing happens (a packet, an item,
 * a block calls the event's trigger with its context); it listens to nothing of its own.
 */
public class TriggeredInteractionEventLogic extends InteractionEventLogic {
    private final Kind kind;

    protected TriggeredInteractionEventLogic(Kind kind) {
        this.kind = kind;
    }

    /**
     * A new kind of triggered event, with its own codec.
     */
    public static InteractionEventType<TriggeredInteractionEventLogic> newType() {
        return new Kind().type;
    }

    @Override
    public MapCodec<TriggeredInteractionEventLogic> codec() {
        return this.kind.type.codec();
    }

    @Override
    public InteractionEventType<TriggeredInteractionEventLogic> type() {
        return this.kind.type;
    }

    private static class Kind {
        private final InteractionEventType<TriggeredInteractionEventLogic> type = new InteractionEventType<>(MapCodec.unit(() -> new TriggeredInteractionEventLogic(this)));
    }
}
