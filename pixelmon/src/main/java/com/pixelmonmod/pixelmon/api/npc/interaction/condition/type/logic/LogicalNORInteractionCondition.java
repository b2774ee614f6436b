/*
 * Combines child interaction conditions by counting how many fit the context and holding only when
 * none do. The codec decodes the "conditions" list through the constructor, which keeps its own
 * unmodifiable copy.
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
 * Holds when no condition holds.
 */
public class LogicalNORInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<LogicalNORInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            InteractionCondition.CODEC.listOf().fieldOf("conditions").forGetter(o -> o.conditions)
    ).apply(instance, LogicalNORInteractionCondition::new));

    protected List<InteractionCondition> conditions;

    protected LogicalNORInteractionCondition(List<InteractionCondition> conditions) {
        super(CODEC);
        // Copying detaches the stored list from the caller's; a null element makes List.copyOf
        // throw.
        this.conditions = List.copyOf(conditions);
    }

    public static LogicalNORInteractionCondition of(InteractionCondition... conditions) {
        return new LogicalNORInteractionCondition(List.of(conditions));
    }

    public static LogicalNORInteractionCondition of(List<InteractionCondition> conditions) {
        return new LogicalNORInteractionCondition(conditions);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.LOGICAL_NOR;
    }

    /**
     * Counts all fitting children rather than stopping at the first, so each child's fits runs on
     * every call.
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
        // An empty list counts 0 and holds; with children, a single fitting child makes the count
        // 1 and fails it.
        return this.count(context) == 0;
    }
}
