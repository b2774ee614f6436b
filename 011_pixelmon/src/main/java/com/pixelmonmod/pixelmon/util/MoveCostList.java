package com.pixelmonmod.pixelmon.util;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class MoveCostList {
   public static ArrayList<MoveCostListEntry> list = new ArrayList<>();

   public static void addToList(EntityPlayerMP player, ItemStack item) {
      MoveCostListEntry entry;
      while((entry = getEntry(player)) != null) {
         list.remove(entry);
      }

      ArrayList<ItemStack> items = new ArrayList<>(1);
      items.add(item);
      list.add(new MoveCostListEntry(player, items));
   }

   public static void addToList(EntityPlayerMP player, ArrayList<ItemStack> items) {
      MoveCostListEntry entry;
      while((entry = getEntry(player)) != null) {
         list.remove(entry);
      }

      list.add(new MoveCostListEntry(player, items));
   }

   public static boolean listContains(EntityPlayerMP player) {
      for (MoveCostListEntry entry : list) {
         if (entry.player.func_110124_au().equals(player.func_110124_au())) {
            return true;
         }
      }

      return false;
   }

   public static MoveCostListEntry getEntry(EntityPlayerMP player) {
      for (MoveCostListEntry entry : list) {
         if (entry.player.func_110124_au().equals(player.func_110124_au())) {
            return entry;
         }
      }

      return null;
   }

   public static boolean checkEntry(EntityPlayerMP player) {
      if (listContains(player)) {
         MoveCostListEntry entry = getEntry(player);
         list.remove(entry);
         if (entry.items.size() == 1) {
            ItemStack cost = entry.items.get(0);
            return takePayment(cost, player.field_71071_by);
         } else {
            ArrayList<ItemStack> paid = new ArrayList<>();

            for (ItemStack cost : entry.items) {
               boolean result = takePayment(cost, player.field_71071_by);
               if (!result) {
                  // refund whatever was already taken
                  paid.forEach(player.field_71071_by::func_70441_a);
                  return false;
               }

               paid.add(cost);
            }
         }
      }

      return true;
   }

   public static void removeEntry(EntityPlayerMP player) {
      list.remove(getEntry(player));
   }

   private static boolean takePayment(ItemStack cost, InventoryPlayer inventory) {
      for(int i = 0; i < inventory.field_70462_a.length; ++i) {
         ItemStack playerItem = inventory.field_70462_a[i];
         if (playerItem != null && cost.func_77973_b() == playerItem.func_77973_b() && cost.field_77994_a <= playerItem.field_77994_a && cost.func_77952_i() == playerItem.func_77952_i()) {
            if (playerItem.field_77994_a == cost.field_77994_a) {
               playerItem = null;
            } else {
               playerItem.field_77994_a -= cost.field_77994_a;
            }

            inventory.func_70299_a(i, playerItem);
            inventory.func_70296_d();
            return true;
         }
      }

      return false;
   }
}
