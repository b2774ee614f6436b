/*
 * Reads the attack stored in the context and reports whether its flags mark it as slicing. The
 * condition carries no settings, so it has no editable inputs and its codec stores no fields.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.attack;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

/**
 * Holds when the attack in the context is a slicing move.
 */
public class SlicingMoveInteractionCondition extends ImmutableInteractionCondition {
    /**
     * A unit codec encodes nothing and, on decode, builds a new instance through the constructor.
     */
    public static final MapCodec<SlicingMoveInteractionCondition> CODEC = MapCodec.<SlicingMoveInteractionCondition>unit(SlicingMoveInteractionCondition::new);

    protected SlicingMoveInteractionCondition() {
        super(CODEC);
    }

    public static SlicingMoveInteractionCondition of() {
        return new SlicingMoveInteractionCondition();
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.SLICING_MOVE;
    }

    @Override
    public boolean fits(StoredContext context) {
        ImmutableAttack attack = context.getNullableContext(ContextKeys.ATTACK);
        // A context without an attack, or an attack with no flags, gives false instead of
        // throwing.
        return attack != null && attack.getFlags() != null && attack.getFlags().slicing;
    }
}
