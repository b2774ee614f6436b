package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * IronBarbs: a Pokémon touching this one with a move loses an eighth of its maximum health.
 */
public class IronBarbs extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive()) {
            user.bc.sendToAll("pixelmon.abilities.ironbarbs", user.getNickname(), target.getNickname());
            user.dealDamageAndExecuteEffectsFromDamage(target, user.getPercentMaxHealth(12.5f), DamageTypeEnum.ABILITY);
        }
    }
}
