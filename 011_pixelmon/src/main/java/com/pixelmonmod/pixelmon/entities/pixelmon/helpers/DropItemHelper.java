package com.pixelmonmod.pixelmon.entities.pixelmon.helpers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.BossDropPacket;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity8HoldsItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.DropList;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

/** Groups Pixelmon-related utility methods for pixelmon dropping items. */
public class DropItemHelper {
  Entity8HoldsItems pixelmon;

  public DropItemHelper(Entity8HoldsItems entity8HoldsItems) {
    this.pixelmon = entity8HoldsItems;
  }

  /**
   * @return Always null
   */
  public Item getDropItem() {
    return null;
  }

  public static boolean giveItemStackToPlayer(EntityPlayer player, ItemStack itemstack) {
    return DropItemHelper.giveItemStackToPlayer(player, 1, itemstack);
  }

  /**
   * Method for giving the player a certain number of an ItemStack, used for drops
   *
   * @return True if addition of all the items was performed successfully, false otherwise
   */
  public static boolean giveItemStackToPlayer(EntityPlayer player, Integer count, ItemStack itemstack) {
    // When player.field_70170_p.field_72995_K is false, the player is cast to EntityPlayerMP, so
    // any other player type throws ClassCastException there.
    if (player.field_70170_p.field_72995_K) {
      boolean boolAddedToInventory = true;

      // A null count throws NullPointerException on unboxing. A count of zero or less skips the
      // loop and returns true.
      for (int i = 0; i < count; i++) {
        boolAddedToInventory = player.field_71071_by.func_70441_a(itemstack);

        // The fallback drop and the full-inventory message happen only when func_77952_i() is 0.
        // For any other value, a rejected item is neither given nor dropped.
        if (!boolAddedToInventory && (itemstack.func_77952_i() == 0)) {
          player.func_145779_a(itemstack.func_77973_b(), 1);
          String itemName = itemstack.func_77977_a();
          ChatHandler.sendFormattedChat(player, TextFormatting.RED, "pixelmon.drops.fullinventory", I18n.func_74838_a(itemName + ".name"));
        }
      }

      // This reflects only the last pass: with count 3, if the first two fail and the third
      // succeeds, the result is true.
      return boolAddedToInventory;
    }

    return DropItemHelper.giveItemStackToPlayer((EntityPlayerMP) player, count, itemstack);
  }
  /**
   * Gives the player a single ItemStack.
   * Does the same thing as the equivalent EntityPlayer function but adds an Item Sync
   * @return True if addition of the item was performed successfully, false otherwise
   */
    public static boolean giveItemStackToPlayer(EntityPlayerMP player, ItemStack itemstack) {
        return DropItemHelper.giveItemStackToPlayer(player, 1, itemstack);
    }

    public static boolean giveItemStackToPlayer(EntityPlayerMP player, Integer count, ItemStack itemstack) {
        return DropItemHelper.giveItemStackToPlayer(player, count, itemstack, false);
    }
    /**
     * Gives the player a single ItemStack, optionally marking dropped overflow as owned by the player.
     * Does the same thing as the equivalent EntityPlayer function but adds an Item Sync
     * @return True if addition of the item was performed successfully, false otherwise
     */
    public static boolean giveItemStackToPlayer(EntityPlayerMP player, ItemStack itemstack, boolean itemsOwnedByPlayer) {
        return DropItemHelper.giveItemStackToPlayer(player, 1, itemstack, itemsOwnedByPlayer);
    }

  // EntityPlayerMP version
  public static boolean giveItemStackToPlayer(EntityPlayerMP player, Integer count, ItemStack itemstack, boolean itemsOwnedByPlayer) {
    boolean boolAddedToInventory = true;

    for (int i = 0; i < count; i++) {
      // This writes to the caller's stack, so each pass adds exactly one item, and the stack keeps
      // a size of 1 afterwards.
      itemstack.field_77994_a = 1;
      boolAddedToInventory = player.field_71071_by.func_70441_a(itemstack);

      if (!boolAddedToInventory && (itemstack.func_77952_i() == 0)) {
        EntityItem entityitem = player.func_145779_a(itemstack.func_77973_b(), 1);
        if (itemsOwnedByPlayer) {
          // Only the overflow entity gets the player's name; items that reached the inventory are
          // unaffected.
          entityitem.func_145797_a(player.func_70005_c_());
        }
        String itemName = itemstack.func_77977_a();
        ChatHandler.sendFormattedChat(player, TextFormatting.RED, "pixelmon.drops.fullinventory", I18n.func_74838_a(itemName + ".name"));
      } else {
        // This also runs after a rejected item whose func_77952_i() is nonzero, even though
        // nothing was added.
        player.func_71120_a(player.field_71069_bz);
      }
    }

    return boolAddedToInventory;
  }

