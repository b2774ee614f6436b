package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.npc.AbstractShopScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.registry.EnumBuySell;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens an NPC's shop on the client. The buy and sell buttons send a {@link ShopTransactionPacket} naming the line of
 * the shop by its place in the list.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ShopOpenPacket extends AbstractPixelmonPacket {

    private List<ShopItem> items;
    private boolean sellable;

    public ShopOpenPacket() {
        super(true);
    }

    /**
     * A shop that also buys the lines it has a sell price for.
     */
    public ShopOpenPacket(List<ShopItem> items) {
        this(items, true);
    }

    public ShopOpenPacket(List<ShopItem> items, boolean sellable) {
        super(true);
        this.items = items;
        this.sellable = sellable;
    }

    /**
     * Opens the NPC's shop for the player; the server keeps what it offered until the shop closes.
     */
    public static void open(ServerPlayer player, @Nullable NPC npc, List<ShopItem> items, boolean sellable) {
        offer(player, npc, items, sellable);
        NetworkHelper.sendPacket(player, new ShopOpenPacket(items, sellable));
    }

    /**
     * The server keeps what the shop the player now has open offers (an NPC's, or without one a vending machine's),
     * so its buy and sell buttons are checked against it.
     */
    public static void offer(ServerPlayer player, @Nullable NPC npc, List<ShopItem> items, boolean sellable) {
        NPCScreens.SHOPS.put(player.getUUID(), new NPCScreens.Shop(npc == null ? -1 : npc.getId(), List.copyOf(items), sellable));
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.items.size());
        for (ShopItem item : this.items) {
            ItemStack.STREAM_CODEC.encode(buffer, item.itemStack());
            buffer.writeDouble(item.buyPrice());
            buffer.writeDouble(item.sellPrice());
        }
        buffer.writeBoolean(this.sellable);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        this.items = new java.util.ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.items.add(new ShopItem(ItemStack.STREAM_CODEC.decode(buffer), buffer.readDouble(), buffer.readDouble()));
        }
        this.sellable = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Minecraft.getInstance().setScreen(createScreen(this.items, this.sellable));
    }

    /**
     * The shop screen for the lines; its buttons send the line chosen to the shop the server has open for the player.
     */
    public static AbstractShopScreen createScreen(List<ShopItem> items, boolean sellable) {
        return new AbstractShopScreen(items, sellable) {
            @Override
            protected void sendBuyPacket() {
                NetworkHelper.sendToServer(new ShopTransactionPacket(EnumBuySell.Buy, this.shopItems.indexOf(this.buyItems.get(this.selectedItem)), this.quantity));
            }

            @Override
            protected void sendSellPacket() {
                NetworkHelper.sendToServer(new ShopTransactionPacket(EnumBuySell.Sell, this.shopItems.indexOf(this.sellItems.get(this.selectedItem)), this.quantity));
            }
        };
    }
}
