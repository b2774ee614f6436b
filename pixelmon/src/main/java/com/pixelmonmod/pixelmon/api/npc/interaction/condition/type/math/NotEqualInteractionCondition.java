/*
 * Tests whether two numbers drawn from the context differ, with both supplied by DataProviders
 * resolved against the StoredContext on each check. The providers are serialized under first and
 * second and exposed as editable inputs whose setters swap them.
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
 * Holds when the two numbers differ. Fails when either value is missing.
 */
public class NotEqualInteractionCondition extends MutableInteractionCondition {
    /**
     * Both keys are required; field order must match the constructor parameters for apply.
     */
    public static final MapCodec<NotEqualInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Number.class).fieldOf("first").forGetter(o -> o.first),
            DataProvider.codec(Number.class).fieldOf("second").forGetter(o -> o.second)
    ).apply(instance, NotEqualInteractionCondition::new));

    protected DataProvider<Number> first;
    protected DataProvider<Number> second;

    protected NotEqualInteractionCondition(DataProvider<Number> first, DataProvider<Number> second) {
        // The copy supplier rebuilds the condition from the same two providers.
        super(CODEC, () -> new NotEqualInteractionCondition(first, second));
        this.first = first;
        this.second = second;
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.second"), second), o -> this.second = o);
    }

    public static NotEqualInteractionCondition of(DataProvider<Number> first, DataProvider<Number> second) {
        return new NotEqualInteractionCondition(first, second);
    }

    /**
     * Constant providers make the outcome independent of context.
     */
    public static NotEqualInteractionCondition of(Number first, Number second) {
        return new NotEqualInteractionCondition(ConstantNumberDataProvider.of(first), ConstantNumberDataProvider.of(second));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.NOT_EQUAL;
    }

    @Override
    public boolean fits(StoredContext context) {
        Number first = this.first.get(context);
        Number second = this.second.get(context);
        // The comparison is on double values, so an Integer 4 and a Double 4.0 count as equal and
        // the result is false. A missing value also gives false rather than counting as different.
        // Two NaN values count as different, since NaN is never equal to itself in Java.
        return first != null && second != null && first.doubleValue() != second.doubleValue();
    }
}
