/*
 * An ItemTM variant built with true, whose path becomes tms/hm plus the lowercased type and whose
 * name, for itemId 3 and move Surf, is HM3 - Surf.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class ItemHM
  extends ItemTM
{
  public ItemHM(String moveName, int itemId, EnumType type)
  {
    super(moveName, itemId, type, true);
    this.field_111218_cA = ("tms/hm" + type.toString().toLowerCase());
    func_77625_d(1);
    func_77655_b(getItemName(itemId, moveName));
  }

    public static String getItemName(int itemId, String moveName)
    {
        return "HM" + itemId + " - " + moveName;
    }
}
