/*
 * Server side of a shop purchase or sale. The request names a line by its index and gives a
 * quantity; the line is read from the player's NPCScreens.SHOPS entry, so the items and prices are
 * the ones the server offered. Buying checks the balance against buyPrice times quantity,
 * subtracts it and hands over the items. Selling checks that the player holds enough matching
 * items, removes them and credits sellPrice times quantity. Each success fires the NPC's purchase
 * or sell event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.registry.EnumBuySell;

import java.math.BigDecimal;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Buys from or sells to the shop the player has open: a line of the shop (by its place in the list) and how many.
 * Buying takes the price from the player's account and gives the items; selling takes the items and pays for them.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ShopTransactionPacket extends AbstractPixelmonPacket {

    private EnumBuySell mode;
    /**
     * An index into the stored list, in the order ShopOpenPacket sent it, not into the screen's
     * separate buy or sell list.
     */
    private int item;
    private int quantity;

    public ShopTransactionPacket() {
        super(true);
    }

    public ShopTransactionPacket(EnumBuySell mode, int item, int quantity) {
        super(true);
        this.mode = mode;
        this.item = item;
        this.quantity = quantity;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.mode);
        buffer.writeVarInt(this.item);
        buffer.writeVarInt(this.quantity);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.mode = buffer.readEnum(EnumBuySell.class);
        this.item = buffer.readVarInt();
        this.quantity = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        NPCScreens.Shop shop = NPCScreens.SHOPS.get(player.getUUID());
        // An index of -1 (what indexOf gives for a line missing from the list), one past the end,
        // or a quantity of 0 or less ends the request here.
        if (shop == null || this.item < 0 || this.item >= shop.items().size() || this.quantity <= 0) {
            return;
        }
        ShopItem item = shop.items().get(this.item);
        BankAccount account = BankAccountProxy.getBankAccountNow(player.getUUID());
        if (account == null) {
            return;
        }
        if (this.mode == EnumBuySell.Buy) {
            if (!item.isPurchasable()) {
                return;
            }
            // BigDecimal keeps the product exact: a price of 2.5 times a quantity of 4 gives 10.0.
            BigDecimal cost = BigDecimal.valueOf(item.buyPrice()).multiply(BigDecimal.valueOf(this.quantity));
            if (account.getBalance().compareTo(cost) < 0) {
                return;
            }
            account.setBalance(account.getBalance().subtract(cost));
            // One unit of a line is its whole stack, so a line of 3 bought twice gives 6 items.
            // Whatever the inventory cannot take is dropped at the player.
            ItemStack bought = item.itemStack().copyWithCount(item.itemStack().getCount() * this.quantity);
            if (!player.getInventory().add(bought)) {
                player.drop(bought, false);
            }
            NPCScreens.trigger(player, NPCScreens.npc(player, shop.npcId()), PixelmonInteractionEvents.SHOP_PURCHASE_ITEM);
        } else {
            // On this side quantity counts single items, while on the buy side it counts whole
            // line stacks. The shop-wide sellable flag and the line's own isSellable must both
            // allow the sale.
            if (!shop.sellable() || !item.isSellable() || count(player.getInventory(), item) < this.quantity) {
                return;
            }
            int left = this.quantity;
            // Uses the same canSell test as count, so after the check above the loop ends with
            // left at 0.
            for (int i = 0; i < player.getInventory().getContainerSize() && left > 0; i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!stack.isEmpty() && item.canSell(stack)) {
                    int taken = Math.min(left, stack.getCount());
                    stack.shrink(taken);
                    left -= taken;
                }
            }
            // Pays per item sold: a sellPrice of 1.5 for 4 items adds 6.0.
            account.setBalance(account.getBalance().add(BigDecimal.valueOf(item.sellPrice()).multiply(BigDecimal.valueOf(this.quantity))));
            NPCScreens.trigger(player, NPCScreens.npc(player, shop.npcId()), PixelmonInteractionEvents.SHOP_SELL_ITEM);
        }
    }

    /**
     * Totals every non-empty slot that canSell accepts; the sell branch compares this total with
     * quantity before it takes anything.
     */
    private static int count(Inventory inventory, ShopItem item) {
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && item.canSell(stack)) {
                count += stack.getCount();
            }
        }
        return count;
    }
}
