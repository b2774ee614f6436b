/*
 * Hurts each adjacent sleeping Pokemon by an eighth of its maximum health on every repeated-effect
 * tick, with a battle message per victim; Magic Guard holders are skipped.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Damage sleeping adjacent Pokemon for 12.5% max health.
 */
public class BadDreams extends AbstractAbility {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Only Pokemon the battle controller reports as adjacent are checked, so distant foes in
        // larger formats escape.
        pw.bc.getAdjacentPokemon(pw).stream()
                .filter(pokemon -> pokemon.hasStatus(StatusType.Sleep) && !(pokemon.getBattleAbility() instanceof MagicGuard))
                .forEach(pokemon -> {
                    // The message is sent before the damage, so it shows even if the hit knocks
                    // the target out.
                    pw.bc.sendToAll("pixelmon.abilities.baddreams", pokemon.getDisplayName(), pw.getDisplayName());
                    // At 200 max health the target loses 25.
                    pokemon.dealDamageAndExecuteEffectsFromDamage(pw, pokemon.getPercentMaxHealth(12.5f), DamageTypeEnum.ABILITY);
                });
    }
}
