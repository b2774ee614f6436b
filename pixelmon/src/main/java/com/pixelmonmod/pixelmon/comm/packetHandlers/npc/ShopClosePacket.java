/*
 * Server side of closing a shop screen. It drops the player's NPCScreens.SHOPS entry, after which
 * ShopTransactionPacket requests from that player are ignored, and fires CLOSE_SHOP on the shop's
 * NPC.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player closed the shop screen: the shop is no longer open for them and its NPC hears of it.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ShopClosePacket extends AbstractPixelmonPacket {

    public ShopClosePacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // A repeated close, or one with no shop open, gets null back and does nothing. A shop
        // stored with id -1 has no NPC, so trigger returns without firing.
        NPCScreens.Shop shop = NPCScreens.SHOPS.remove(player.getUUID());
        if (shop != null) {
            NPCScreens.trigger(player, NPCScreens.npc(player, shop.npcId()), PixelmonInteractionEvents.CLOSE_SHOP);
        }
    }
}
