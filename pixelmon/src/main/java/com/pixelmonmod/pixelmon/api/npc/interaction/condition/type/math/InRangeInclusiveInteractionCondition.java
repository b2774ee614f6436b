/*
 * Decides whether a number from the context falls inside a closed interval, where both bounds and
 * the tested number each come from a DataProvider resolved against the StoredContext at check
 * time. The codec and the constructor take the three providers in the same order: min, max, value.
 * Each provider is also exposed as an editable input whose setter swaps the stored provider.
 * Checking converts all three to double before comparing, so integer and decimal sources can be
 * mixed.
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
 * Holds when the value lies between min and max, including both ends. Fails when a number is missing.
 */
public class InRangeInclusiveInteractionCondition extends MutableInteractionCondition {
    /**
     * All three keys are required fields, so data missing any of them fails to decode; the field
     * order here must match the constructor parameter order used by apply.
     */
    public static final MapCodec<InRangeInclusiveInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Number.class).fieldOf("min").forGetter(o -> o.min),
            DataProvider.codec(Number.class).fieldOf("max").forGetter(o -> o.max),
            DataProvider.codec(Number.class).fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, InRangeInclusiveInteractionCondition::new));

    protected DataProvider<Number> min;
    protected DataProvider<Number> max;
    protected DataProvider<Number> value;

    protected InRangeInclusiveInteractionCondition(DataProvider<Number> min, DataProvider<Number> max, DataProvider<Number> value) {
        // The supplier given to the parent builds a fresh instance from the same three providers
        // passed in here.
        super(CODEC, () -> new InRangeInclusiveInteractionCondition(min, max, value));
        this.min = min;
        this.max = max;
        this.value = value;
        // Each input is labelled with a translation key and starts at the current provider; the
        // setter replaces the field, so later calls to fits read the new provider.
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.min"), min), o -> this.min = o);
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.max"), max), o -> this.max = o);
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.value"), value), o -> this.value = o);
    }

    public static InRangeInclusiveInteractionCondition of(DataProvider<Number> min, DataProvider<Number> max, DataProvider<Number> value) {
        return new InRangeInclusiveInteractionCondition(min, max, value);
    }

    /**
     * Wraps plain numbers in constant providers, so the result does not depend on the context.
     */
    public static InRangeInclusiveInteractionCondition of(Number min, Number max, Number value) {
        return new InRangeInclusiveInteractionCondition(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(max), ConstantNumberDataProvider.of(value));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.IN_RANGE_INCLUSIVE;
    }

    @Override
    public boolean fits(StoredContext context) {
        Number minValue = this.min.get(context);
        Number maxValue = this.max.get(context);
        Number value = this.value.get(context);
        // If any provider yields null the check fails without comparing.
        if (minValue == null || maxValue == null || value == null) {
            return false;
        }
        double min = minValue.doubleValue();
        double max = maxValue.doubleValue();
        double v = value.doubleValue();
        // Both ends are inclusive: with min 1 and max 5, a value of 5 holds and 5.5 does not; if
        // min is greater than max, no value can hold.
        return min <= v && v <= max;
    }
}
