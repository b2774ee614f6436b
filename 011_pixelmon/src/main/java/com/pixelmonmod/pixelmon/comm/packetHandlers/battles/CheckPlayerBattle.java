/*
 * Lets the client ask whether a player named by UUID is in a battle. If func_152378_a finds that
 * player in the asker's field_70170_p and BattleRegistry.getBattle returns a battle for them, the
 * server answers the asker with a ShowSpectateMessage carrying the same UUID. Otherwise nothing is
 * sent back.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class CheckPlayerBattle implements IMessage {

    UUID uuid;

    public CheckPlayerBattle() {

    }

    public CheckPlayerBattle(EntityPlayer player) {
        uuid = player.func_110124_au();
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // The UUID travels as two longs, most significant bits first, matching the order in
        // toBytes.
        uuid = new UUID(buffer.readLong(), buffer.readLong());
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeLong(uuid.getMostSignificantBits());
        buffer.writeLong(uuid.getLeastSignificantBits());
    }

    public static class Handler implements IMessageHandler<CheckPlayerBattle, IMessage> {
        @Override
        public IMessage onMessage(CheckPlayerBattle message, MessageContext ctx) {
            // The lookup runs on the asker's field_70170_p; a null result ends handling with no
            // reply.
            EntityPlayer player = ctx.getServerHandler().field_147369_b.field_70170_p.func_152378_a(message.uuid);
            if (player != null) // That player is present
            {
                if (BattleRegistry.getBattle(player) != null) {
                    ShowSpectateMessage(ctx.getServerHandler().field_147369_b, message.uuid);
                }
            }
            return null;
        }

        /**
         * The reply goes only to the asking player through Pixelmon.network.sendTo, while
         * onMessage itself still returns null.
         */
        private void ShowSpectateMessage(EntityPlayerMP player, UUID uuid) {

            ShowSpectateMessage message = new ShowSpectateMessage(uuid);

            Pixelmon.network.sendTo(message, player);
        }
    }
}
