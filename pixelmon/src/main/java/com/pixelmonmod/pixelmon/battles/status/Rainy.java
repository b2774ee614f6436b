/*
 * Rain weather: getDamageMultiplier scales Water moves by 1.5 and Fire moves by 0.5, and the
 * extreme form also cuts a damaging Fire move's power to zero. Timed rain lasts a given number of
 * turns, while the extreme form is built with -1 turns and an empty continuation message.
 * getNewInstance keeps whichever form this is. countBenefits rates the weather for a target by its
 * types.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Rain: Water moves are half as strong again and Fire moves half as strong. The extreme
 * form (Primordial Sea) makes Fire moves fail.
 */
public class Rainy extends Weather {

    public Rainy() {
        this(5);
    }

    public Rainy(int turnsToGo) {
        super(StatusType.Rainy, turnsToGo, EnumHeldItems.dampRock, "pixelmon.effect.rain", "pixelmon.status.raincontinues", "pixelmon.status.rainstopped", false, false);
    }

    public Rainy(boolean extreme) {
        super(StatusType.Rainy, -1, EnumHeldItems.dampRock, "pixelmon.effect.extremelyrain", "", "pixelmon.status.extremelyharshrainstopped", extreme, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        // A new extreme rain ignores the turn count, and timed rain takes the count given.
        return this.extreme ? new Rainy(true) : new Rainy(turns);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Status moves keep their power, so only damaging Fire moves are stopped by the extreme
        // form.
        if (Attack.dealsDamage(a) && this.extreme && a.getType().is(Type.FIRE)) {
            power = 0;
        }
        return new int[]{power, accuracy};
    }

    @Override
    public double getDamageMultiplier(Attack a) {
        return a.getType().is(Type.WATER) ? 1.5 : a.getType().is(Type.FIRE) ? 0.5 : 1;
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // A Water type scores +1 and a Fire type -1, so a Water and Fire Pokémon scores 0.
        int benefits = 0;
        if (target.hasType(Type.WATER)) {
            ++benefits;
        }
        if (target.hasType(Type.FIRE)) {
            --benefits;
        }
        return benefits;
    }
}
