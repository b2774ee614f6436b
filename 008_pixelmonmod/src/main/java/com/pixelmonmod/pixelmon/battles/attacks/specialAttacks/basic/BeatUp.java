/*
 * Runs Beat Up as a series of hits on one target, one for each eligible party member, where each
 * hit's power comes from that member's Attack stat. applyEffectDuring sets inProgress and the
 * user's inMultipleHit flag, then loops over the party and calls doAttack for each member that
 * qualifies. Each hit adds its damage to the shared move results. After the loop, the
 * effectiveness message, the all-hits post-processing and the late contact and ability effects run
 * once on the summed damage.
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

    /**
     * Marks that a hit sequence is running, so that calls made during it take the short path at
     * the top of applyEffectDuring.
     */
    private transient boolean inProgress = false;
    /**
     * Counts guarded calls during a sequence. It is reset to 0 before the party loop, and limit +
     * 1 is passed as the hit number for each hit.
     */
    private transient int limit = 0;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // While a sequence is in progress, a call returns proceed so that a single hit goes ahead.
        // Once six such calls have been counted, this path is no longer taken.
        if (limit++ < 6 && inProgress) {
            return AttackResult.proceed;
        }

        user.inMultipleHit = true;
        inProgress = true;

        limit = 0;
        boolean hasSubstitute = false;
        for (PixelmonWrapper p : user.getParticipant().allPokemon) {
            // A member adds a hit only if it is alive, the target is still alive, and it is either
            // the user or has no non-volatile status.
            if (p.isAlive() && target.isAlive() && (p == user || !p.hasNonVolatileStatus())) {
                user.attack.setMoveAccuracy(-1);

                // Only the value from the last qualifying hit is kept. That value decides whether
                // the late contact and on-damage effects run after the loop.
                hasSubstitute = target.hasSubstituteBlockingAttacker(user);

                doAttack(user, target, p);
            }
        }

        user.inMultipleHit = false;
        inProgress = false;

        user.attack.sendEffectiveChat(user, target);

        // The damage from every hit is gathered before post-processing, so those effects see the
        // total damage and not just the last hit.
        user.updateMoveResultsFromAllInstances(user.attack.moveResults);
        Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
        if (!hasSubstitute) {
            Attack.applyContactLate(user, target);
            Attack.applyOnDamageAbilityLate(user, target);
        }

        return AttackResult.hit;
    }

    private void doAttack(PixelmonWrapper user, PixelmonWrapper target, PixelmonWrapper currentAttacker) {
        // Integer division applies: an ally with an Attack stat of 125 gives 125 / 10 + 5 = 17
        // base power for its hit.
        int singleBeatUpHitPower = currentAttacker.getForm().getBattleStats().getStat(BattleStatsType.ATTACK) / 10 + 5;
        user.attack.setOverridePower(singleBeatUpHitPower);
        BattleController bc = user.getBattleController();
        // Battles with a test participant log the ally and the power used for each hit.
        if (bc.containsParticipantType(TestParticipant.class)) {
            bc.battleLog.logEvent(new BattleMessageAction(bc.battleTurn, "User: " + user.getNickname() + " is attacking Target: " + target.getNickname() + " with the Ally: " + currentAttacker.getNickname() + ". Beat Up will have a Base Power of " + singleBeatUpHitPower + " for this hit."));
        }
        user.useAttackOnly(target, limit + 1);

        // Adds this hit's damage to the user's running move results.
        SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
        user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);
    }
}
