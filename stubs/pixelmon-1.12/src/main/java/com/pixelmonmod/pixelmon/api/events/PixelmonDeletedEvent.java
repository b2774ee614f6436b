// Stand-in for the main mod 1.12's PixelmonDeletedEvent: posted on Pixelmon.EVENT_BUS when a player's Pokémon
// is deleted, with its NBT and how it was deleted.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.DeleteType;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PixelmonDeletedEvent extends Event {
    public final EntityPlayerMP player;
    public final NBTTagCompound pokemon;
    public final DeleteType deleteType;

    public PixelmonDeletedEvent(EntityPlayerMP player, NBTTagCompound pokemon, DeleteType deleteType) {
        this.player = player;
        this.pokemon = pokemon;
        this.deleteType = deleteType;
    }
}
