/*
 * Decides an NPC interaction condition by fetching two numbers from their providers in the context
 * and comparing them as doubles. The codec decodes "first" and "second" providers into the
 * constructor, which also registers each as an editable input whose setter replaces the field read
 * by fits, while the copy supplier keeps the providers originally passed in.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.network.chat.Component;

/**
 * Holds when the two numbers are equal. Fails when either value is missing.
 */
public class EqualInteractionCondition extends MutableInteractionCondition {
    /**
     * apply passes the decoded providers to the constructor by position, so the group order must
     * match its parameter order.
     */
    public static final MapCodec<EqualInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Number.class).fieldOf("first").forGetter(o -> o.first),
            DataProvider.codec(Number.class).fieldOf("second").forGetter(o -> o.second)
    ).apply(instance, EqualInteractionCondition::new));

    protected DataProvider<Number> first;
    protected DataProvider<Number> second;

    protected EqualInteractionCondition(DataProvider<Number> first, DataProvider<Number> second) {
        super(CODEC, () -> new EqualInteractionCondition(first, second));
        this.first = first;
        this.second = second;
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.second"), second), o -> this.second = o);
    }

    public static EqualInteractionCondition of(DataProvider<Number> first, DataProvider<Number> second) {
        return new EqualInteractionCondition(first, second);
    }

    /**
     * Wraps plain numbers in constant providers so they go through the same provider-based
     * comparison.
     */
    public static EqualInteractionCondition of(Number first, Number second) {
        return new EqualInteractionCondition(ConstantNumberDataProvider.of(first), ConstantNumberDataProvider.of(second));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.EQUAL;
    }

    @Override
    public boolean fits(StoredContext context) {
        Number first = this.first.get(context);
        Number second = this.second.get(context);
        // Both values are widened to double, so an Integer 5 equals a Double 5.0; NaN equals
        // nothing, even itself; and two longs above 2^53 that differ can round to the same double
        // and compare equal, for example 9007199254740993 and 9007199254740992.
        return first != null && second != null && first.doubleValue() == second.doubleValue();
    }
}
