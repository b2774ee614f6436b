/*
 * Aluminium plate item with a fixed name and display name that cannot be repaired.
 */
package com.pixelmonmod.pixelmon.items;

public class ItemPlate extends PixelmonItem {
    public ItemPlate() {
        super("aluminiumplate", "Aluminium Plate");
        canRepair = false;
    }
}