  /**
   * Tries to give the player the drops listed in this Pokemon's BaseStats, primarily used when defeating it
   */
  public void dropNormalItems(EntityPlayerMP player) {

    // Only wild, non-boss Pokemon drop items, and only when drops are enabled
    if (!PixelmonConfig.pokemonDropsEnabled || this.pixelmon.hasOwner() || this.pixelmon.getTrainer() != null) {
      return;
    } else if (pixelmon.getBossMode() != EnumBossMode.NotBoss) {
      return;
    }

    // Check if this Pokemon is set to drop items in its BaseStats
    if (this.pixelmon.baseStats.droppedItems == null || this.pixelmon.baseStats.droppedItems.length < 1) {
      return;
    }

    // Loop through all the possible drops in BaseStats
    for (DropList dropList : this.pixelmon.baseStats.droppedItems) {
      // Incomplete entries are skipped, so one bad DropList does not stop the others.
      if ((dropList == null) || (dropList.droppedItemStack == null) || (dropList.droppedItemStack.func_77973_b() == null) || (dropList.droppedItemChance == null) || (dropList.droppedItemMaxAmount == null)) {
        continue;
      }

      // Get the drop's unlocalized item name
      String itemName = "";
      // If the name lookup throws, itemName stays empty and the drop is still given but never
      // announced.
      try {
        itemName = dropList.droppedItemStack.func_77977_a();
      } catch (Exception e) {
      }

      // Check if the player gets the drop
      Integer intCountGiven = 0;
      // Each unit rolls on its own, so a max amount of 3 can give anywhere from 0 to 3 items.
      for (int i = 0; i < dropList.droppedItemMaxAmount; i++) {
        if ((RandomHelper.getRandomNumberBetween(0, 100) < dropList.droppedItemChance)) {
          // Only items that reached the inventory are counted; overflow that was dropped on the
          // ground is not announced.
          if (DropItemHelper.giveItemStackToPlayer(player, dropList.droppedItemStack)) {
            intCountGiven++;
          }
        }
      }

      // Finally, notify the player of the drop
      if (!itemName.equals("")) {
        String translatedItemName = I18n.func_74838_a(itemName + ".name");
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
            ChatHandler.sendFormattedChat(player, TextFormatting.GREEN, "pixelmon.drops.singlenoa", translatedItemName);
          } else if (intCountGiven > 1) {
            ChatHandler.sendFormattedChat(player, TextFormatting.GREEN, "pixelmon.drops.plural2", intCountGiven, translatedItemName);
          }
        } else if (intCountGiven == 1) {
          // The article is chosen from the translated name, not the key, so it follows the
          // client-visible text.
          if (hasInitialVowel(translatedItemName)) {
            ChatHandler.sendFormattedChat(player, TextFormatting.GREEN,
                "pixelmon.drops.singlean", translatedItemName);
          } else {
            ChatHandler.sendFormattedChat(player, TextFormatting.GREEN,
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
              ChatHandler.sendFormattedChat(player, TextFormatting.GREEN,
                  "pixelmon.drops.plural2", intCountGiven, translatedItemName);
              break;
            case "item.potato":
              ChatHandler.sendFormattedChat(player, TextFormatting.GREEN,
                  "pixelmon.drops.plurales", intCountGiven, translatedItemName);
              break;
            case "item.Ruby":
              // This message takes only the count, not the item name.
              ChatHandler.sendFormattedChat(player, TextFormatting.GREEN,
                  "pixelmon.drops.pluralruby", intCountGiven);
              break;
            default:
              ChatHandler.sendFormattedChat(player, TextFormatting.GREEN,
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

  public void dropBossItems(EntityPlayerMP player) {
    EnumBossMode mode = pixelmon.getBossMode();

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
        DropItemHelper.giveItemStackToPlayer(player, stack, true);
        drops[index] = stack;
        index++;
      }
    }

    for (int i = 0; i < mode.numTier2; i++) {
      ItemStack stack = DropItemRegistry.getTier2Drop();
      if (stack != null) {
        DropItemHelper.giveItemStackToPlayer(player, stack, true);
        drops[index] = stack;
        index++;
      }
    }

    for (int i = 0; i < mode.numTier3; i++) {
      ItemStack stack = DropItemRegistry.getTier3Drop();
      if (stack != null) {
        DropItemHelper.giveItemStackToPlayer(player, stack, true);
        drops[index] = stack;
        index++;
      }
    }

    // The packet is sent even when no drop was produced, carrying an all-null array.
    Pixelmon.network.sendTo(new BossDropPacket(true, drops), player);
  }
}
