/*
 * Inverts one nested interaction condition: fits returns the opposite of the wrapped condition's
 * result for the same context. Unlike the list-based logic conditions, it holds a single child
 * read from the "condition" field and neither copies nor checks it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysFalseInteractionCondition;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

/**
 * Holds when the condition fails.
 */
public class LogicalNOTInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<LogicalNOTInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            InteractionCondition.CODEC.fieldOf("condition").forGetter(o -> o.condition)
    ).apply(instance, LogicalNOTInteractionCondition::new));

    /**
     * The only child; it is not null-checked, so a null here throws on the first fits call.
     */
    protected InteractionCondition condition;

    protected LogicalNOTInteractionCondition(InteractionCondition condition) {
        super(CODEC);
        this.condition = condition;
    }

    /**
     * Passes the condition through unchanged, so the same instance may be shared with other
     * parents.
     */
    public static LogicalNOTInteractionCondition of(InteractionCondition condition) {
        return new LogicalNOTInteractionCondition(condition);
    }

    /**
     * NOT of a condition that always fails, so it always holds.
     */
    public static LogicalNOTInteractionCondition alwaysTrue() {
        return new LogicalNOTInteractionCondition(AlwaysFalseInteractionCondition.of());
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.LOGICAL_NOT;
    }

    @Override
    public boolean fits(StoredContext context) {
        // Evaluates the child exactly once per call; if the child fits, this fails, and if it does
        // not, this holds.
        return !this.condition.fits(context);
    }
}
