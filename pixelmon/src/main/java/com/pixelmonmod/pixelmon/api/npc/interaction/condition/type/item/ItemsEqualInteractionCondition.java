/*
 * Decides an NPC interaction condition by asking two item-stack providers for their stacks in the
 * given context and comparing the stacks by item and components. The codec decodes the "first" and
 * "second" providers into the constructor, which also registers both as editable inputs whose
 * setters replace the fields that fits reads.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;

/**
 * Holds when the two stacks are of the same item with the same components (the counts may differ). Fails when either value is missing.
 */
public class ItemsEqualInteractionCondition extends MutableInteractionCondition {
    /**
     * apply passes the decoded values to ItemsEqualInteractionCondition::new by position, so the
     * field order in group must match the constructor's parameter order.
     */
    public static final MapCodec<ItemsEqualInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(ItemStack.class).fieldOf("first").forGetter(o -> o.first),
            DataProvider.codec(ItemStack.class).fieldOf("second").forGetter(o -> o.second)
    ).apply(instance, ItemsEqualInteractionCondition::new));

    protected DataProvider<ItemStack> first;
    protected DataProvider<ItemStack> second;

    protected ItemsEqualInteractionCondition(DataProvider<ItemStack> first, DataProvider<ItemStack> second) {
        // The supplier captures the constructor arguments, not the fields, so it builds a copy
        // from the providers given at construction even after a setter has replaced them.
        super(CODEC, () -> new ItemsEqualInteractionCondition(first, second));
        this.first = first;
        this.second = second;
        this.variable(DataProviderInputType.of(ItemStack.class, Component.translatable("npc.interaction.condition.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(ItemStack.class, Component.translatable("npc.interaction.condition.second"), second), o -> this.second = o);
    }

    public static ItemsEqualInteractionCondition of(DataProvider<ItemStack> first, DataProvider<ItemStack> second) {
        return new ItemsEqualInteractionCondition(first, second);
    }

    public static ItemsEqualInteractionCondition of(ItemStack first, ItemStack second) {
        return new ItemsEqualInteractionCondition(ConstantItemStackDataProvider.of(first), ConstantItemStackDataProvider.of(second));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.ITEMS_EQUAL;
    }

    @Override
    public boolean fits(StoredContext context) {
        ItemStack first = this.first.get(context);
        ItemStack second = this.second.get(context);
        // Both providers are queried before the null check. A stack of 1 diamond and one of 64
        // diamonds with no extra components hold; a diamond against an emerald fails.
        return first != null && second != null && ItemStack.isSameItemSameComponents(first, second);
    }
}
