package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class VictoryStar extends AbilityBase {
    @Override
    public int[] modifyPowerAndAccuracyTeammate(int power, int accuracy, EntityPixelmon user, EntityPixelmon target, Attack attack) {
        // Raises only accuracy, by a tenth, truncated toward zero: 95 gives 104 (104.5). Power is
        // passed through unchanged.
        return new int[]{power, (int)(accuracy * 1.1D)};
    }
}
