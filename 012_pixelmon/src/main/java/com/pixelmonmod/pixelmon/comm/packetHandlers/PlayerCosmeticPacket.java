/*
 * Sends a client's request to the server to activate one of its owned cosmetics by index, or to
 * clear a slot with index -1. The cosmetic type travels as its enum name and is turned back into a
 * CosmeticType with CosmeticType.getType on the server. Every handled request, valid or not, ends
 * by broadcasting a CosmeticSyncPacket with the player's current state to all clients.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.cosmetics.Cosmetic;
import com.pixelmonmod.pixelmon.cosmetics.CosmeticType;
import com.pixelmonmod.pixelmon.cosmetics.PlayerCosmetics;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Request from a player to activate one of their cosmetics, or reset a slot with index -1
 */
public class PlayerCosmeticPacket implements IMessage {
    private String cosmeticType;
    private int index;

    /**
     * These defaults are placeholders that fromBytes overwrites when the framework decodes an
     * incoming packet.
     */
    public PlayerCosmeticPacket() {
        cosmeticType = "Back";
        index = -1;
    }

    public PlayerCosmeticPacket(CosmeticType type, int index) {
        this.cosmeticType = type.name();
        this.index = index;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        cosmeticType = ByteBufUtils.readUTF8String(buf);
        index = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, cosmeticType);
        buf.writeInt(index);
    }

    public static class Handler implements IMessageHandler<PlayerCosmeticPacket, IMessage> {
        @Override
        public IMessage onMessage(PlayerCosmeticPacket message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            PlayerCosmetics playerCosmetics = Pixelmon.instance.getCosmeticHandler().getPlayerCosmetics(player.func_110124_au());
            CosmeticType type = CosmeticType.getType(message.cosmeticType);
            int index = message.index;
            Cosmetic[] allCosmetics = playerCosmetics.getAllCosmetics();
            // With three owned cosmetics, index 0 to 2 activates that entry and the broadcast
            // happens here; index 3 or -2 falls past both branches, and the current state is sent
            // unchanged.
            if (index < allCosmetics.length && index >= 0) {
                Cosmetic cosmeticToActivate = allCosmetics[index];
                playerCosmetics.setActiveCosmetic(cosmeticToActivate);
                System.out.println("SENT COSMETIC PACKET UPDATE TO ALL PLAYERS");
                Pixelmon.network.sendToAll(new CosmeticSyncPacket(playerCosmetics));
                return null;
            }
            // Only -1 clears the named slot; reset uses the type decoded from the packet.
            if (index == -1) {
                playerCosmetics.reset(type);
            }
            System.out.println("POSSIBLY RESET COSMETICS.");
            Pixelmon.network.sendToAll(new CosmeticSyncPacket(playerCosmetics));
            return null;
        }
    }
}
