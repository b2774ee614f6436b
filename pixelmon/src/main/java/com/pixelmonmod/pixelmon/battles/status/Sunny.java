/*
 * Models harsh sunlight as a field weather. The Weather base class counts it down and shows its
 * messages, and calls back here for the damage factor, for the extreme form's block on Water moves
 * and for the AI's tally of who gains from sun.
 */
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
        // Five turns by default; Weather.applyEffect then resets the count to five, or eight with
        // a Heat Rock.
        this(5);
    }

    public Sunny(int turnsToGo) {
        super(StatusType.Sunny, turnsToGo, EnumHeldItems.heatRock, "pixelmon.effect.harshsunlight", "pixelmon.status.sunlightstrong", "pixelmon.status.sunlightfaded", false, false);
    }

    public Sunny(boolean extreme) {
        // A count of -1 is never counted down, since Weather.applyRepeatedEffect only decrements
        // positive counts. The empty continue key means no message is shown each turn.
        super(StatusType.Sunny, -1, EnumHeldItems.heatRock, "pixelmon.effect.extremelyharshsunlight", "", "pixelmon.status.extremelyharshsunlightfaded", extreme, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        // Copies keep the extreme form, which ignores turns.
        return this.extreme ? new Sunny(true) : new Sunny(turns);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Only damaging Water moves lose their power, and only in the extreme form; status moves
        // pass unchanged.
        if (Attack.dealsDamage(a) && this.extreme && a.getType().is(Type.WATER)) {
            power = 0;
        }
        return new int[]{power, accuracy};
    }

    @Override
    public double getDamageMultiplier(Attack a) {
        // A Fire move does 1.5 times damage, a Water move 0.5 times, and any other type 1.
        return a.getType().is(Type.FIRE) ? 1.5 : a.getType().is(Type.WATER) ? 0.5 : 1;
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        int benefits = 0;
        // Weather.weightEffect adds this for allies and subtracts it for foes, at 25 weight per
        // point; a Grass/Water target scores 1 - 1 = 0.
        if (target.hasType(Type.FIRE, Type.GRASS)) {
            ++benefits;
        }
        if (target.hasType(Type.WATER)) {
            --benefits;
        }
        return benefits;
    }
}
