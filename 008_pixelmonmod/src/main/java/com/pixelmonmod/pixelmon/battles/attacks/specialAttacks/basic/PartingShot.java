/*
 * Decides, when the move starts on a target, whether the user should switch out, and stores that
 * answer in the user's nextSwitchIsMove flag. Once all targets are handled, the flag triggers the
 * switch. A switch is wanted only when the user has reserves, nothing stops the forced switch, and
 * at least one of the move's stat effects could change the target's stats.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

public class PartingShot extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // This runs once per target, so with several targets the flag holds the answer for the
        // last one.
        user.nextSwitchIsMove = shouldSwitch(user, target);
        return AttackResult.proceed;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Simulated turns never switch anyone, even when the flag is set.
        if (user.bc.simulateMode) return;
        if (user.nextSwitchIsMove) {
            SwitchOut.handleSwitch(user);
        }
    }

    public boolean shouldSwitch(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.getParticipant().hasMorePokemonReserve() || user.stopsForcedSwitches(user)) return false;
        for (EffectBase effect : user.attack.getMove().effects) {
            if (effect instanceof StatsEffect && canChangeStat(user, target, (StatsEffect) effect)) return true;
        }
        return false;
    }

    /**
     * Any single blocker vetoes the change. The checks run in order: the held item, each status,
     * every teammate's ability, the target's own ability, and finally the stat stage limits.
     */
    private boolean canChangeStat(PixelmonWrapper user, PixelmonWrapper target, StatsEffect statsEffect) {
        if (!target.getUsableHeldItem().allowsStatChange(target, user, statsEffect)) return false;
        for (StatusBase status : target.getStatuses())
            if (!status.allowsStatChange(target, user, statsEffect)) return false;
        for (PixelmonWrapper p : target.bc.getTeamPokemon(target))
            if (!p.getBattleAbility().allowsStatChangeTeammate(p, target, user, statsEffect)) return false;
        if (!target.getBattleAbility(user).allowsStatChange(target, user, statsEffect)) return false;
        return target.getBattleStats().statsCanChange(target, user, false, statsEffect.type);
    }
}
