package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Flash Fire: Fire-type moves do nothing to the holder; once one has been absorbed, the holder's
 * own Fire-type moves are 50% stronger while it stays in battle.
 */
public class FlashFire extends AbstractAbility {

    private boolean activated;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        return pokemon == user || !attack.getType().is(Type.FIRE);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        this.activated = true;
        pokemon.bc.sendToAll("pixelmon.abilities.flashfire", pokemon.getNickname());
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        return this.activated && a.getType().is(Type.FIRE) ? new int[]{(int) (power * 1.5), accuracy} : new int[]{power, accuracy};
    }

    /**
     * The battle tests have it absorb even a Mold Breaker user's Fire move (Ogerpon-Hearthflame's Ivy Cudgel).
     */
    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.activated = false;
    }
}
