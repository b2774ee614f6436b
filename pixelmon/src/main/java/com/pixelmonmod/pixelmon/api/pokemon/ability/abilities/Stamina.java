package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Stamina: each hit of a move that damages the Pokémon (not its substitute) raises its Defense by one stage,
 * announced even on the hit that knocks it out.
 */
public class Stamina extends AbstractAbility {

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack a, int damage, DamageTypeEnum damageType) {
        if (a != null && user != pokemon && damageType == DamageTypeEnum.ATTACK && damage > 0
                && !pokemon.hasSubstituteBlockingAttacker(user)) {
            pokemon.bc.sendToAll("pixelmon.abilities.stamina.activate", pokemon.getNickname());
            pokemon.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, pokemon, false);
        }
    }
}
