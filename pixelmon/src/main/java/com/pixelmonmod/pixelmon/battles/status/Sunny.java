package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Harsh sunlight: Fire moves are half as strong again and Water moves half as strong. The extreme
 * form (Desolate Land) makes Water moves fail.
 */
public class Sunny extends Weather {

    public Sunny() {
        this(5);
    }

    public Sunny(int turnsToGo) {
        super(StatusType.Sunny, turnsToGo, EnumHeldItems.heatRock, "pixelmon.effect.harshsunlight", "pixelmon.status.sunlightstrong", "pixelmon.status.sunlightfaded", false, false);
    }

    public Sunny(boolean extreme) {
        super(StatusType.Sunny, -1, EnumHeldItems.heatRock, "pixelmon.effect.extremelyharshsunlight", "", "pixelmon.status.extremelyharshsunlightfaded", extreme, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return this.extreme ? new Sunny(true) : new Sunny(turns);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (Attack.dealsDamage(a)) {
            if (a.getType().is(Type.FIRE)) {
                power = (int) (power * 1.5);
            } else if (a.getType().is(Type.WATER)) {
                power = this.extreme ? 0 : power / 2;
            }
        }
        return new int[]{power, accuracy};
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        int benefits = 0;
        if (target.hasType(Type.FIRE, Type.GRASS)) {
            ++benefits;
        }
        if (target.hasType(Type.WATER)) {
            --benefits;
        }
        return benefits;
    }
}
