/*
 * Turns an interaction condition into a Boolean value, so a condition can fill any field that
 * takes a Boolean provider. The condition is decoded from "condition" with
 * InteractionCondition.CODEC and checked against the context on every get, so the answer follows
 * the current player and state.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

/**
 * Whether the condition holds in the context.
 */
public class InteractionConditionDataProvider extends DataProvider<Boolean> {
    public static final MapCodec<InteractionConditionDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            InteractionCondition.CODEC.fieldOf("condition").forGetter(provider -> provider.condition)
    ).apply(instance, InteractionConditionDataProvider::new));

    protected InteractionCondition condition;

    protected InteractionConditionDataProvider(InteractionCondition condition) {
        this.condition = condition;
    }

    public static InteractionConditionDataProvider of(InteractionCondition condition) {
        return new InteractionConditionDataProvider(condition);
    }

    @Override
    public Boolean get(StoredContext context) {
        // The result comes wholly from fits; this class adds no null check of its own, so the
        // condition itself must handle whatever the context lacks.
        return this.condition.fits(context);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.INTERACTION_CONDITION;
    }
}
