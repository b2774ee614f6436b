package com.pixelmonmod.pixelmon.items.armor.armoreffects;

/**
 * Raises the wearer's movement speed by a fraction.
 */
public class SpeedModifier {
    public final float speed;

    public SpeedModifier(float speed) {
        this.speed = speed;
    }
}
