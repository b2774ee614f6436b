/*
 * Gives an ItemHeld from the player's stack to a pixelmon. The item's own interact hook runs
 * first, and if it returns true nothing else happens. Otherwise any item already held is handed to
 * func_70099_a as a copy (only when field_72995_K is false) and then cleared. Next a one-count
 * copy of the stack becomes the held item, one is charged from the inventory, an
 * EnumUpdateType.HeldItem update is sent, and the player gets a chat message.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionHeldItem implements IInteraction
{
    @Override
    public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {
        if (!(player instanceof EntityPlayerMP) || entityPixelmon.func_70902_q() != player || entityPixelmon.isInRanchBlock) return false;
        Item item = itemstack.func_77973_b();
        if (item instanceof ItemHeld)
        {
            ItemHeld itemHeld = (ItemHeld) item;
            if (itemHeld.interact(entityPixelmon, itemstack, player))
                return true;
            ItemStack currentItem = entityPixelmon.func_184614_ca();
            if (currentItem != null)
            {
                // Offering the same item the pixelmon already holds returns true without changing
                // anything or charging the player.
                if (currentItem.func_77973_b() == item)
                    return true;
                if (!entityPixelmon.field_70170_p.field_72995_K)
                    entityPixelmon.func_70099_a(entityPixelmon.heldItem.func_77946_l(), 1.0F);
                entityPixelmon.setHeldItem(null);
            }

            ItemStack itemstack1 = itemstack.func_77946_l();
            // The copy's count is forced to 1. With a stack of 5, the pixelmon ends up holding 1
            // and the inventory call takes 1 from the player.
            itemstack1.field_77994_a = 1;
            // This charge has no field_75098_d check around it, unlike the other handlers here.
            player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1,
                    itemstack.func_77978_p());
            entityPixelmon.setHeldItem(itemstack1);
            entityPixelmon.update(EnumUpdateType.HeldItem);
            ChatHandler.sendChat(player, "pixelmon.interaction.helditem", entityPixelmon.getNickname(),
                    itemHeld.getLocalizedName());
            return true;
        }
        else
            return false;
    }
}
