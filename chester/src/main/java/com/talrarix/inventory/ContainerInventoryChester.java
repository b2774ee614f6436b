/*
 * Lays out a chester's slots in a three-column grid, followed by 36 player slots, so chester slots
 * take container indices 0 to size-1. Shift-clicks move stacks between the two ranges, and closing
 * calls func_70305_f on the chester inventory.
 */
package com.talrarix.inventory;

import com.talrarix.entitys.ChesterEntity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerInventoryChester extends Container {
	
	/**
	 * Each container instance holds its own chester and inventory.
	 */
	private IInventory inventory;
	
	private ChesterEntity chester;

	public ContainerInventoryChester(IInventory player, IInventory chesterInv, ChesterEntity chester) {
		inventory = chesterInv;
		this.chester = chester;
		byte b0 = 3;
		// Paired with func_70305_f in func_75134_a when the container closes.
		this.inventory.func_70295_k_();
		int i = (b0 - 4) * 18;
		int j;
		int k;
		int inc = 0;
		// 3 rows give 9 slots for types other than 2, and 4 rows give 12 for type 2; this matches
		// howManySlots for types 0, 1 and 2.
		for (j = 0; j < this.howManyRows(); ++j) 
		{
			for (k = 0; k < 3; ++k) 
			{
				if(chester.func_70096_w().func_75679_c(ChesterEntity.dwType) == 2)
				{
					// Type 2 rows start at y 6 instead of 17, so row 4 sits at y 60.
					this.func_75146_a(new Slot(inventory, inc, 62 + k * 18, 7 + j * 18 -1));
				} 
				else 
				{
					this.func_75146_a(new Slot(inventory, inc, 62 + k * 18, 18 + j * 18 -1));
				}
				inc++;
			}
		}
		bindPlayerInventory(player);
	}
	
	
	private int howManyRows() 
	{
		int type = chester.func_70096_w().func_75679_c(ChesterEntity.dwType);
		if(type == 2) { return 4;}
		return 3;
	}
	
	
	public boolean func_75145_c(EntityPlayer player) {
	      	    	     
	     // Casts the owner to EntityPlayer and matches display names ignoring case, so only the
	     // owner may keep using the container.
	     return ((EntityPlayer)this.chester.func_70902_q()).getDisplayName().equalsIgnoreCase(player.getDisplayName());
	}
	
	protected void bindPlayerInventory(IInventory inventoryPlayer) 
	{
		// Player slots 9 to 35 form three rows starting at y 84, and hotbar slots 0 to 8 follow at
		// y 142.
		for (int i = 0; i < 3; i++) 
		{
			for (int j = 0; j < 9; j++) 
			{
				this.func_75146_a(new Slot(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}

		for (int i = 0; i < 9; i++) 
		{
			this.func_75146_a(new Slot(inventoryPlayer, i, 8 + i * 18, 142));
		}
	}

		 
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
    {
        ItemStack itemstack = null;
        Slot slot = (Slot)this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack slotStack = slot.func_75211_c();
            itemstack = slotStack.func_77946_l();

            // With 9 chester slots, clicking index 5 sends its stack to indices 9 and up, and
            // clicking index 20 sends it into 0 to 8.
            int inventorySize = inventory.func_70302_i_();
            // moves the item from the chester into the player inventory
            if (slotIndex < inventorySize) 
            {
                if (!this.func_75135_a(slotStack, inventorySize, this.field_75151_b.size(), true)) 
                {
                    return null;
                }
            }
            // moves the item from the player inventory into the chester
            else if (!this.func_75135_a(slotStack, 0, inventorySize, false)) 
            {
                return null;
            }

            // A fully moved stack reaches count 0 and clears the slot; otherwise func_75218_e is
            // called on the slot.
            if (slotStack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            }
            else
            {
                slot.func_75218_e();
            }
        }

        return itemstack;
    }

    
    @Override
    public void func_75134_a(EntityPlayer player) 
    {
        super.func_75134_a(player);
        inventory.func_70305_f();
    }

}
