/*
 * Handles an ItemEther used on a pixelmon, after the server-side, func_70902_q() identity and
 * ranch-block checks. A moveset with full PP gets a ppfail message and returns false. An ether
 * whose type restores all moves is applied and charged here. Any other ether sends an
 * OpenBattleMode packet with ChooseEther and the pixelmon's party position, without charging the
 * item in this method.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.OpenBattleMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.BattleMode;
import com.pixelmonmod.pixelmon.items.ItemEther;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionEther implements IInteraction
{
    @Override
    public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {
        if (!(player instanceof EntityPlayerMP) || entityPixelmon.func_70902_q() != player || entityPixelmon.isInRanchBlock)
            return false;

        Item item = itemstack.func_77973_b();
        if (item instanceof ItemEther)
        {
            if (entityPixelmon.getMoveset().hasFullPP())
            {
                ChatHandler.sendChat(player, "pixelmon.interaction.ppfail", entityPixelmon.getNickname());
                // False here means the ether was not applied, even though the player has been told
                // why.
                return false;
            }
            else
            {
                ItemEther ether = (ItemEther)item;
                if (ether.type.restoresAllMoves()){
                    ether.restoreAllMoves(entityPixelmon);
                    ChatHandler.sendChat(player, "pixelmon.interaction.pprestore", entityPixelmon.getNickname());
                    if(!player.field_71075_bZ.field_75098_d){
                        player.field_71071_by.func_174925_a(itemstack.func_77973_b(), itemstack.func_77960_j(), 1, itemstack.func_77978_p());
                    }
                } else {
                    // No item is charged on this branch, and the pixelmon is identified to the
                    // client only by getPartyPosition().
                    Pixelmon.network.sendTo(new OpenBattleMode(BattleMode.ChooseEther, entityPixelmon.getPartyPosition()), (EntityPlayerMP) player);
                }
            }
            // Both branches reach this line, so true means either that the ether was applied or
            // that the ChooseEther packet was sent.
            return true;
        }
        else
        {
            return false;
        }
    }
}
