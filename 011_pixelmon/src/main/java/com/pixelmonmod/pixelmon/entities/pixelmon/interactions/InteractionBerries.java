/*
 * Applies a DecreaseEV berry to a pixelmon. The berry's berryEVs result decides what happens: an
 * EV message, a friendship raise while friendship is under 255, or a failure message. The handler
 * acts only for an EntityPlayerMP that is the very object func_70902_q() returns, and only when
 * the pixelmon is not in a ranch block. The boolean result reports whether the berry was used.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.DecreaseEV;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionBerries implements IInteraction
{
    @Override
    public boolean processInteract(EntityPixelmon pixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {
        // This is a reference comparison, so the player must be the identical object and not
        // merely an equal one.
        if (!(player instanceof EntityPlayerMP) || pixelmon.func_70902_q() != player || pixelmon.isInRanchBlock) return false;

        if (itemstack.func_77973_b() instanceof DecreaseEV)
        {
            if (((DecreaseEV) itemstack.func_77973_b()).berryEVs(pixelmon))
            {
                ChatHandler.sendChat(pixelmon.func_70902_q(), "pixelmon.interaction.berry", pixelmon.getNickname());
                // The item is charged only when field_75098_d is false, but the interaction counts
                // as handled either way.
                if(!player.field_71075_bZ.field_75098_d){
                    player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1, itemstack.func_77978_p());
                }
                return true;
            }
            else
            {
                // At a friendship of 255 or more nothing changes, and false is returned after the
                // berryfail message.
                if (pixelmon.friendship.getFriendship() < 255)
                {
                    ChatHandler.sendChat(pixelmon.func_70902_q(), "pixelmon.interaction.berryfriend", pixelmon.getNickname());
                    pixelmon.friendship.berryFriendship();
                    // updateStats runs after berryFriendship, so it sees the raised friendship
                    // value.
                    pixelmon.updateStats();
                    if(!player.field_71075_bZ.field_75098_d){
                        player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1, itemstack.func_77978_p());
                    }
                    return true;
                }
                else
                {
                    ChatHandler.sendChat(pixelmon.func_70902_q(), "pixelmon.interaction.berryfail", pixelmon.getNickname());
                }
            }
        }
        return false;
    }
}
