package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.RareCandyEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;

/**
 * Raises an owned pixelmon by one level with a rare candy, unless the level is 100 or the event is
 * cancelled.
 */
public class InteractionRareCandy implements IInteraction
{
    @Override
    public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {
        // Matches only the exact PixelmonItems.rareCandy instance.
        if (!(player instanceof EntityPlayerMP) || entityPixelmon.func_70902_q() != player
                || entityPixelmon.isInRanchBlock || itemstack.func_77973_b() != PixelmonItems.rareCandy) 
            return false;
        
        // Pixelmon with doesLevel false get the rarecandy message and keep the candy.
        if(!entityPixelmon.doesLevel)
        {
            player.func_145747_a(new TextComponentTranslation("pixelmon.interaction.rarecandy", entityPixelmon.getNickname()));
            return false;
        }

        // The level test comes first, so no RareCandyEvent is posted at level 100. A true result
        // from post means cancelled.
        if (entityPixelmon.getLvl().getLevel() < 100
                && !Pixelmon.EVENT_BUS.post(new RareCandyEvent((EntityPlayerMP)player, entityPixelmon)))
        {
            // Awards exactly the remaining experience. For example, with expToNextLevel 500 and
            // exp 320, 180 is awarded.
            entityPixelmon.getLvl().awardEXP(entityPixelmon.getLvl().expToNextLevel - entityPixelmon.getLvl().getExp());
            entityPixelmon.update(EnumUpdateType.Stats);
            if(!player.field_71075_bZ.field_75098_d){
                player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1, itemstack.func_77978_p());
            }
            return true;
        }
        else return false;
    }
}
