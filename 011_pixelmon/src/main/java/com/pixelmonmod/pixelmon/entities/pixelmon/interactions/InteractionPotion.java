/*
 * Heals a pixelmon with an ItemPotion, for an EntityPlayerMP that is the object func_70902_q()
 * returns, outside ranch blocks. A pixelmon at full health gets a healfailed message and the
 * method returns false. Otherwise healPokemon runs, the player is told, and one item is charged
 * unless field_75098_d is set.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemPotion;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionPotion implements IInteraction
{

    @Override
    public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {
        if (!(player instanceof EntityPlayerMP) || entityPixelmon.func_70902_q() != player || entityPixelmon.isInRanchBlock) return false;

        if (itemstack.func_77973_b() instanceof ItemPotion)
        {
            // Because full health is checked first, healPokemon is never called on a pixelmon that
            // already has full health.
            if (entityPixelmon.hasFullHealth())
            {
                ChatHandler.sendChat(player, "pixelmon.effect.healfailed", entityPixelmon.getNickname());
            }
            else
            {
                ((ItemPotion) itemstack.func_77973_b()).healPokemon(entityPixelmon);
                ChatHandler.sendChat(player, "pixelmon.interaction.hprestore", entityPixelmon.getNickname());
                if(!player.field_71075_bZ.field_75098_d){
                    player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1, itemstack.func_77978_p());
                }
                return true;
            }

        }
        // Both non-potion items and the full-health case end here, so a false result does not tell
        // them apart.
        return false;
    }
    
}
