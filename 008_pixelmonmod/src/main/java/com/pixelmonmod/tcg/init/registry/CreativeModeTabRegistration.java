/*
 * Registers five creative-mode tabs in the "tcg" namespace and fills each with item stacks
 * whenever the game builds the tab's contents. The tabs are chained through withTabsBefore: the
 * first follows a Pixelmon quest tab, and each later tab names the previous tab's key, which fixes
 * their order in the creative menu. The card, deck, pack and cosmetic tabs read their entries from
 * registry lookups in parameters.holders(), so they show whatever data-driven entries are loaded.
 * The first tab lists a fixed set of items plus essence jars.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.block.EssenceJarBlock;
import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CoinItem;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeModeTabRegistration {

   /**
    * Collects the tab entries below. Each register call only records a factory, and the tab itself
    * is built when the register fires during registration.
    */
   public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,
         "tcg");
   /**
    * The icon is passed as a supplier, so the compendium item is resolved only when the icon is
    * first needed, after items have been registered.
    */
   public static final DeferredHolder<CreativeModeTab, CreativeModeTab> PixelmonTCG = TABS.register("pixelmon_tcg",
         () -> CreativeModeTab.builder()
               .icon(() -> new ItemStack(ItemRegistration.COMPENDIUM.get()))
               .withTabsBefore(
                     com.pixelmonmod.pixelmon.init.registry.CreativeModeTabRegistration.QUEST.getId()
               )
               .displayItems((parameters, output) -> {
                  // Stacks appear in the tab in the order they are accepted, so this block sets
                  // the visible layout.
                  output.accept(new ItemStack(ItemRegistration.RULEBOOK.get()));
                  output.accept(new ItemStack(ItemRegistration.BATTLE_RULE.get()));
                  output.accept(new ItemStack(ItemRegistration.COMPENDIUM.get()));

                  output.accept(new ItemStack(ItemRegistration.EYE.get()));
                  output.accept(new ItemStack(ItemRegistration.PENDANT.get()));
                  output.accept(new ItemStack(ItemRegistration.SCALES.get()));
                  output.accept(new ItemStack(ItemRegistration.NECKLACE.get()));
                  output.accept(new ItemStack(ItemRegistration.KEY.get()));
                  output.accept(new ItemStack(ItemRegistration.ROD.get()));
                  output.accept(new ItemStack(ItemRegistration.RING.get()));
                  output.accept(new ItemStack(ItemRegistration.SHADOW_WAND.get()));
                  output.accept(new ItemStack(BlockRegistration.SMALL_BATTLE_CONTROLLER.get()));
                  output.accept(new ItemStack(BlockRegistration.MEDIUM_BATTLE_CONTROLLER.get()));
                  output.accept(new ItemStack(BlockRegistration.LARGE_BATTLE_CONTROLLER.get()));

                  // Two random-colour jars are listed first, one built with 0.0 and one with
                  // 100.0. Both are created from the same holder lookup as the per-colour jars.
                  output.accept(EssenceJarBlock.createRandomColorJarItem(0.0, parameters.holders()));
                  output.accept(EssenceJarBlock.createRandomColorJarItem(100.0, parameters.holders()));
                  // Each dye colour adds two jars, an ordinary one and a full one. The 16 vanilla
                  // colours therefore give 32 jars, which follow the two random ones.
                  for (DyeColor dyeColor : DyeColor.values()) {
                     output.accept(EssenceJarBlock.createJarItem(dyeColor, parameters.holders()));
                     output.accept(EssenceJarBlock.createFullJarItem(dyeColor, parameters.holders()));
                  }
               })
               .title(Component.translatable("tcg.creativetab.tcg"))
               .build());
   /**
    * getKey on a DeferredHolder is known as soon as it is created, so a tab can refer to the tab
    * before it without waiting for registration.
    */
   public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CARDS = TABS.register("cards",
         () -> CreativeModeTab.builder()
               .icon(() -> new ItemStack(ItemRegistration.CARD.get()))
               .withTabsBefore(
                     PixelmonTCG.getKey()
               )
               .displayItems((parameters, output) -> {
                  // Each card becomes one stack of the generic card item. The CARD component
                  // stores the card's registry key rather than the card value, so a stack resolves
                  // its card through the registry by key.
                  for (Holder.Reference<ImmutableCard> card : Cards.getAll(parameters.holders())) {
                     ItemStack item = new ItemStack(ItemRegistration.CARD.get(), 1);
                     item.set(PixelmonDataComponents.CARD, card.getKey());
                     output.accept(item);
                  }
               })
               .title(Component.translatable("tcg.creativetab.cards"))
               .build());
   /**
    * The decks tab follows the cards tab. It starts with a plain deck item, followed by one stack
    * for each theme deck.
    */
   public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DECKS = TABS.register("decks",
         () -> CreativeModeTab.builder()
               .icon(() -> new ItemStack(ItemRegistration.DECK.get()))
               .withTabsBefore(
                     CARDS.getKey()
               )
               .displayItems((parameters, output) -> {
                  output.accept(new ItemStack(ItemRegistration.DECK.get()));
                  // lookupOrThrow throws if the theme deck registry is absent from the provided
                  // holders, so that registry has to be loaded before the tab is built.
                  for (Holder.Reference<ThemeDeck> themeDeckReference : parameters.holders()
                        .lookupOrThrow(TCGRegistry.THEME_DECK_REGISTRY)
                        .listElements()
                        .toList()) {
                     // The theme deck builds its own stack from its reference and the holder
                     // lookup, with a count of 1.
                     output.accept(themeDeckReference.value().getItemStack(themeDeckReference, parameters.holders(), 1));
                  }
               })
               .title(Component.translatable("tcg.creativetab.decks"))
               .build());
   public static final DeferredHolder<CreativeModeTab, CreativeModeTab> PACKS = TABS.register("packs",
         () -> CreativeModeTab.builder()
               .icon(() -> new ItemStack(ItemRegistration.PACK.get()))
               .withTabsBefore(
                     DECKS.getKey()
               )
               .displayItems((parameters, output) -> {
                  // Pack stacks are built from card sets. Each one stores the set's key and a pack
                  // weight.
                  for (Holder.Reference<CardSet> cardSet : parameters.holders()
                        .lookupOrThrow(TCGRegistry.CARD_SET_REGISTRY)
                        .listElements()
                        .toList()) {
                     // Sets whose hasPack returns false are skipped, so they have no pack in the
                     // tab.
                     if (cardSet.value().hasPack()) {
                        ItemStack item = new ItemStack(ItemRegistration.PACK.get(), 1);
                        item.set(PixelmonDataComponents.CARD_SET, cardSet.getKey());
                        // Every listed pack gets the same fixed weight of 0.5f.
                        item.set(PixelmonDataComponents.PACK_WEIGHT, 0.5f);
                        output.accept(item);
                     }
                  }
               })
               .title(Component.translatable("tcg.creativetab.packs"))
               .build());
   public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COSMETICS = TABS.register("cosmetics",
         () -> CreativeModeTab.builder()
               .icon(() -> new ItemStack(ItemRegistration.CARD_BACK.get()))
               .withTabsBefore(
                     PACKS.getKey()
               )
               .displayItems((parameters, output) -> {
                  // All card backs are listed first and all coins after them. Both kinds of stack
                  // get lore through their item class, taken from the registry reference.
                  for (Holder.Reference<CardBack> cardBackReference : parameters.holders()
                        .lookupOrThrow(TCGRegistry.CARD_BACK_REGISTRY)
                        .listElements()
                        .toList()) {
                     ItemStack item = new ItemStack(ItemRegistration.CARD_BACK.get(), 1);
                     item.set(PixelmonDataComponents.CARD_BACK, cardBackReference.getKey());
                     CardBackItem.setLore(item, cardBackReference);
                     output.accept(item);
                  }

                  // Coins use the same pattern as card backs. The COIN component holds the
                  // registry key, and the lore comes from the coin reference.
                  for (Holder.Reference<Coin> coinReference : parameters.holders()
                        .lookupOrThrow(TCGRegistry.COIN_REGISTRY)
                        .listElements()
                        .toList()) {
                     ItemStack item = new ItemStack(ItemRegistration.COIN.get(), 1);
                     item.set(PixelmonDataComponents.COIN, coinReference.getKey());
                     CoinItem.setLore(item, coinReference);
                     output.accept(item);
                  }
               })
               .title(Component.translatable("tcg.creativetab.cosmetics"))
               .build());

}
