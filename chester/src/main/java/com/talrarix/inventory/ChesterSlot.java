/*
 * A plain Slot subclass that passes the inventory, index and screen position straight through.
 */
package com.talrarix.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

public class ChesterSlot extends Slot {

	public ChesterSlot(IInventory inventory, int id, int x, int y) {
		super(inventory, id, x, y);
	}
	
	
}
