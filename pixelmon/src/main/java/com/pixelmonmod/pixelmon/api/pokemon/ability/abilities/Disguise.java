package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Disguise: the first damaging move to hit Mimikyu only breaks its disguise (it takes the Busted
 * form), and the Mimikyu loses an eighth of its maximum HP instead of the move's damage.
 */
public class Disguise extends AbstractAbility {

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a) {
        if (damage <= 0 || !Attack.dealsDamage(a) || user == pokemon || !pokemon.getSpecies().is(PixelmonSpecies.MIMIKYU)
                || pokemon.getForm().isForm(PixelmonForms.BUSTED) || pokemon.hasSubstituteBlockingAttacker(user)) {
            return damage;
        }
        if (!pokemon.bc.simulateMode()) {
            pokemon.bc.sendToAll("pixelmon.abilities.disguise", pokemon.getNickname());
            pokemon.setForm(PixelmonForms.BUSTED);
        }
        return Math.max(1, pokemon.getPercentMaxHealth(12.5f));
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeReplaced() {
        return false;
    }
}
