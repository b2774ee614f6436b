/*
 * Handles a player's buy or sell request at a shopkeeper NPC on the server. The message carries
 * the direction as a boolean, the NPC entity id, the shop item id and an amount. The handler finds
 * the NPC and the player's storage, matches the item id against the NPC's buy or sell list, moves
 * items into or out of the player's main inventory, changes the player's currency, and sends the
 * new balance and shop lists back. checkInventoryCanFit both tests and performs the insertion,
 * cutting the stack count down to what is left.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateCurrency;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.entities.npcs.EntityNPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCShopkeeper;
import com.pixelmonmod.pixelmon.entities.npcs.registry.EnumBuySell;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopItemWithVariation;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;
import com.pixelmonmod.pixelmon.items.ItemPokeball;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ReportedException;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ShopKeeperPacket implements IMessage
{
	EnumBuySell buysell;
	String itemID;
	int amount;
	int shopKeeperID;
	
	public ShopKeeperPacket() {}
	
	public ShopKeeperPacket(EnumBuySell buysell, int shopkeeperID, String itemID, int amount)
	{
		this.shopKeeperID = shopkeeperID;
		this.itemID = itemID;
		this.amount = amount;
		this.buysell = buysell;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) 
	{
		// true means Buy and false means Sell, matching toBytes.
		if (buf.readBoolean())
			buysell = EnumBuySell.Buy;
		else
			buysell = EnumBuySell.Sell;
		this.shopKeeperID = buf.readInt();
		this.itemID = ByteBufUtils.readUTF8String(buf);
		this.amount = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) 
	{
		buf.writeBoolean(buysell == EnumBuySell.Buy);
		buf.writeInt(this.shopKeeperID);
		ByteBufUtils.writeUTF8String(buf, this.itemID);
		buf.writeInt(this.amount);
	}
	
	public static class Handler implements IMessageHandler<ShopKeeperPacket, IMessage>
	{

		@Override
		public IMessage onMessage(ShopKeeperPacket message, MessageContext ctx) 
		{
			// Zero or negative amounts are dropped before any lookup, so neither branch sees them.
			if (message.amount <= 0) return null;
			EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
			// The NPC is looked up by id in the sender's world and only as a shopkeeper; if none
			// is found the request is ignored.
			Optional<NPCShopkeeper> npcOptional = EntityNPC.locateNPCServer(p.field_70170_p, message.shopKeeperID, NPCShopkeeper.class);
			if (!npcOptional.isPresent()) return null;
			NPCShopkeeper npc = npcOptional.get();
			PlayerStorage storage = null;
			try {
				storage = PixelmonStorage.pokeBallManager.getPlayerStorage(p);
			} catch (PlayerNotLoadedException e) {
				e.printStackTrace();
				return null;
			}
			if (message.buysell == EnumBuySell.Buy)
			{
				ArrayList<ShopItemWithVariation> itemList = npc.getItemList();
				for (ShopItemWithVariation s : itemList)
				{
					if (s.getBaseShopItem().id.equals(message.itemID))
					{
						int cost = s.getBuyCost();
						// A negative cost is skipped. The product is widened to long for this
						// check; e.g. cost 200 and amount 10 needs at least 2000.
						if (cost >= 0 && storage.getCurrency() >= (long) cost * message.amount)
						{
							ItemStack item = s.getItem();
							ItemStack buyStack = item.func_77946_l();
							// A copy is used, so the shop's own item keeps its count while the
							// copy is set to the requested amount.
							buyStack.field_77994_a = message.amount;
							// This call already inserts the stack, so after it buyStack holds only
							// the part that did not fit.
							if (checkInventoryCanFit(p.field_71071_by, buyStack))
							{
								// Bonus premier ball for buying ten or more poke balls
								if (buyStack.func_77973_b() instanceof ItemPokeball && ((ItemPokeball)buyStack.func_77973_b()).type == EnumPokeballs.PokeBall && message.amount >= 10)
								{
									// The bonus ball is inserted with the same call, its result is
									// not checked and it is not charged.
									ItemStack premierBall = new ItemStack(PixelmonItemsPokeballs.premierBall, 1);
									checkInventoryCanFit(p.field_71071_by, premierBall);
								}
								storage.removeCurrency(cost * message.amount);
								Pixelmon.network.sendTo(new UpdateCurrency(storage.getCurrency()), p);
								p.func_71120_a(p.field_71069_bz);
								npc.sendItemsToPlayer(p);
								return null;
							}
							else
							{
								// Only the part that fitted was added; that part is paid for.
								storage.removeCurrency(cost * (message.amount - buyStack.field_77994_a));
								Pixelmon.network.sendTo(new UpdateCurrency(storage.getCurrency()), p);
							}
						}
					}
				}
			}
			else
			{
				ArrayList<ShopItemWithVariation> sellList = npc.getSellList(p);
				for (ShopItemWithVariation s : sellList)
				{
					if (s.getBaseShopItem().id.equals(message.itemID))
					{
						// First pass only counts matching items across the main inventory slots,
						// so nothing is removed unless the full amount is there.
						int count = 0;
						for (int i = 0; i < p.field_71071_by.field_70462_a.length; i++)
						{
							ItemStack item = p.field_71071_by.field_70462_a[i];
							if (item != null && ItemStack.func_179545_c(item, s.getItem()) && ItemStack.func_77970_a(item, s.getItem()) 
									&& item.func_77952_i() == s.getItem().func_77952_i())
							{
								count += item.field_77994_a;
							}	
						}
						// The sale happens only if the player holds at least the requested amount
						// in total.
						if (count >= message.amount)
						{
							int cost = s.getSellCost();
							// Second pass reuses count as the number still to remove, taking from
							// slots in order.
							count = message.amount;
							for (int i = 0; i < p.field_71071_by.field_70462_a.length; i++)
							{
								ItemStack item = p.field_71071_by.field_70462_a[i];
								if (item != null && ItemStack.func_179545_c(item, s.getItem()) && ItemStack.func_77970_a(item, s.getItem()) 
										&& item.func_77952_i() == s.getItem().func_77952_i())
								{
									// Example: selling 5 from slots of 3 then 4 empties the first
									// slot (count 2), then drops the second to 2 and stops.
									if (item.field_77994_a >= count)
									{
										item.field_77994_a -= count;
										count = 0;
									}
									else
									{
										count -= item.field_77994_a;
										item.field_77994_a = 0;
									}
									// Emptied slots are cleared to null so no zero-size stack
									// stays behind.
									if (item.field_77994_a == 0)
										p.field_71071_by.field_70462_a[i] = null;
								}
								if (count <= 0)
									break;
							}
							// Payment is for the requested amount, which the count check has
							// already guaranteed was removed.
							storage.addCurrency(cost * message.amount);
							Pixelmon.network.sendTo(new UpdateCurrency(storage.getCurrency()), p);
							p.func_71120_a(p.field_71069_bz);
							npc.sendItemsToPlayer(p);
						}
					}
				}
			}
			return null;
		}
		
	}
	
	/**
	 * Returns true only when the whole stack was placed. Null stacks, zero counts and stacks with
	 * no item return false without touching the inventory.
	 */
	public static boolean checkInventoryCanFit(InventoryPlayer inventoryIn, ItemStack itemStackIn)
    {
        if (itemStackIn != null && itemStackIn.field_77994_a != 0 && itemStackIn.func_77973_b() != null)
        {
            try
            {
                int i;

                // The inventory call returns the remaining count; the loop retries while items
                // remain and each try places some. Example: 64 to 20 to 0 ends with true, while 64
                // to 20 to 20 stops with false and 20 left.
                do
                {
                    i = itemStackIn.field_77994_a;
                    itemStackIn.field_77994_a = inventoryIn.func_70452_e(itemStackIn);
                } while(itemStackIn.field_77994_a > 0 && itemStackIn.field_77994_a < i);

                return itemStackIn.field_77994_a < i;
            }
            catch (Throwable throwable)
            {
                // Any failure during insertion is rethrown as a crash report with the item's id,
                // data value and name attached.
                CrashReport crashreport = CrashReport.func_85055_a(throwable, "Adding item to inventory");
                CrashReportCategory crashreportcategory = crashreport.func_85058_a("Item being added");
                crashreportcategory.func_71507_a("Item ID", Item.func_150891_b(itemStackIn.func_77973_b()));
                crashreportcategory.func_71507_a("Item data", itemStackIn.func_77960_j());
                crashreportcategory.func_71507_a("Item name", itemStackIn.func_82833_r());
                throw new ReportedException(crashreport);
            }
        }
        else
        {
            return false;
        }
    }

}
