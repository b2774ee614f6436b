/*
 * Tests whether a text value from the interaction context contains a given substring. Both the
 * text and the part come from DataProviders that are read on each fits call and exposed as
 * editable inputs. The codec stores them under "text" and "part".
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
 * Holds when the text contains the part. Fails when either value is missing.
 */
public class StringContainsInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<StringContainsInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(String.class).fieldOf("text").forGetter(o -> o.text),
            DataProvider.codec(String.class).fieldOf("part").forGetter(o -> o.part)
    ).apply(instance, StringContainsInteractionCondition::new));

    protected DataProvider<String> text;
    protected DataProvider<String> part;

    protected StringContainsInteractionCondition(DataProvider<String> text, DataProvider<String> part) {
        // The copy factory rebuilds the condition from the constructor's providers, not from
        // values set later through the inputs.
        super(CODEC, () -> new StringContainsInteractionCondition(text, part));
        this.text = text;
        this.part = part;
        // The setters overwrite the fields, so a change made through an input takes effect on the
        // next fits call.
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.text"), text), o -> this.text = o);
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.part"), part), o -> this.part = o);
    }

    public static StringContainsInteractionCondition of(DataProvider<String> text, DataProvider<String> part) {
        return new StringContainsInteractionCondition(text, part);
    }

    public static StringContainsInteractionCondition of(String text, String part) {
        // Argument order matters: the first string is the one searched, and the second is the
        // substring looked for.
        return new StringContainsInteractionCondition(ConstantStringDataProvider.of(text), ConstantStringDataProvider.of(part));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.STRING_CONTAINS;
    }

    @Override
    public boolean fits(StoredContext context) {
        String text = this.text.get(context);
        String part = this.part.get(context);
        // String.contains is case-sensitive and is true for an empty part, so "Route 1" contains
        // "Route" and "", but not "route". A null text or part fails before contains is called.
        return text != null && part != null && text.contains(part);
    }
}
