/*
 * Builds the trade list for a TCG trader once, at class load, reading the card set, card back and
 * coin registries as they stand at that moment. For every dye colour it adds one listing per card
 * set that has a pack and, when the config enables cosmetics, one per card back and one per coin.
 * All listings sit under trader level 1. Each listing asks for one full essence jar of its colour
 * and gives the prepared stack for 25 xp.
 */
package com.pixelmonmod.tcg.entity;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.block.EssenceJarBlock;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.awt.Color;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public class TCGTrades {

   /**
    * Maps trader level to its listings. Only level 1 is filled.
    */
   public static final Int2ObjectMap<VillagerTrades.ItemListing[]> TCG_TRADER_TRADES;

   static {
      List<VillagerTrades.ItemListing> trades = Lists.newArrayList();
      // Colours form the outer loop, so each item is repeated once per colour. For example, 16
      // colours and 3 card sets with packs give 48 pack listings.
      for (DyeColor color : DyeColor.values()) {
         for (Holder.Reference<CardSet> cardSetReference : RegistryHelper.registryAccess()
               .registryOrThrow(TCGRegistry.CARD_SET_REGISTRY)
               .holders()
               .toList()) {
            ItemStack item = new ItemStack(ItemRegistration.PACK.get(), 1);
            item.set(PixelmonDataComponents.CARD_SET, cardSetReference.getKey());
            item.set(PixelmonDataComponents.PACK_WEIGHT, 0.5f);
            // The stack is built for every set, but only sets whose hasPack is true become a
            // listing.
            if (cardSetReference.value().hasPack()) {
               trades.add(new EssenceJarForItemStack(25, () -> item, color));
            }
         }

         // The config is read during static initialisation, so changing it later does not alter
         // this already-built list.
         if (TCGConfigProxy.getConfig().shouldGenerateCosmeticsInCardShop()) {
            for (Holder.Reference<CardBack> cardBack : RegistryHelper.registryAccess()
                  .registryOrThrow(TCGRegistry.CARD_BACK_REGISTRY)
                  .holders()
                  .toList()) {
               ItemStack item = new ItemStack(ItemRegistration.CARD_BACK.get(), 1);
               item.set(PixelmonDataComponents.CARD_BACK, cardBack.getKey());
               trades.add(new EssenceJarForItemStack(25, () -> item, color));
            }

            for (Coin coin : RegistryHelper.getAll(TCGRegistry.COIN_REGISTRY)) {
               // Coins supply their stack through getItemStack, which is called each time an offer
               // is created.
               trades.add(new EssenceJarForItemStack(25, coin::getItemStack, color));
            }
         }
      }

      TCG_TRADER_TRADES = toIntMap(
            new ImmutableMap.Builder<Integer, VillagerTrades.ItemListing[]>()
                  .put(1, trades.toArray(new VillagerTrades.ItemListing[0])).build());
   }

   /**
    * Copies the Guava map into a fastutil map keyed by primitive int.
    */
   private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> map) {
      return new Int2ObjectOpenHashMap<>(map);
   }

   /**
    * A trade that costs one full essence jar of a given dye colour and rewards the supplied stack.
    */
   static class EssenceJarForItemStack implements VillagerTrades.ItemListing {
      final int xp;
      private final Supplier<ItemStack> itemStack;
      private final Color color;
      private final DyeColor dyeColor;

      public EssenceJarForItemStack(int xp, Supplier<ItemStack> itemStack, DyeColor color) {
         this.xp = xp;
         this.itemStack = itemStack;
         this.dyeColor = color;
         // The dye's text colour is split into RGB so its channels can be written into the cost
         // stack's tag below.
         this.color = new Color(color.getTextColor());
      }

      @Nullable
      public MerchantOffer getOffer(Entity entity, RandomSource rand) {
         // A null supplier yields no offer for this listing.
         if (itemStack == null) {
            return null;
         } else {
            ItemStack cost = new ItemStack(BlockRegistration.ESSENCE_JAR.get(), 1);
            CompoundTag tag = new CompoundTag();
            // The tagged cost jar carries the configured essence count, with the percentage set to
            // 1.0.
            tag.putInt("EssenceJarCount", TCGConfigProxy.getConfig().getEssenceToFillJar());
            tag.putDouble("EssenceJarPercent", 1.0);
            tag.putInt("EssenceJarColorRed", color.getRed());
            tag.putInt("EssenceJarColorGreen", color.getGreen());
            tag.putInt("EssenceJarColorBlue", color.getBlue());
            cost.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(tag));
            // Integer.MAX_VALUE uses and a 0.0 price multiplier. The cost matches only a full essence
            // jar of this listing's colour (the block data such a jar carries) and shows the tagged
            // jar as its example stack.
            CustomData fullJar = EssenceJarBlock.createFullJarItem(dyeColor, RegistryHelper.registryAccess()).get(DataComponents.BLOCK_ENTITY_DATA);
            return new MerchantOffer(
                  new ItemCost(cost.getItemHolder(), cost.getCount(),
                        DataComponentPredicate.builder().expect(DataComponents.BLOCK_ENTITY_DATA, fullJar).build(), cost),
                  itemStack.get(), Integer.MAX_VALUE, xp, 0.0f);
         }
      }
   }

}
