/*
 * Describes a TM or HM item for one attack. The constructor builds the texture path from the
 * lower-cased type and the display name from the index, attack name and HM flag. It passes 16 to
 * func_77625_d, turns off canRepair and battle use, and assigns the PixelmonCreativeTabs.tms tab.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class ItemTM extends PixelmonItem {

    private EnumType type;
    public final int index;
    public final String attackName;
    public final boolean isHM;

    public ItemTM(String attackName, int index, EnumType type, boolean isHM) {
        super("tms/tm" + type.toString().toLowerCase(), getItemName(index, attackName, isHM));
        this.index = index;
        this.isHM = isHM;
        this.attackName = attackName;
        this.type = type;

        this.func_77625_d(16);
        this.func_77637_a(PixelmonCreativeTabs.tms);
        this.canRepair = false;
        this.SetUsableInBattle(false);

        this.func_77655_b(getItemName(this.index, this.attackName, isHM));
    }

    public static String getItemName(int index, String attackName, boolean isHM) {
        // For index 5, "Cut" and isHM true, this gives "HM5 - Cut".
        return isHM ? "HM" + index + " - " + attackName : "TM" + index + " - " + attackName;
    }
}
