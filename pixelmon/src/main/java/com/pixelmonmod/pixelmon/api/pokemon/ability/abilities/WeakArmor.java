package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Weak Armor: each hit of a physical move lowers the holder's Defense by one stage and raises its
 * Speed by two.
 */
public class WeakArmor extends AbstractAbility {

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack a, int damage, DamageTypeEnum damageType) {
        if (damageType == DamageTypeEnum.ATTACK && a != null && a.getAttackCategory() == AttackCategory.PHYSICAL && damage > 0 && pokemon.isAlive()) {
            sendActivatedMessage(pokemon);
            pokemon.getBattleStats().modifyStat(-1, BattleStatsType.DEFENSE, pokemon, false);
            pokemon.getBattleStats().modifyStat(2, BattleStatsType.SPEED, pokemon, false);
        }
    }
}
