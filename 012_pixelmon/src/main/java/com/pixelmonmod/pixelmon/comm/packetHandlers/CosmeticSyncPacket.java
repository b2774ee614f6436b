/*
 * Carries one player's complete cosmetic state so receivers can replace their copy: the owned
 * list, the three active slots and the UUID. toBytes writes five UTF-8 strings in the order list,
 * head, back, hand, UUID. fromBytes reads them back in exactly that order, so the two must change
 * together. The handler rebuilds a PlayerCosmetics from the decoded fields and hands it to the
 * cosmetic handler's updatePlayerCosmetics. PlayerCosmeticPacket's handler sends it to all clients
 * after each request.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.cosmetics.Cosmetic;
import com.pixelmonmod.pixelmon.cosmetics.CosmeticHandler;
import com.pixelmonmod.pixelmon.cosmetics.CosmeticType;
import com.pixelmonmod.pixelmon.cosmetics.PlayerCosmetics;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Sync Packet to Sync Player Cosmetic Data
 */
public class CosmeticSyncPacket implements IMessage {
    private UUID uuid;
    private Cosmetic[] allCosmetics;
    private Cosmetic headCosmetic, backCosmetic, handCosmetic;

    /**
     * Used by the network framework to create an empty instance that fromBytes then fills.
     */
    public CosmeticSyncPacket() {

    }

    /**
     * Reads every field from the given PlayerCosmetics; the slots are fetched one by one because
     * each is written as its own string.
     */
    public CosmeticSyncPacket(PlayerCosmetics playerCosmetics) {
        allCosmetics = playerCosmetics.getAllCosmetics();
        headCosmetic = playerCosmetics.getActiveCosmetic(CosmeticType.Head);
        backCosmetic = playerCosmetics.getActiveCosmetic(CosmeticType.Back);
        handCosmetic = playerCosmetics.getActiveCosmetic(CosmeticType.Hand);
        uuid = playerCosmetics.getUuid();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The list comes first on the wire; the array is sized to the decoded count, so an empty
        // list gives an empty array.
        ArrayList<Cosmetic> list = CosmeticHandler.listFromString(ByteBufUtils.readUTF8String(buf));
        allCosmetics = list.toArray(new Cosmetic[list.size()]);
        headCosmetic = CosmeticHandler.fromString(ByteBufUtils.readUTF8String(buf));
        backCosmetic = CosmeticHandler.fromString(ByteBufUtils.readUTF8String(buf));
        handCosmetic = CosmeticHandler.fromString(ByteBufUtils.readUTF8String(buf));
        uuid = UUID.fromString(ByteBufUtils.readUTF8String(buf));
        System.out.println("COSMETICS: SYNC PACKET READ: " + list.size());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, CosmeticHandler.toString(Arrays.asList(allCosmetics)));
        ByteBufUtils.writeUTF8String(buf, CosmeticHandler.toString(headCosmetic));
        ByteBufUtils.writeUTF8String(buf, CosmeticHandler.toString(backCosmetic));
        ByteBufUtils.writeUTF8String(buf, CosmeticHandler.toString(handCosmetic));
        ByteBufUtils.writeUTF8String(buf, uuid.toString());
        System.out.println("COSMETICS: SYNC PACKET WROTE: " + allCosmetics.length);
    }

    public static class Handler implements IMessageHandler<CosmeticSyncPacket, IMessage> {
        @Override
        public IMessage onMessage(CosmeticSyncPacket message, MessageContext ctx) {
            // All three slots are set from the packet, whatever was decoded, so the new record
            // mirrors the sender's state rather than merging with an older one.
            PlayerCosmetics updatedCosmetics = new PlayerCosmetics(message.uuid, message.allCosmetics);
            updatedCosmetics.setActiveCosmetic(CosmeticType.Head, message.headCosmetic);
            updatedCosmetics.setActiveCosmetic(CosmeticType.Back, message.backCosmetic);
            updatedCosmetics.setActiveCosmetic(CosmeticType.Hand, message.handCosmetic);
            Pixelmon.instance.getCosmeticHandler().updatePlayerCosmetics(updatedCosmetics);
            return null;
        }
    }
}
