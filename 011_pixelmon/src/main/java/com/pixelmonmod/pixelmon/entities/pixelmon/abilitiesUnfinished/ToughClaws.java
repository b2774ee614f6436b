package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class ToughClaws extends AbilityBase {
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, EntityPixelmon user, EntityPixelmon target, Attack attack) {
        if (attack.baseAttack.getMakesContact()) {
            // Contact moves get 1.3 times power, truncated: 80 gives 104 and 75 gives 97.
            power = (int)(power * 1.3D);
        }

        return new int[]{power, accuracy};
    }
}
