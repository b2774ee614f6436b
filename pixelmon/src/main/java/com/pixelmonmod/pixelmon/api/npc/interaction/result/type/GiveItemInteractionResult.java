/*
 * Gives the player in context an item stack produced by a provider. A missing player, a null stack
 * or an empty stack makes it do nothing. The stack is copied before it goes into the inventory,
 * and any remainder that did not fit is dropped next to the player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Gives the player in context the item; what does not fit in the inventory is dropped at their feet.
 */
public class GiveItemInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<GiveItemInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(ItemStack.class).fieldOf("item").forGetter(o -> o.item)
    ).apply(instance, GiveItemInteractionResult::new));

    /**
     * Provider asked for the stack each time the result is handled, so the item can depend on the
     * context.
     */
    protected DataProvider<ItemStack> item;

    protected GiveItemInteractionResult(DataProvider<ItemStack> item) {
        super(CODEC);
        this.item = item;
    }

    public static GiveItemInteractionResult of() {
        // Sample value: a constant single apple.
        return new GiveItemInteractionResult(ConstantItemStackDataProvider.of(new ItemStack(Items.APPLE, 1)));
    }

    public static GiveItemInteractionResult of(DataProvider<ItemStack> item) {
        return new GiveItemInteractionResult(item);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.GIVE_ITEM;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        ItemStack item = this.item.get(context);
        if (item == null || item.isEmpty()) {
            return;
        }
        // Inventory.add takes items out of the stack it is given, so copying keeps the provider's
        // own stack, which may be a shared constant, at its full count for the next interaction.
        ItemStack given = item.copy();
        // add returns false when not everything fit; the copy then holds only the leftover, and
        // the isEmpty check stops an empty stack from being dropped.
        if (!player.getInventory().add(given) && !given.isEmpty()) {
            player.drop(given, false);
        }
    }
}
