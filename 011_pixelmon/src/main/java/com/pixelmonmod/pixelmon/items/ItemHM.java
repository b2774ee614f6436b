package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumType;

/**
 * The class for HMs
 */
public class ItemHM extends ItemTM {

    /*
     * HM items are named ("HM" + HMIndex + " - " + attackName) instead of
     * ("TM " + TMIndex + " - " + attackName)
     */
    public ItemHM(String attackName, int HMIndex, EnumType type) {
        super(attackName, HMIndex, type, true);
        func_77625_d(1);
        func_77655_b(getItemName(HMIndex, attackName));
    }

    /**
     * HMIndex 4 with attackName "Strength" gives "HM4 - Strength".
     */
    public static String getItemName(int HMIndex, String attackName) {
        return "HM" + HMIndex + " - " + attackName;
    }
}
