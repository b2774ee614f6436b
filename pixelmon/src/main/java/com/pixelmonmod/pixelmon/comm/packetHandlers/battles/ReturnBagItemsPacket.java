/*
 * Server reply to a bag request: one bag section and the items found for it. Each item is sent as
 * an item stack through the optional codec after a count, then rebuilt into a new ItemData on the
 * client. The client battle manager then takes the section and a copy of the list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The items of one bag section the player can use in battle, for the bag screen.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ReturnBagItemsPacket extends AbstractPixelmonPacket {
    protected BagSection bagSection;
    protected final List<ItemData> itemData = new ArrayList<>();

    public ReturnBagItemsPacket() {
        super(true);
    }

    /**
     * Lets a subclass pass its own flag to the parent instead of the true that every public
     * constructor uses.
     */
    protected ReturnBagItemsPacket(boolean handleOnMainThread) {
        super(handleOnMainThread);
    }

    public ReturnBagItemsPacket(BagSection bagSection, List<ItemData> itemData) {
        this();
        this.bagSection = bagSection;
        this.itemData.addAll(itemData);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.bagSection = buffer.readEnum(BagSection.class);
        int itemDataCount = buffer.readInt();
        for (int i = 0; i < itemDataCount; i++) {
            // Only each ItemData's stack travels, so nothing else an ItemData holds is sent.
            this.itemData.add(new ItemData(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer)));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.bagSection);
        buffer.writeInt(this.itemData.size());
        for (ItemData e : this.itemData) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, e.getItemStack());
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.bagSection = this.bagSection;
        // A new list, so later changes to the manager's items do not touch this packet's list.
        ClientProxy.battleManager.bagItems = new ArrayList<>(this.itemData);
    }
}
