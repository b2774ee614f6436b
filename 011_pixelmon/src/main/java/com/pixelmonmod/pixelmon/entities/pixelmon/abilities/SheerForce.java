package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class SheerForce extends AbilityBase
{
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, EntityPixelmon user, EntityPixelmon target, Attack a) {
        boolean powerModified = false;
        // Every chance-based effect is set to 0 chance, but power gets 1.3x only once however many
        // there are, e.g. 80 becomes 104.
        for (EffectBase effect : a.baseAttack.effects) {
            if (effect.isChance()) {
                effect.changeChance(0);
                if (!powerModified) {
                    power = (int)(power * 1.3);
                    powerModified = true;
                }
            }
        }
        return new int[] { power, accuracy };
    }
}
