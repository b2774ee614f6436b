/*
 * Revives a fainted member of the user's side at 50 percent through the participant, and fails
 * with a message when none has fainted. In simulate mode it reports success without reviving
 * anyone.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class RevivalBlessing extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        BattleParticipant bp = user.getParticipant();
        int fainted = bp.countFaintedPokemon();
        if (fainted == 0) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        if (user.bc.simulateMode()) return AttackResult.succeeded;
        bp.revivePokemon(50.0F);
        // The announcement uses a fixed name rather than the name of the revived member.
        user.bc.sendToAll("pixelmon.effect.revivalblessing", "A Pokemon");
        return AttackResult.proceed;
    }
}
