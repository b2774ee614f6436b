package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.drops.ItemWithChance;
import com.pixelmonmod.pixelmon.api.pokemon.drops.PokemonDropInformation;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Groups Pixelmon-related utility methods for pixelmon dropping items. */
public class DropItemHelper {
  PixelmonEntity pixelmon;

  public DropItemHelper(PixelmonEntity pixelmon) {
    this.pixelmon = pixelmon;
  }

  /**
   * @return Always null
   */
  public Item getDropItem() {
    return null;
  }

  public static boolean giveItemStackToPlayer(Player player, ItemStack itemstack) {
    return DropItemHelper.giveItemStackToPlayer(player, 1, itemstack);
  }

  /**
   * Method for giving the player a certain number of an ItemStack, used for drops
   *
   * @return True if addition of all the items was performed successfully, false otherwise
   */
  public static boolean giveItemStackToPlayer(Player player, Integer count, ItemStack itemstack) {
    // When player.level().isClientSide() is false, the player is cast to ServerPlayer, so
    // any other player type throws ClassCastException there.
    if (player.level().isClientSide()) {
      boolean boolAddedToInventory = true;

      // A null count throws NullPointerException on unboxing. A count of zero or less skips the
      // loop and returns true.
      for (int i = 0; i < count; i++) {
        boolAddedToInventory = player.getInventory().add(itemstack.copy());

        // The fallback drop and the full-inventory message happen only when getDamageValue() is 0.
        // For any other value, a rejected item is neither given nor dropped.
        if (!boolAddedToInventory && (itemstack.getDamageValue() == 0)) {
          player.drop(new ItemStack(itemstack.getItem(), 1), false);
          String itemName = itemstack.getDescriptionId();
          ChatHandler.sendFormattedChat(player, ChatFormatting.RED, "pixelmon.drops.fullinventory", Component.translatable(itemName).getString());
        }
      }

      // This reflects only the last pass: with count 3, if the first two fail and the third
      // succeeds, the result is true.
      return boolAddedToInventory;
    }

    return DropItemHelper.giveItemStackToPlayer((ServerPlayer) player, count, itemstack);
  }
  /**
   * Gives the player a single ItemStack.
   * Does the same thing as the equivalent Player function but adds an Item Sync
   * @return True if addition of the item was performed successfully, false otherwise
   */
    public static boolean giveItemStackToPlayer(ServerPlayer player, ItemStack itemstack) {
        return DropItemHelper.giveItemStackToPlayer(player, 1, itemstack);
    }

    public static boolean giveItemStackToPlayer(ServerPlayer player, Integer count, ItemStack itemstack) {
        return DropItemHelper.giveItemStackToPlayer(player, count, itemstack, false);
    }
    /**
     * Gives the player a single ItemStack, optionally marking dropped overflow as owned by the player.
     * Does the same thing as the equivalent Player function but adds an Item Sync
     * @return True if addition of the item was performed successfully, false otherwise
     */
    public static boolean giveItemStackToPlayer(ServerPlayer player, ItemStack itemstack, boolean itemsOwnedByPlayer) {
        return DropItemHelper.giveItemStackToPlayer(player, 1, itemstack, itemsOwnedByPlayer);
    }

  // ServerPlayer version
  public static boolean giveItemStackToPlayer(ServerPlayer player, Integer count, ItemStack itemstack, boolean itemsOwnedByPlayer) {
    boolean boolAddedToInventory = true;

    for (int i = 0; i < count; i++) {
      // This writes to the caller's stack, so each pass adds exactly one item, and the stack keeps
      // a size of 1 afterwards.
      itemstack.setCount(1);
      boolAddedToInventory = player.getInventory().add(itemstack);

      if (!boolAddedToInventory && (itemstack.getDamageValue() == 0)) {
        // Only the overflow entity gets the player's name (its thrower); items that reached the inventory are
        // unaffected.
        player.drop(new ItemStack(itemstack.getItem(), 1), itemsOwnedByPlayer);
        String itemName = itemstack.getDescriptionId();
        ChatHandler.sendFormattedChat(player, ChatFormatting.RED, "pixelmon.drops.fullinventory", Component.translatable(itemName).getString());
      } else {
        // This also runs after a rejected item whose getDamageValue() is nonzero, even though
        // nothing was added.
        player.inventoryMenu.broadcastChanges();
      }
    }

    return boolAddedToInventory;
  }

