/*
 * Combines child interaction conditions by counting how many fit the context and holding whenever
 * that count falls short of the list size. The "conditions" list is decoded through the codec into
 * the constructor, which stores an unmodifiable copy.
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
 * Holds unless every condition holds.
 */
public class LogicalNANDInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<LogicalNANDInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            InteractionCondition.CODEC.listOf().fieldOf("conditions").forGetter(o -> o.conditions)
    ).apply(instance, LogicalNANDInteractionCondition::new));

    protected List<InteractionCondition> conditions;

    protected LogicalNANDInteractionCondition(List<InteractionCondition> conditions) {
        super(CODEC);
        // The copy keeps later edits to the caller's list out of this condition; List.copyOf and
        // List.of both throw on null entries.
        this.conditions = List.copyOf(conditions);
    }

    public static LogicalNANDInteractionCondition of(InteractionCondition... conditions) {
        return new LogicalNANDInteractionCondition(List.of(conditions));
    }

    public static LogicalNANDInteractionCondition of(List<InteractionCondition> conditions) {
        return new LogicalNANDInteractionCondition(conditions);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.LOGICAL_NAND;
    }

    /**
     * Every child is evaluated on each call, with no early exit once one has failed.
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
        // An empty list gives 0 == 0, so it fails; with three children and one fitting, 1 is not 3
        // and it holds.
        return this.count(context) != this.conditions.size();
    }
}
