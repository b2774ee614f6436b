package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.mojang.serialization.MapCodec;

/**
 * A kind of interaction event, paired with the codec of its logic's fields. A type only works with
 * {@link InteractionEventLogic#CODEC} once it is registered in the interaction event type registry.
 */
public record InteractionEventType<T extends InteractionEventLogic>(MapCodec<T> codec) {
}
