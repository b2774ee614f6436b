/*
 * Sends a client the stock of the vending machine it is using: each item's stack, buy price and
 * sell price. Encoding writes a VarInt count and then each item's three fields, and decoding
 * rebuilds ShopItem records in the same order. On the client the handler replaces the contents of
 * the static ITEMS list, which the screen opened afterwards reads.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine;

import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The items of the vending machine the player uses, sent before its screen is asked for.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetVendingMachineDataPacket extends AbstractPixelmonPacket {
    /**
     * The items of the vending machine this client last used.
     */
    public static final List<ShopItem> ITEMS = new ArrayList<>();

    private List<ShopItem> items;

    public SetVendingMachineDataPacket() {
        super(true);
    }

    public SetVendingMachineDataPacket(List<ShopItem> items) {
        super(true);
        this.items = items;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.items.size());
        for (ShopItem item : this.items) {
            // Unlike the optional codec, this codec expects a non-empty stack.
            ItemStack.STREAM_CODEC.encode(buffer, item.itemStack());
            buffer.writeDouble(item.buyPrice());
            buffer.writeDouble(item.sellPrice());
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        this.items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the stack, buy price and sell price are
            // read in the order encode wrote them.
            this.items.add(new ShopItem(ItemStack.STREAM_CODEC.decode(buffer), buffer.readDouble(), buffer.readDouble()));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Cleared and refilled in place because the field is final, so every holder of this list
        // sees the new items.
        ITEMS.clear();
        ITEMS.addAll(this.items);
    }
}
