/*
 * Reads an inventory and an item stack from two data providers, both editable, and sums the counts
 * of every slot whose stack matches the item and its components. The stack's own count is the
 * amount required, so the same condition can check for one item or many.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Holds when the inventory holds at least as many of the item (same item and components) as the
 * stack counts. Fails when either is missing.
 */
public class ContainsItemInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<ContainsItemInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Inventory.class).fieldOf("inventory").forGetter(o -> o.inventory),
            DataProvider.codec(ItemStack.class).fieldOf("item").forGetter(o -> o.item)
    ).apply(instance, ContainsItemInteractionCondition::new));

    protected DataProvider<Inventory> inventory;
    protected DataProvider<ItemStack> item;

    protected ContainsItemInteractionCondition(DataProvider<Inventory> inventory, DataProvider<ItemStack> item) {
        super(CODEC, () -> new ContainsItemInteractionCondition(inventory, item));
        this.inventory = inventory;
        this.item = item;
        this.variable(DataProviderInputType.of(Inventory.class, Component.translatable("npc.interaction.condition.inventory"), inventory), o -> this.inventory = o);
        this.variable(DataProviderInputType.of(ItemStack.class, Component.translatable("npc.interaction.condition.item"), item), o -> this.item = o);
    }

    public static ContainsItemInteractionCondition of(DataProvider<Inventory> inventory, DataProvider<ItemStack> item) {
        return new ContainsItemInteractionCondition(inventory, item);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.CONTAINS_ITEM;
    }

    @Override
    public boolean fits(StoredContext context) {
        Inventory inventory = this.inventory.get(context);
        ItemStack item = this.item.get(context);
        // An empty stack would need zero items and would hold trivially, so it fails here along
        // with missing values.
        if (inventory == null || item == null || item.isEmpty()) {
            return false;
        }
        int count = 0;
        // Counts are summed across slots, so the required items may be split over several stacks.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            // A match needs equal components too, so a stack of the same item with different
            // components is not counted.
            if (ItemStack.isSameItemSameComponents(stack, item)) {
                count += stack.getCount();
            }
        }
        // For example, asking for 3 apples with stacks of 2 and 2 gives a count of 4, which holds;
        // a single stack of 2 fails.
        return count >= item.getCount();
    }
}
