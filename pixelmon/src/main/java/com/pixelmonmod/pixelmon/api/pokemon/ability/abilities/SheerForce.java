package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Sheer Force: moves with a chance of a secondary effect lose that effect and are 30% stronger. Whether the move in use was strengthened is kept for the effects that ask (Emergency Exit, Red Card, Life Orb).
 */
public class SheerForce extends AbstractAbility {

    public boolean powerModified;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void startMove(PixelmonWrapper pokemon) {
        this.powerModified = false;
        if (pokemon.attack == null) {
            return;
        }
        for (var effect : pokemon.attack.getEffects()) {
            if (effect.getChance() < 100f) {
                this.powerModified = true;
                return;
            }
        }
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        return this.powerModified ? new int[]{(int) (power * 1.3), accuracy} : new int[]{power, accuracy};
    }

    /**
     * The chance-based effects are dropped while the move was strengthened.
     */
    @Override
    public float modifyEffectChance(PixelmonWrapper user) {
        return this.powerModified ? 0f : 1f;
    }
}
