/*
 * A fixed-size InventoryBasic named by the caller, with the boolean argument passed as false.
 */
package com.talrarix.inventory;

import net.minecraft.inventory.InventoryBasic;

public class ChesterInventory extends InventoryBasic {

	public ChesterInventory(String className, int slotcount) {
		super(className, false, slotcount);
	}
	
}
