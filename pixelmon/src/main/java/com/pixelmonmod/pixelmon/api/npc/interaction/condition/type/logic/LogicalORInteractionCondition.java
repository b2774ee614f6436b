/*
 * Combines child interaction conditions by counting how many fit the context and holding when the
 * count is positive. The codec decodes a "conditions" list of nested conditions into the
 * constructor, which keeps an unmodifiable copy.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.List;

/**
 * Holds when at least one condition holds.
 */
public class LogicalORInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<LogicalORInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            InteractionCondition.CODEC.listOf().fieldOf("conditions").forGetter(o -> o.conditions)
    ).apply(instance, LogicalORInteractionCondition::new));

    protected List<InteractionCondition> conditions;

    protected LogicalORInteractionCondition(List<InteractionCondition> conditions) {
        super(CODEC);
        // Copying isolates this condition from later edits to the given list; null entries are
        // rejected by List.copyOf.
        this.conditions = List.copyOf(conditions);
    }

    public static LogicalORInteractionCondition of(InteractionCondition... conditions) {
        return new LogicalORInteractionCondition(List.of(conditions));
    }

    public static LogicalORInteractionCondition of(List<InteractionCondition> conditions) {
        return new LogicalORInteractionCondition(conditions);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.LOGICAL_OR;
    }

    /**
     * No short-circuit: every child is evaluated even after one has fitted, so all their fits
     * calls run each time.
     */
    private int count(StoredContext context) {
        int holding = 0;
        for (InteractionCondition condition : this.conditions) {
            if (condition.fits(context)) {
                holding++;
            }
        }
        return holding;
    }

    @Override
    public boolean fits(StoredContext context) {
        // An empty list counts 0 and fails; three children with one fitting count 1 and hold.
        return this.count(context) > 0;
    }
}