  /**
   * Puts the stack in the player's inventory; what does not fit is dropped at the player's feet. With
   * giveCopy the stack itself is left as it was.
   */
  public static void giveItemStack(Player player, ItemStack stack, boolean giveCopy) {
    if (stack == null || stack.isEmpty()) {
      return;
    }
    ItemStack toGive = giveCopy ? stack.copy() : stack;
    if (!player.getInventory().add(toGive) && !toGive.isEmpty()) {
      player.drop(toGive, false);
    }
  }

  /**
   * Tries to give the player the drops listed in this Pokemon's BaseStats, primarily used when defeating it
   */
  public void dropNormalItems(ServerPlayer player) {

    // Only wild, non-boss Pokemon drop items, and only when drops are enabled
    if (!PixelmonConfigProxy.getGeneral().getDrops().isPokemonDropsEnabled() || this.pixelmon.hasOwner()) {
      return;
    } else if (pixelmon.getBossTier().isBoss()) {
      return;
    }

    // Check if this Pokemon is set to drop items in its drop data
    List<ItemWithChance> droppedItems = new ArrayList<>();
    for (PokemonDropInformation info : DropItemRegistry.getDropsForPokemon(this.pixelmon.getSpecies())) droppedItems.addAll(info.getDrops());
    if (droppedItems.isEmpty()) {
      return;
    }

    // Loop through all the possible drops in BaseStats
    for (ItemWithChance dropList : droppedItems) {
      // Incomplete entries are skipped, so one bad DropList does not stop the others.
      if ((dropList == null) || (dropList.getItemStack().isEmpty())) {
        continue;
      }

      // Get the drop's unlocalized item name
      String itemName = "";
      // If the name lookup throws, itemName stays empty and the drop is still given but never
      // announced.
      try {
        itemName = dropList.getItemStack().getDescriptionId();
      } catch (Exception e) {
      }

      // Check if the player gets the drop
      Integer intCountGiven = 0;
      // Each unit rolls on its own, so a max amount of 3 can give anywhere from 0 to 3 items.
      for (int i = 0; i < dropList.getMax(); i++) {
        if ((RandomHelper.getRandomNumberBetween(0, 100) < dropList.getChance() * 100)) {
          // Only items that reached the inventory are counted; overflow that was dropped on the
          // ground is not announced.
          if (DropItemHelper.giveItemStackToPlayer(player, dropList.getItemStack())) {
            intCountGiven++;
          }
        }
      }

      // Finally, notify the player of the drop
      if (!itemName.equals("")) {
        String translatedItemName = Component.translatable(itemName).getString();
        // Items whose names are announced without an article
        if (itemName.equals("item.beefRaw") || itemName.equals("item.blazePowder") || itemName.equals("item.bootsIron")
                || itemName.equals("tile.clay") || itemName.equals("tile.cloth.white") || itemName.equals("item.coal")
                || itemName.equals("tile.dirt.default") || itemName.equals("item.dyePowder.blue") || itemName.equals("item.dyePowder.brown") || itemName.equals("tile.gravel") || itemName.equals("tile.hellrock")
                || itemName.equals("tile.hellsand") || itemName.equals("tile.ice") || itemName.equals("item.leather") || itemName.equals("item.leggingsIron")
                || itemName.equals("tile.mycel") || itemName.equals("item.netherquartz") || itemName.equals("item.prismarineCrystals") || itemName.equals("item.redstone") || itemName.equals("item.reeds") || itemName.equals("item.rottenFlesh") || itemName.equals("tile.sand.default")
                || itemName.equals("item.seeds") || itemName.equals("item.seeds_melon") || itemName.equals("item.seeds_pumpkin") || itemName.equals("tile.snow") || itemName.equals("tile.stone.andesite") || itemName.equals("tile.stone.diorite")
                || itemName.equals("tile.stone.granite") || itemName.equals("tile.stone.stone") || itemName.equals("tile.stonebrick") || itemName.equals("item.sugar") || itemName.equals("item.sulphur") || itemName.equals("tile.vine") || itemName.equals("tile.whiteStone") || itemName.equals("item.yellowDust")) {
          // A count of 0 sends no message. These names are announced with no article in the
          // singular and with plural2 in the plural.
          if (intCountGiven == 1) {
            ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN, "pixelmon.drops.singlenoa", translatedItemName);
          } else if (intCountGiven > 1) {
            ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN, "pixelmon.drops.plural2", intCountGiven, translatedItemName);
          }
        } else if (intCountGiven == 1) {
          // The article is chosen from the translated name, not the key, so it follows the
          // client-visible text.
          if (hasInitialVowel(translatedItemName)) {
            ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN,
                "pixelmon.drops.singlean", translatedItemName);
          } else {
            ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN,
                "pixelmon.drops.single", translatedItemName);
          }
        } else if (intCountGiven > 1) {
          // Plural message keys are picked per item key; anything unlisted uses the plain plural
          // form.
          switch (itemName) {
            case "item.fish.cod.raw":
            case "item.chickenCooked":
            case "item.fish.clownfish.raw":
            case "item.fish.pufferfish.raw":
            case "item.fish.salmon.raw":
            case "item.Silicon":
            case "item.muttonRaw":
              ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN,
                  "pixelmon.drops.plural2", intCountGiven, translatedItemName);
              break;
            case "item.potato":
              ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN,
                  "pixelmon.drops.plurales", intCountGiven, translatedItemName);
              break;
            case "item.Ruby":
              // This message takes only the count, not the item name.
              ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN,
                  "pixelmon.drops.pluralruby", intCountGiven);
              break;
            default:
              ChatHandler.sendFormattedChat(player, ChatFormatting.GREEN,
                  "pixelmon.drops.plural", intCountGiven, translatedItemName);
              break;
          }
        }
      }
    }
  }

  /**
   * Method for deciding whether an item's name takes 'a' or 'an'.
   *
   * @param strName The item's name.
   * @return True if the name starts with a vowel and takes 'an'.
   */
  public static boolean hasInitialVowel(String strName) {
    // An empty name matches no prefix and returns false. Only a, e, i, o and u count, with no
    // handling of words like "hour".
    strName = strName.toLowerCase();
    return ((strName.toLowerCase().startsWith("a")) ||
        (strName.startsWith("e")) ||
        (strName.startsWith("i")) ||
        (strName.startsWith("o")) ||
        (strName.startsWith("u")));
  }

  public void dropBossItems(ServerPlayer player) {
    BossTier mode = pixelmon.getBossTier();

    int numDrops = mode.numDroppedItems;

    // mode.numDroppedItems must be at least numTier1 + numTier2 + numTier3 as returned non-null,
    // or the array write overflows. Slots left unfilled stay null in the packet.
    ItemStack[] drops = new ItemStack[numDrops];
    int index = 0;

    for (int i = 0; i < mode.numTier1; i++) {
      ItemStack stack = DropItemRegistry.getTier1Drop();
      if (stack != null) {
        // Stacks are recorded in the packet whether or not they fit in the inventory; overflow
        // lands on the ground marked with the player's name.
        drops[index] = stack.copy();
        DropItemHelper.giveItemStackToPlayer(player, stack, true);
        index++;
      }
    }

    for (int i = 0; i < mode.numTier2; i++) {
      ItemStack stack = DropItemRegistry.getTier2Drop();
      if (stack != null) {
        drops[index] = stack.copy();
        DropItemHelper.giveItemStackToPlayer(player, stack, true);
        index++;
      }
    }

    for (int i = 0; i < mode.numTier3; i++) {
      ItemStack stack = DropItemRegistry.getTier3Drop();
      if (stack != null) {
        drops[index] = stack.copy();
        DropItemHelper.giveItemStackToPlayer(player, stack, true);
        index++;
      }
    }

    // The packet is sent even when no drop was produced, carrying an all-null array.
    ItemDropPacket.open(player, ItemDropMode.Boss, pixelmon.getDisplayName(), Arrays.stream(drops).filter(d -> d != null).toList());
  }
}
