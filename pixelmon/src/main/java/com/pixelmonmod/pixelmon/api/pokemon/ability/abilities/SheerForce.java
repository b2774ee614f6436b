package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SheerForce extends AbstractAbility
{
    // Whether the move in use was strengthened, for the effects that ask (Emergency Exit, Red Card, Life Orb).
    public boolean powerModified;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void startMove(PixelmonWrapper pokemon) {
        powerModified = false;
        // Every chance-based effect is set to 0 chance (modifyEffectChance), but power gets 1.3x only once
        // however many there are, e.g. 80 becomes 104.
        if (pokemon.attack != null)
        for (EffectBase effect : pokemon.attack.getEffects()) {
            if (effect.getChance() < 100f) {
                powerModified = true;
            }
        }
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (powerModified) {
            power = (int)(power * 1.3);
        }
        return new int[] { power, accuracy };
    }

    @Override
    public float modifyEffectChance(PixelmonWrapper user) {
        return this.powerModified ? 0f : 1f;
    }
}
