/*
 * Forge event carrying the server player and the two Pixelmon of a Wondertrade. @Cancelable lets a
 * listener cancel it on the event bus. The player is final, while both Pokemon fields can be
 * replaced by listeners.
 */
package com.dramenix.wondertrade.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class WondertradeEvent extends Event {

    public final EntityPlayerMP player;
    public EntityPixelmon givingPokemon;
    public EntityPixelmon receivingPokemon;

    public WondertradeEvent(EntityPlayerMP player, EntityPixelmon givingPokemon, EntityPixelmon receivingPokemon) {
        this.player = player;
        this.givingPokemon = givingPokemon;
        this.receivingPokemon = receivingPokemon;
    }

}
