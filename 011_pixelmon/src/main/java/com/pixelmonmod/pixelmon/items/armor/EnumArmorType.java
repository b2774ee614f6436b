/*
 * Four armor pieces, in the order Helm, Plate, Legs, Boots.
 */
package com.pixelmonmod.pixelmon.items.armor;

public enum EnumArmorType {
	Helm,
	Plate,
	Legs,
	Boots
}
