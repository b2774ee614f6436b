// Stand-in for the main mod 1.12.2's trade event, posted on its own event bus when two players trade: each
// player and the Pokémon they gave, as NBT.
package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PixelmonTradeEvent extends Event {
    public final EntityPlayerMP player1, player2;
    public final NBTTagCompound pokemon1, pokemon2;

    public PixelmonTradeEvent(EntityPlayerMP player1, EntityPlayerMP player2, NBTTagCompound pokemon1, NBTTagCompound pokemon2) {
        this.player1 = player1;
        this.player2 = player2;
        this.pokemon1 = pokemon1;
        this.pokemon2 = pokemon2;
    }
}
