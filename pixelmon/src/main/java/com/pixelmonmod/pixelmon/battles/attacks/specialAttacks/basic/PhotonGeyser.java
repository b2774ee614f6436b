/*
 * Chooses the move's category at move start by comparing the user's modified Attack and Special
 * Attack. The public static helper does the comparison, and it is the only place the category is
 * set.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Uses whichever of the user's attacking stats is higher to decide the move's category. */
public class PhotonGeyser extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        applyStrongerStatCategory(user);
        return AttackResult.proceed;
    }

    /**
     * Uses stats with stage modifiers applied, so boosts and drops can flip the category between
     * uses.
     */
    public static void applyStrongerStatCategory(PixelmonWrapper user) {
        int special = user.getBattleStats().getStatWithMod(BattleStatsType.SPECIAL_ATTACK);
        int physical = user.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);

        // Ties go to special: Attack 150 against Special Attack 150 makes the move special. Only a
        // strictly higher Attack makes it physical.
        if (physical > special) {
            user.attack.overrideAttackCategory(AttackCategory.PHYSICAL);
        } else {
            user.attack.overrideAttackCategory(AttackCategory.SPECIAL);
        }
    }
}
