/*
 * Decides an NPC interaction condition by fetching two numbers from their providers in the given
 * context and checking that the first exceeds the second as doubles. The codec reads "first" and
 * "second" providers into the constructor, which registers both as editable inputs whose setters
 * replace the fields that fits reads.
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
 * Holds when the first number is greater than the second. Fails when either value is missing.
 */
public class GreaterThanInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<GreaterThanInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Number.class).fieldOf("first").forGetter(o -> o.first),
            DataProvider.codec(Number.class).fieldOf("second").forGetter(o -> o.second)
    ).apply(instance, GreaterThanInteractionCondition::new));

    protected DataProvider<Number> first;
    protected DataProvider<Number> second;

    protected GreaterThanInteractionCondition(DataProvider<Number> first, DataProvider<Number> second) {
        // The supplier rebuilds from the constructor's arguments, not the current fields, so
        // providers swapped in through the setters are not carried into it.
        super(CODEC, () -> new GreaterThanInteractionCondition(first, second));
        this.first = first;
        this.second = second;
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.second"), second), o -> this.second = o);
    }

    public static GreaterThanInteractionCondition of(DataProvider<Number> first, DataProvider<Number> second) {
        return new GreaterThanInteractionCondition(first, second);
    }

    /**
     * Constant providers let fixed numbers go through the same provider lookup as dynamic ones.
     */
    public static GreaterThanInteractionCondition of(Number first, Number second) {
        return new GreaterThanInteractionCondition(ConstantNumberDataProvider.of(first), ConstantNumberDataProvider.of(second));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.GREATER_THAN;
    }

    @Override
    public boolean fits(StoredContext context) {
        Number first = this.first.get(context);
        Number second = this.second.get(context);
        // Both providers are queried before the null check. Comparison is on doubles: 5 against 3
        // holds, 3 against 3 fails, and any NaN operand fails, so a false result does not mean the
        // first is less than or equal to the second.
        return first != null && second != null && first.doubleValue() > second.doubleValue();
    }
}
