/*
 * Tests whether a number from the context appears in a fixed list of numbers. Only the tested
 * number comes from a DataProvider and is exposed as an editable input; the list is stored as an
 * unmodifiable copy and is not editable through the inputs. Membership is decided by comparing
 * double values one entry at a time.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Holds when the number is one of the listed numbers. Fails when the value is missing.
 */
public class NumberListContainsInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<NumberListContainsInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Number.class).fieldOf("value").forGetter(o -> o.value),
            Codec.DOUBLE.xmap(d -> (Number) d, Number::doubleValue).listOf().fieldOf("list").forGetter(o -> o.list)
    ).apply(instance, NumberListContainsInteractionCondition::new));

    protected DataProvider<Number> value;
    protected List<Number> list;

    protected NumberListContainsInteractionCondition(DataProvider<Number> value, List<Number> list) {
        super(CODEC, () -> new NumberListContainsInteractionCondition(value, list));
        this.value = value;
        // List.copyOf gives an unmodifiable list and throws NullPointerException if the list or
        // any element is null.
        this.list = List.copyOf(list);
        this.variable(DataProviderInputType.of(Number.class, Component.translatable("npc.interaction.condition.value"), value), o -> this.value = o);
    }

    /**
     * Accepts a list of any Number subtype; the copy turns it into a List of Number that the
     * constructor can take.
     */
    public static NumberListContainsInteractionCondition of(DataProvider<Number> value, List<? extends Number> list) {
        return new NumberListContainsInteractionCondition(value, List.copyOf(list));
    }

    public static NumberListContainsInteractionCondition of(Number value, List<? extends Number> list) {
        return new NumberListContainsInteractionCondition(ConstantNumberDataProvider.of(value), List.copyOf(list));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.NUMBER_LIST_CONTAINS;
    }

    @Override
    public boolean fits(StoredContext context) {
        Number value = this.value.get(context);
        if (value == null) {
            return false;
        }
        // An empty list never holds. The loop stops at the first entry equal to the value, so
        // duplicate entries make no difference. With the list 1 and 2.5, a value of Integer 2
        // fails and Double 2.5 holds.
        for (Number entry : this.list) {
            if (entry.doubleValue() == value.doubleValue()) {
                return true;
            }
        }
        return false;
    }
}
