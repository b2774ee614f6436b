/*
 * Sends the spawner settings held in a PixelmonSpawnerData to the server, which applies them
 * through updateTileEntity on the player's field_70170_p. This happens only if the player passes
 * the func_70003_b(2, "") check.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.PixelmonSpawnerData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class UpdateSpawner implements IMessage {

    PixelmonSpawnerData data;

    public UpdateSpawner() {

    }

    public UpdateSpawner(PixelmonSpawnerData data) {
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // A fresh data object is made for each packet. Its readPacketData must consume exactly
        // what writePacketData wrote, or later reads in the buffer misalign.
        data = new PixelmonSpawnerData();
        data.readPacketData(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        data.writePacketData(buffer);
    }

    public static class Handler implements IMessageHandler<UpdateSpawner, IMessage> {
        @Override
        public IMessage onMessage(UpdateSpawner message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // If func_70003_b(2, "") returns false, the update is dropped without touching the
            // world and no reply is sent.
            if (!player.func_70003_b(2, "")) {
                return null;
            }
            message.data.updateTileEntity(player.field_70170_p);
            return null;
        }
    }
}
