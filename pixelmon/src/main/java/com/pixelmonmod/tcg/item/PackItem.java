/*
 * Defines a single-stack booster pack item whose name is built from the card set key in its
 * CARD_SET component, defaulting to BASE1. Using it on the client opens a pack confirmation screen
 * that receives neither the stack, the hand nor the set. On the server nothing happens beyond the
 * parent item's behaviour.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.client.gui.PackConfirmScreen;
import com.pixelmonmod.tcg.init.registry.TCGCardSets;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import org.jetbrains.annotations.NotNull;

public class PackItem extends Item {

    public PackItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .component(PixelmonDataComponents.CARD_SET, TCGCardSets.BASE1));
    }

    @Override
    public @NotNull Component getName(@NotNull ItemStack itemStack) {
        // A stack without a set shows the default item name, and a null key gives an empty name.
        if (!itemStack.has(PixelmonDataComponents.CARD_SET)) {
            return super.getName(itemStack);
        }
        ResourceKey<CardSet> set = itemStack.get(PixelmonDataComponents.CARD_SET);

        if (set == null) {
            return Component.empty();
        }

        // The set's translated name comes first and the item.tcg.pack translation is appended to
        // it as a sibling, so any spacing between them has to live in the translation text.
        return Component.translatable(RegistryHelper.getTranslationKey(set)).append(Component.translatable("item.tcg.pack"));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player,
                                                           @NotNull InteractionHand hand) {
        // The screen opens only on the logical client; both sides return the parent's result.
        if (world.isClientSide) {
            openScreen(player, hand);
        }

        return super.use(world, player, hand);
    }

    /**
     * OnlyIn(Dist.CLIENT) strips this method from dedicated server builds, so it may only be
     * reached behind the isClientSide check in use.
     */
    @OnlyIn(Dist.CLIENT)
    private void openScreen(@NotNull Player player, @NotNull InteractionHand hand) {
        Minecraft.getInstance().setScreen(new PackConfirmScreen());
    }
}
