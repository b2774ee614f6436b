/*
 * Cures a status ailment with an ItemStatusAilmentHealer, and the healer's healPokemon decides
 * whether anything was cured. Only the server-side and ranch-block checks apply; there is no
 * func_70902_q() comparison. On success the player is told and one item is charged unless
 * field_75098_d is set.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemStatusAilmentHealer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionStatusAilment implements IInteraction
{
    @Override
    public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {
        if (!(player instanceof EntityPlayerMP) || entityPixelmon.isInRanchBlock) return false;

        if (itemstack.func_77973_b() instanceof ItemStatusAilmentHealer)
        {
            // healPokemon both applies the cure and reports it, and its boolean alone decides
            // whether the item is charged.
            if (((ItemStatusAilmentHealer) itemstack.func_77973_b()).healPokemon(entityPixelmon))
            {
                ChatHandler.sendChat(player, "pixelmon.interaction.statusheal", entityPixelmon.getNickname());
                if(!player.field_71075_bZ.field_75098_d){
                    player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1, itemstack.func_77978_p());
                }
                return true;
            }
            else
            {
                // Unlike the success message, this one passes no nickname argument.
                ChatHandler.sendChat(player, "pixelmon.interaction.statusfail");
            }
        }
        return false;
    }
}
