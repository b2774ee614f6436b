package com.pixelmonmod.pixelmon.items.armor.armoreffects;

/**
 * An effect a piece of armour has while worn.
 */
public interface IArmorEffect {

    /**
     * The name of the effect, shown on the armour.
     */
    String getName();
}
