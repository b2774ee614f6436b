/*
 * Implements the single-stack card item, whose name, tooltip and right-click view all derive from
 * the ImmutableCard registry key in its CARD component, defaulting to BASE1_1. The tooltip
 * resolves that key to a holder through the tooltip context's registries. When the stack also
 * names a card set and has no lore component, the tooltip is replaced wholesale with name, set,
 * rarity and type lines. Using the item opens the card screen on the logical client only.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.client.gui.CardScreen;
import com.pixelmonmod.tcg.init.registry.TCGImmutableCards;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import org.jetbrains.annotations.NotNull;

public class CardItem extends Item {
    /**
     * Fixed identifier returned by the static getName(), separate from the per-stack display name.
     */
    private static final String name = "card";

    public CardItem() {
        super(new Item.Properties().stacksTo(1).component(PixelmonDataComponents.CARD, TCGImmutableCards.BASE1_1));
    }

    @Override
    public @NotNull Component getName(@NotNull ItemStack itemstack) {
        if (!itemstack.has(PixelmonDataComponents.CARD))
            return super.getName(itemstack);

        ResourceKey<ImmutableCard> card = itemstack.get(PixelmonDataComponents.CARD);
        if (card != null) {
            return Component.translatable(RegistryHelper.getTranslationKey(card));
        }

        // Reached when the component is present but its key is null; unlike the card back, coin
        // and pack items, this falls back to the default name instead of an empty one.
        return super.getName(itemstack);
    }

    @Override
    public void appendHoverText(ItemStack stack, @NotNull TooltipContext world,
                                @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        super.appendHoverText(stack, world, tooltip, flagIn);
        if (!stack.has(PixelmonDataComponents.CARD)) {
            return;
        }

        // holderOrThrow throws when the stored key is not in the registries, so an unregistered
        // card key makes tooltip building fail here.
        Holder<ImmutableCard> card = world.registries().holderOrThrow(stack.get(PixelmonDataComponents.CARD));

        ResourceKey<CardSet> cardSet = stack.get(PixelmonDataComponents.CARD_SET);

        // Only stacks with a card set and no lore component get the generated tooltip; clearing
        // drops whatever super added, so the name is re-added first.
        if (!stack.has(DataComponents.LORE) && cardSet != null) {
            tooltip.clear();

            tooltip.add(this.getName(stack));
            tooltip.add(Component.translatable("item.card.lore.set", Component.translatable(RegistryHelper.getTranslationKey(cardSet))));
            tooltip.add(Component.translatable("item.card.lore.rarity", Component.translatable(RegistryHelper.getTranslationKey(card.value().getRarity()))));
            tooltip.add(Component.translatable("item.card.lore.type", Component.translatable(RegistryHelper.getTranslationKey(card))));
            // The item's own description component is appended last, after the set, rarity and
            // type lines.
            tooltip.add(this.getDescription());
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player,
                                                           @NotNull InteractionHand hand) {
        // The screen opens only on the logical client; both sides then return the parent's result
        // unchanged.
        if (world.isClientSide) {
            openScreen(player, hand);
        }

        return super.use(world, player, hand);
    }

    @OnlyIn(Dist.CLIENT)
    private void openScreen(@NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        if (!itemStack.has(PixelmonDataComponents.CARD)) {
            return;
        }

        // The key is resolved through the player's level registries, which throws if it is not
        // registered, and the holder is handed to CardScreen for display.
        Holder<ImmutableCard> card = player.level().registryAccess().holderOrThrow(itemStack.get(PixelmonDataComponents.CARD));
        Minecraft.getInstance().setScreen(new CardScreen(card));
    }

    public static String getName() {
        return name;
    }
}
