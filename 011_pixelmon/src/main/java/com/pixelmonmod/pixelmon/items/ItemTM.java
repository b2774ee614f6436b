/*
 * Defines a stackable, unrepairable TM or HM item that keeps its move name, number and kind, and
 * takes its registry name from getItemName.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class ItemTM extends PixelmonItem
{
	public final String attackName;
	public final int index;
	public final boolean isHM;

	public ItemTM(String attack, int index, EnumType type, boolean isHM)
	{
		super(getItemName(index, attack, isHM));
		this.index = index;
		this.isHM = isHM;
		attackName = attack;

		func_77625_d(16);
		func_77637_a(PixelmonCreativeTabs.tms);
		this.canRepair = false;
	}

	/**
	 * Joins the kind, number and move name, e.g. index 5, attack "Tackle", isHM false gives "TM5 -
	 * Tackle".
	 */
	public static String getItemName(int index, String attackName, boolean isHM)
	{
		String typeString = isHM ? "HM" : "TM";
		return typeString + index + " - " + attackName;
	}
}
