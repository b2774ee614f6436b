/*
 * After dealing damage, raises either the user's offensive or defensive stats by one stage,
 * choosing between them by comparing the user's own stats.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MysticalPower
extends SpecialAttackBase {
    @Override
    public void dealtDamage(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, DamageTypeEnum damageType) {
        // Both sums come from the attacker, and the defender is not consulted. Example:
        // 100+120=220 against 90+110=200 raises Attack and Special Attack, while a tie goes to the
        // defenses.
        int attacking = attacker.getBattleStats().attackStat + attacker.getBattleStats().specialAttackStat;
        int defending = attacker.getBattleStats().defenseStat + attacker.getBattleStats().specialDefenseStat;
        if (attacking > defending) {
            attacker.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, attacker, true);
            attacker.getBattleStats().increaseStat(1, BattleStatsType.SPECIAL_ATTACK, attacker, true);
        } else {
            attacker.getBattleStats().increaseStat(1, BattleStatsType.DEFENSE, attacker, true);
            attacker.getBattleStats().increaseStat(1, BattleStatsType.SPECIAL_DEFENSE, attacker, true);
        }
    }
}
