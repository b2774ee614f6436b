/*
 * Asks the server to let a pokemon out of a thrown ball. The message carries one int that is used
 * as the lookup key into EntityOccupiedPokeball.pokeballList. The handler calls
 * releaseFromPokeball only when two things hold: the ball's pixelmon returns the sending player
 * from func_70902_q, and the party storage reports no entity for that pokemon id already existing
 * in the player's world.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.entities.pokeballs.EntityOccupiedPokeball;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class ReleasePokemon implements IMessage
{
    private int id;

    public ReleasePokemon() { }

    public ReleasePokemon(int id)
    {
        this.id = id;
    }

    @Override
    public void fromBytes(ByteBuf buffer)
    {
        this.id = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(id);
    }

    public static class Handler implements IMessageHandler<ReleasePokemon, IMessage>
    {
        @Override
        public IMessage onMessage(ReleasePokemon message, MessageContext ctx)
        {
        	EntityPokeBall ball = EntityOccupiedPokeball.pokeballList.get(message.id);

            // A null ball or pixelmon, or an unloaded storage, throws inside this block. It ends
            // in the catch with a printed stack trace and no release.
            try 
            {
            	EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            	// The existence check stops a second copy of the same pokemon being released while
            	// one is already in the world.
            	if(ball.pixelmon.func_70902_q() == player && !PixelmonStorage.PokeballManager.getPlayerStorage(player).EntityAlreadyExists(ball.pixelmon.getPokemonId(), player.field_70170_p))
            	{
	                ball.pixelmon.releaseFromPokeball();
            	}
            } 
            catch (Exception e)
            {
            	e.printStackTrace();
            }
            return null;
        }
    }
}
