/*
 * Compares two strings from the context for equality without regard to letter case. Both strings
 * come from DataProviders serialized under first and second and exposed as editable inputs whose
 * setters replace them, so each check reads the current pair.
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
 * Holds when the two texts are the same, ignoring case. Fails when either value is missing.
 */
public class StringCompareCaseInsensitiveInteractionCondition extends MutableInteractionCondition {
    /**
     * Both keys are required, and their order must match the constructor parameters for apply.
     */
    public static final MapCodec<StringCompareCaseInsensitiveInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(String.class).fieldOf("first").forGetter(o -> o.first),
            DataProvider.codec(String.class).fieldOf("second").forGetter(o -> o.second)
    ).apply(instance, StringCompareCaseInsensitiveInteractionCondition::new));

    protected DataProvider<String> first;
    protected DataProvider<String> second;

    protected StringCompareCaseInsensitiveInteractionCondition(DataProvider<String> first, DataProvider<String> second) {
        // The copy supplier rebuilds the condition from the same two providers.
        super(CODEC, () -> new StringCompareCaseInsensitiveInteractionCondition(first, second));
        this.first = first;
        this.second = second;
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.second"), second), o -> this.second = o);
    }

    public static StringCompareCaseInsensitiveInteractionCondition of(DataProvider<String> first, DataProvider<String> second) {
        return new StringCompareCaseInsensitiveInteractionCondition(first, second);
    }

    /**
     * Plain strings are wrapped in constant providers, fixing both sides regardless of context.
     */
    public static StringCompareCaseInsensitiveInteractionCondition of(String first, String second) {
        return new StringCompareCaseInsensitiveInteractionCondition(ConstantStringDataProvider.of(first), ConstantStringDataProvider.of(second));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.STRING_COMPARE_CASE_INSENSITIVE;
    }

    @Override
    public boolean fits(StoredContext context) {
        String first = this.first.get(context);
        String second = this.second.get(context);
        // equalsIgnoreCase compares character by character after case folding and does no
        // trimming, so Ash and ASH hold while Ash with a trailing space does not. Two empty
        // strings hold, and a null on either side gives false.
        return first != null && second != null && first.equalsIgnoreCase(second);
    }
}
