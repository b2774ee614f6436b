/*
 * Beat Up as a multi-hit move in which the user and each qualifying teammate lands one hit on the
 * target. The entry method marks the move as in progress, loops over the party and calls doAttack
 * once per ally. doAttack sets that hit's power and runs a single use of the attack. The partial
 * results are summed into the move's results, and after the loop the combined damage goes through
 * post-processing only once.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

public class BeatUp extends SpecialAttackBase {

    private transient boolean inProgress = false;
    private transient int limit = 0;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (limit++ < 6 && inProgress) {
            return AttackResult.proceed;// Avoids infinite loop
        }
        user.inMultipleHit = true;
        inProgress = true;
        limit = 0; // Reset to count our attacks
        boolean hasSubstitute = false;
        for (PixelmonWrapper p : user.getParticipant().allPokemon) {
            // An ally counts if it is alive and has no non-volatile status; the user counts even
            // with a status. Once the target faints, no later ally adds a hit.
            if (p.isAlive() && target.isAlive() && (p == user || !p.hasNonVolatileStatus())) {
                user.attack.setMoveAccuracy(-1);
                // This flag is overwritten on every hit, so the checks after the loop use the
                // result from the last hit.
                hasSubstitute = target.hasSubstituteBlockingAttacker(user);
                doAttack(user, target, p);
            }
        }
        user.inMultipleHit = false;
        inProgress = false;
        user.attack.sendEffectiveChat(user, target);
        user.updateMoveResultsFromAllInstances(user.attack.moveResults);
        Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
        // Contact effects and late on-damage abilities apply once for the whole move, not once per
        // hit, and are skipped if a substitute blocked the last hit.
        if (!hasSubstitute) {
            Attack.applyContactLate(user, target);
            Attack.applyOnDamageAbilityLate(user, target);
        }
        return AttackResult.hit;
    }

    private void doAttack(PixelmonWrapper user, PixelmonWrapper target, PixelmonWrapper currentAttacker) {
        // Integer division drops the remainder. An Attack stat of 100 gives 10 + 5 = 15, and a
        // stat of 9 gives 0 + 5 = 5.
        int singleBeatUpHitPower = currentAttacker.getForm().getBattleStats().getStat(BattleStatsType.ATTACK) / 10 + 5;
        user.attack.setOverridePower(singleBeatUpHitPower);
        BattleController bc = user.getBattleController();
        if(bc.containsParticipantType(TestParticipant.class))
            bc.battleLog().logEvent(() -> new BattleMessageAction(bc.battleTurn(), "User: " + user.getNickname() + " is attacking Target: " + target.getNickname() + " with the Ally: " + currentAttacker.getNickname() + ". Beat Up will have a Base Power of " + singleBeatUpHitPower + " for this hit."));
        // limit is 0 when the loop starts and changes only through the increment at the top of
        // applyEffectDuring.
        user.useAttackOnly(target, limit + 1);
        SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
        user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);
    }

}
