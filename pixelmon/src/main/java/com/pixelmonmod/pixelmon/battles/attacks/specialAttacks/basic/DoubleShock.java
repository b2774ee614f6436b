package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

/**
 * Double Shock: only an Electric-type user can use it, and it loses the Electric type afterwards.
 */
public class DoubleShock extends ConsumeType {

    public DoubleShock() {
        super(Type.ELECTRIC, "pixelmon.effect.doubleshock");
    }
}
