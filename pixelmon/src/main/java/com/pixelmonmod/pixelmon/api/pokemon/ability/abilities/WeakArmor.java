/*
 * After a physical hit, while the opponent argument still has health above zero, announces the
 * ability under its name and moves its stat stages in one call.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class WeakArmor extends AbstractAbility {
    @Override
    public void onDamageReceived(PixelmonWrapper pokemon, PixelmonWrapper opponent, Attack attack, int damage, DamageTypeEnum damageType) {
        // Special and status moves never trigger it, and neither does a hit that leaves the
        // opponent at zero health.
        if (attack.getAttackCategory() == AttackCategory.PHYSICAL && opponent.getHealth() > 0.0F) {
            opponent.bc.sendToAll("pixelmon.abilities.activated", new Object[]{opponent.getNickname(), this.getTranslatedName()});
            // Amounts pair with stats by index: -1 to DEFENSE and +2 to SPEED.
            opponent.getBattleStats().modifyStat(new int[]{-1, 2}, new BattleStatsType[]{BattleStatsType.DEFENSE, BattleStatsType.SPEED});
        }

    }
}
