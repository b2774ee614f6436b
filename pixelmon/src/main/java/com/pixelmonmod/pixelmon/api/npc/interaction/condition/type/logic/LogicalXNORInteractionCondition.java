/*
 * Combines child interaction conditions by counting how many fit the context and holding when that
 * count is even. The "conditions" list comes through the codec or the factories into the
 * constructor, which stores an unmodifiable copy.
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
 * Holds when an even number of the conditions hold (for two: both or neither).
 */
public class LogicalXNORInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<LogicalXNORInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            InteractionCondition.CODEC.listOf().fieldOf("conditions").forGetter(o -> o.conditions)
    ).apply(instance, LogicalXNORInteractionCondition::new));

    protected List<InteractionCondition> conditions;

    protected LogicalXNORInteractionCondition(List<InteractionCondition> conditions) {
        super(CODEC);
        // The copy cannot be changed through the caller's list, and List.copyOf throws on a null
        // entry.
        this.conditions = List.copyOf(conditions);
    }

    public static LogicalXNORInteractionCondition of(InteractionCondition... conditions) {
        return new LogicalXNORInteractionCondition(List.of(conditions));
    }

    public static LogicalXNORInteractionCondition of(List<InteractionCondition> conditions) {
        return new LogicalXNORInteractionCondition(conditions);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.LOGICAL_XNOR;
    }

    /**
     * The count needs every child's result, so each child is evaluated on every call; it is never
     * negative, so the parity test in fits only sees 0 or 1.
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
        // An empty list counts 0 and holds; with three children all fitting, 3 % 2 is 1 and it
        // fails, while two of three fitting gives 0 and holds.
        return this.count(context) % 2 == 0;
    }
}
