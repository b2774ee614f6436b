/*
 * Tests whether two text values taken from an interaction context are exactly equal. Each side is
 * a DataProvider that is read again on every fits call, so a live context value can be compared
 * with a constant or with another context value. Both providers are also exposed as editable
 * inputs, and the codec stores them under "first" and "second".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.network.chat.Component;

/**
 * Holds when the two texts are the same. Fails when either value is missing.
 */
public class StringCompareInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<StringCompareInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(String.class).fieldOf("first").forGetter(o -> o.first),
            DataProvider.codec(String.class).fieldOf("second").forGetter(o -> o.second)
    ).apply(instance, StringCompareInteractionCondition::new));

    protected DataProvider<String> first;
    protected DataProvider<String> second;

    protected StringCompareInteractionCondition(DataProvider<String> first, DataProvider<String> second) {
        // The copy factory captures the constructor arguments, so it rebuilds the condition from
        // these providers rather than from any provider set later through the inputs.
        super(CODEC, () -> new StringCompareInteractionCondition(first, second));
        this.first = first;
        this.second = second;
        // Each input's setter overwrites its field, and the next fits call reads the new provider.
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.second"), second), o -> this.second = o);
    }

    public static StringCompareInteractionCondition of(DataProvider<String> first, DataProvider<String> second) {
        return new StringCompareInteractionCondition(first, second);
    }

    public static StringCompareInteractionCondition of(String first, String second) {
        // Wraps both strings in constant providers, so callers need not build DataProviders
        // themselves.
        return new StringCompareInteractionCondition(ConstantStringDataProvider.of(first), ConstantStringDataProvider.of(second));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.STRING_COMPARE;
    }

    @Override
    public boolean fits(StoredContext context) {
        String first = this.first.get(context);
        String second = this.second.get(context);
        // String.equals is exact and case-sensitive, so "Yes" against "yes" fails. A null from
        // either provider fails before equals runs, so two missing values never count as equal.
        return first != null && second != null && first.equals(second);
    }
}
