/*
 * Message that asks the server to send a stored Pokémon out of its ball at a given spot. It
 * carries an owner UUID, a two-int Pokémon id, a position and a rotation. The handler queues its
 * work onto the server thread and uses the connection's player, not ownerID, to find the party
 * storage. It spawns the Pokémon only when no entity for that id already exists in the player's
 * world.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ReleasePokemon implements IMessage {
    private UUID ownerID;
    private int[] pokeID;
    private double posX;
    private double posY;
    private double posZ;
    private float impactRot;

    public ReleasePokemon() {
    }

    public ReleasePokemon(UUID uuid, int[] pokemonId, double posX, double posY, double posZ, float impactRot) {
        this.ownerID = uuid;
        this.pokeID = pokemonId;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.impactRot = impactRot;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // The wire layout must match toBytes field for field: the UUID as most- then
        // least-significant long, two id ints, x/y/z doubles, then the rotation float.
        this.ownerID = new UUID(buffer.readLong(), buffer.readLong());
        // Exactly two ints are read, so toBytes needs pokeID to have at least two elements or it
        // throws.
        this.pokeID = new int[] { buffer.readInt(), buffer.readInt() };
        this.posX = buffer.readDouble();
        this.posY = buffer.readDouble();
        this.posZ = buffer.readDouble();
        this.impactRot = buffer.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeLong(ownerID.getMostSignificantBits());
        buffer.writeLong(ownerID.getLeastSignificantBits());
        buffer.writeInt(pokeID[0]);
        buffer.writeInt(pokeID[1]);
        buffer.writeDouble(posX);
        buffer.writeDouble(posY);
        buffer.writeDouble(posZ);
        buffer.writeFloat(impactRot);
    }

    public static class Handler implements IMessageHandler<ReleasePokemon, IMessage> {

        @Override
        public IMessage onMessage(final ReleasePokemon message, final MessageContext ctx) {
            // The lambda is queued to run on the server thread rather than the network thread, so
            // the storage and the world are touched from the server's own thread.
            ctx.getServerHandler().field_147369_b.func_184102_h().func_152344_a(() -> {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                try {
                    PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
                    // If the Pokémon is already out in this world, nothing is spawned, so a
                    // repeated packet cannot make a second copy.
                    if (!storage.entityAlreadyExists(message.pokeID, player.field_70170_p)) {
                        EntityPixelmon pixelmon = storage.sendOut(message.pokeID, player.field_70170_p);
                        if (pixelmon != null) {
                            // Places the entity at the packet's coordinates, with impactRot as the
                            // first angle and 0 as the second, before it is released from the
                            // ball.
                            pixelmon.func_70012_b(message.posX, message.posY, message.posZ, message.impactRot, 0.0f);
                            pixelmon.releaseFromPokeball();
                        }
                    }
                } catch (PlayerNotLoadedException e) {
                    // If the player's storage is not loaded, only a stack trace is printed and
                    // nothing is sent out.
                    e.printStackTrace();
                }
            });
            // No reply message is sent.
            return null;
        }
    }
}
