/*
 * Receives a vending-machine purchase on the server and carries it out. toBytes writes a block
 * position, an item id and a quantity, and fromBytes reads them back in the same order. Handler
 * takes the sending player, finds the shop entry with a matching id, and checks the price against
 * the balance and the room with checkInventoryCanFit. It then gives the stack, takes the currency
 * and sends the new balance back as an UpdateCurrency message.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.blocks.machines.BlockVendingMachine;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateCurrency;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopItemWithVariation;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ReportedException;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class VendingMachinePacket implements IMessage
{
    /**
     * itemID is matched against each shop entry's base id, and amount must be above zero or the
     * handler drops the message.
     */
    String itemID;
    int    amount;
    BlockPos pos;
    
    public VendingMachinePacket() {
    }
    
    public VendingMachinePacket(final BlockPos pos, final String itemName, final int amount) {
        this.pos = pos;
        this.itemID = itemName;
        this.amount = amount;
    }
    
    /**
     * Reads in exactly the order toBytes writes: three ints for the position, a UTF-8 string, then
     * the quantity, so a change on one side must be mirrored on the other.
     */
    public void fromBytes(final ByteBuf buf) {
        final int x = buf.readInt();
        final int y = buf.readInt();
        final int z = buf.readInt();
        this.pos = new BlockPos(x, y, z);
        this.itemID = ByteBufUtils.readUTF8String(buf);
        this.amount = buf.readInt();
    }
    
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.pos.func_177958_n());
        buf.writeInt(this.pos.func_177956_o());
        buf.writeInt(this.pos.func_177952_p());
        ByteBufUtils.writeUTF8String(buf, this.itemID);
        buf.writeInt(this.amount);
    }
    
    public static class Handler implements IMessageHandler<VendingMachinePacket, IMessage>
    {
        public IMessage onMessage(final VendingMachinePacket message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            BlockVendingMachine vendingMachine = (BlockVendingMachine)player.field_70170_p.func_180495_p(message.pos).func_177230_c();
            if (vendingMachine == null || message.amount <= 0) {
                return null;
            }
            PlayerStorage storage = null;
            try {
                storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
            }
            catch (PlayerNotLoadedException e) {
                e.printStackTrace();
                return null;
            }
            // The price list always comes from the shop of PixelmonBlocks.blueVendingMachineBlock,
            // whichever block sits at the message position.
            final ArrayList<ShopItemWithVariation> itemList = ((BlockVendingMachine)PixelmonBlocks.blueVendingMachineBlock).getShop().getItems();
            for (final ShopItemWithVariation shopItem : itemList) {
                if (shopItem.getBaseShopItem().id.equals(message.itemID)) {
                    // The cost is widened to long before multiplying, so a buy cost of 200 and a
                    // quantity of 3 give 600 with no int wrap.
                    final long totalCost = (long)shopItem.getBuyCost() * message.amount;
                    // A negative total is refused, and so is any total above the balance, such as
                    // 600 against 500.
                    if (totalCost >= 0 && storage.getCurrency() >= totalCost) {
                        final ItemStack item = shopItem.getItem();
                        final ItemStack buyStack = item.func_77946_l();
                        buyStack.field_77994_a = message.amount;
                        // checkInventoryCanFit lowers buyStack's size as it places items. When it
                        // reports no room, the loop moves on to any later entry with the same id.
                        if (!checkInventoryCanFit(player.field_71071_by, buyStack)) {
                            continue;
                        }
                        // the fit check consumes the stack size, so restore it before handing the stack over
                        buyStack.field_77994_a = message.amount;
                        player.field_71071_by.func_70441_a(buyStack);
                        // Currency is removed only after the stack is given, and the int cast
                        // applies to a total already checked to lie between zero and the balance.
                        storage.removeCurrency((int)totalCost);
                        Pixelmon.network.sendTo(new UpdateCurrency(storage.getCurrency()), player);
                        player.func_71120_a(player.field_71069_bz);
                        player.func_71053_j();
                        break;
                    }
                }
            }
            return null;
        }
    }
    
    /**
     * Works on a new InventoryPlayer built from inventoryIn.field_70458_d rather than on
     * inventoryIn, so inventoryIn's slots are not written. It does change itemStackIn's size, so
     * callers must reset that size afterwards.
     */
    public static boolean checkInventoryCanFit(final InventoryPlayer inventoryIn, final ItemStack itemStackIn) {
        final InventoryPlayer inventory = new InventoryPlayer(inventoryIn.field_70458_d);
        if (itemStackIn == null || itemStackIn.field_77994_a == 0 || itemStackIn.func_77973_b() == null) {
            return false;
        }
        try {
            // On this branch the whole stack goes into the single index that func_70447_i returns.
            // If that index is negative, the answer rests only on the field_75098_d flag.
            if (itemStackIn.func_77951_h()) {
                final int i = inventory.func_70447_i();
                if (i >= 0) {
                    inventory.field_70462_a[i] = ItemStack.func_77944_b(itemStackIn);
                    inventory.field_70462_a[i].field_77992_b = 5;
                    itemStackIn.field_77994_a = 0;
                    return true;
                }
                if (inventory.field_70458_d.field_71075_bZ.field_75098_d) {
                    itemStackIn.field_77994_a = 0;
                    return true;
                }
                return false;
            }
            else {
                int i;
                // Calls func_70452_e until nothing remains or a pass stops lowering the count.
                // Starting from 10, a pass to 0 returns true. Passes from 10 to 6 and then 6 to 6
                // end with both values at 6, so the result is false unless field_75098_d is set.
                do {
                    i = itemStackIn.field_77994_a;
                    itemStackIn.field_77994_a = inventory.func_70452_e(itemStackIn);
                } while (itemStackIn.field_77994_a > 0 && itemStackIn.field_77994_a < i);
                return (itemStackIn.field_77994_a == i && inventory.field_70458_d.field_71075_bZ.field_75098_d) ? true : (itemStackIn.field_77994_a < i);
            }
        }
        catch (Throwable throwable) {
            final CrashReport crashreport = CrashReport.func_85055_a(throwable, "Adding item to inventory");
            final CrashReportCategory crashreportcategory = crashreport.func_85058_a("Item being added");
            crashreportcategory.func_71507_a("Item ID", Item.func_150891_b(itemStackIn.func_77973_b()));
            crashreportcategory.func_71507_a("Item data", itemStackIn.func_77960_j());
            crashreportcategory.func_71507_a("Item name", itemStackIn.func_82833_r());
            throw new ReportedException(crashreport);
        }
    }
}
