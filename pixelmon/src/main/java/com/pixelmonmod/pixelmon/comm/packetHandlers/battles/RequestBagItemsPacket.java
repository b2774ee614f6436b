/*
 * A client-to-server request naming one bag section. The server scans the sender for usable items
 * of that section and replies with a ReturnBagItemsPacket carrying the same section and the items
 * found.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client opens a bag section in battle and asks which items of it the player carries.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestBagItemsPacket extends AbstractPixelmonPacket {
    private BagSection bagSection;

    public RequestBagItemsPacket() {
        super(true);
    }

    public RequestBagItemsPacket(BagSection bagSection) {
        this();
        this.bagSection = bagSection;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The section travels by enum ordinal, so client and server need the same BagSection
        // order.
        this.bagSection = buffer.readEnum(BagSection.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.bagSection);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        List<ItemData> items = BattleItemScanner.scan(player, this.bagSection);
        // The reply repeats the section, so the client stores the items against the right one; an
        // empty scan still gets a reply, with no items.
        this.reply(context, new ReturnBagItemsPacket(this.bagSection, items));
    }
}
