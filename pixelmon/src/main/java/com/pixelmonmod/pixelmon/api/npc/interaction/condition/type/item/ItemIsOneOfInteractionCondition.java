/*
 * Reads an item stack from a data provider and checks its item against a fixed set of items, given
 * as a list or a tag from the item registry. Only the provider is editable; the item set is fixed
 * by the constructor or the codec. Unlike the contains-item condition, this test ignores the
 * stack's count and components.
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

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Holds when the item stack is of one of the items. Fails when the value is missing.
 */
public class ItemIsOneOfInteractionCondition extends MutableInteractionCondition {
    /**
     * Stored as "values", a list of items or an item tag, and "value", the stack provider.
     */
    public static final MapCodec<ItemIsOneOfInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            RegistryCodecs.homogeneousList(Registries.ITEM).fieldOf("values").forGetter(o -> o.values),
            DataProvider.codec(ItemStack.class).fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, ItemIsOneOfInteractionCondition::new));

    protected HolderSet<Item> values;
    protected DataProvider<ItemStack> value;

    protected ItemIsOneOfInteractionCondition(HolderSet<Item> values, DataProvider<ItemStack> value) {
        // The copy supplier builds a new condition from these same constructor arguments.
        super(CODEC, () -> new ItemIsOneOfInteractionCondition(values, value));
        this.values = values;
        this.value = value;
        this.variable(DataProviderInputType.of(ItemStack.class, Component.translatable("npc.interaction.condition.value"), value), o -> this.value = o);
    }

    public static ItemIsOneOfInteractionCondition of(HolderSet<Item> values, DataProvider<ItemStack> value) {
        return new ItemIsOneOfInteractionCondition(values, value);
    }

    public static ItemIsOneOfInteractionCondition of(HolderSet<Item> values, ItemStack value) {
        // Fixes the stack in a constant provider, so the test always asks about that one item.
        return new ItemIsOneOfInteractionCondition(values, ConstantItemStackDataProvider.of(value));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.ITEM_IS_ONE_OF;
    }

    @Override
    public boolean fits(StoredContext context) {
        ItemStack value = this.value.get(context);
        // getItemHolder gives the item's registry holder, which the holder set compares against.
        // Only a null value fails early; any other stack is judged by its item alone.
        return value != null && this.values.contains(value.getItemHolder());
    }
}
