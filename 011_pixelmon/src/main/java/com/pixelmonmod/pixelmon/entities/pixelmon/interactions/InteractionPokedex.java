/*
 * Registers a right-clicked pixelmon's species as seen in the player's stored pokedex, then opens
 * the Pokedex GUI for that species. No func_70902_q() comparison is made, so any pixelmon outside
 * a ranch block qualifies. The name-to-ID lookup runs twice, once for the stored entry and once
 * for the GUI.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemPokedex;
import com.pixelmonmod.pixelmon.pokedex.EnumPokedexRegisterStatus;
import com.pixelmonmod.pixelmon.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InteractionPokedex implements IInteraction
{
    @Override
    public boolean processInteract(EntityPixelmon entityPixelmon, EntityPlayer player, EnumHand hand, ItemStack itemstack)
    {

        if (!(player instanceof EntityPlayerMP)) return false;
        if (!(itemstack.func_77973_b() instanceof ItemPokedex) || entityPixelmon.isInRanchBlock) return false;
        ItemPokedex pokedex = (ItemPokedex) itemstack.func_77973_b();
        try
        {
            // set runs before openPokedexGui, so the seen status is already recorded when the GUI
            // opens. If getPlayerStorage throws, neither step runs.
            PixelmonStorage.pokeBallManager.getPlayerStorage((EntityPlayerMP) player).pokedex.set(
                    Pokedex.nameToID(entityPixelmon.getPokemonName()), EnumPokedexRegisterStatus.seen);
            pokedex.openPokedexGui(Pokedex.nameToID(entityPixelmon.getPokemonName()), player, entityPixelmon.field_70170_p);
        }
        catch(PlayerNotLoadedException e)
        {
            // If the player's storage is not loaded, nothing happens.
        }
        // True is returned even when the player's storage was not loaded, so the Pokedex item
        // always counts as handled.
        return true;
    }

}
