/*
 * Tests whether a text value from the context equals any entry of a fixed list of strings. Only
 * the looked-up value is a DataProvider and an editable input. The list is fixed at construction
 * and saved as plain strings under "list", with the value saved under "value".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Holds when the text is one of the listed texts. Fails when the value is missing.
 */
public class StringListContainsInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<StringListContainsInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(String.class).fieldOf("value").forGetter(o -> o.value),
            Codec.STRING.listOf().fieldOf("list").forGetter(o -> o.list)
    ).apply(instance, StringListContainsInteractionCondition::new));

    protected DataProvider<String> value;
    protected List<String> list;

    protected StringListContainsInteractionCondition(DataProvider<String> value, List<String> list) {
        super(CODEC, () -> new StringListContainsInteractionCondition(value, list));
        this.value = value;
        // List.copyOf makes an unmodifiable copy and throws NullPointerException on a null
        // element. So every entry is non-null, entry.equals in fits cannot hit a null receiver,
        // and the list cannot change after construction.
        this.list = List.copyOf(list);
        this.variable(DataProviderInputType.of(String.class, Component.translatable("npc.interaction.condition.value"), value), o -> this.value = o);
    }

    /**
     * Accepts a list of any String subtype and copies it into the List<String> the constructor
     * expects.
     */
    public static StringListContainsInteractionCondition of(DataProvider<String> value, List<? extends String> list) {
        return new StringListContainsInteractionCondition(value, List.copyOf(list));
    }

    public static StringListContainsInteractionCondition of(String value, List<? extends String> list) {
        return new StringListContainsInteractionCondition(ConstantStringDataProvider.of(value), List.copyOf(list));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.STRING_LIST_CONTAINS;
    }

    @Override
    public boolean fits(StoredContext context) {
        String value = this.value.get(context);
        // A missing value fails before the list is scanned.
        if (value == null) {
            return false;
        }
        // Linear scan with exact, case-sensitive equality, so an empty list always fails. With the
        // list ["red", "blue"], the value "blue" matches on the second entry, while "Blue" checks
        // both entries and ends in false.
        for (String entry : this.list) {
            if (entry.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
