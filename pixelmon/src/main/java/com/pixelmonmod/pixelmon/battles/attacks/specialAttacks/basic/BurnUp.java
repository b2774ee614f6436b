package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

/**
 * Burn Up: only a Fire-type user can use it, and it loses the Fire type afterwards.
 */
public class BurnUp extends ConsumeType {

    public BurnUp() {
        super(Type.FIRE, "pixelmon.effect.burnup");
    }
}
