package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

/** Causes the user to switch out after all effects. */
public class PartingShot extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Decided at the start, before stat changes land, because the switch depends on whether
        // any stat change is possible.
        user.nextSwitchIsMove = this.shouldSwitch(user, target);
        return AttackResult.proceed;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Simulated turns never switch the user out.
        if (user.bc.simulateMode()) {
            return;
        }

        // Check for the switch bool. If it is it will do the switch, if its false then don't do anything
        if (user.nextSwitchIsMove) {
            SwitchOut.handleSwitch(user);
        }
    }

    /**
     * A switch happens only when the user has a reserve Pokémon and nothing stops forced switches.
     * At least one of the move's stat effects must also be able to change the target's stats. A
     * move with no StatsEffect never switches.
     */
    public boolean shouldSwitch(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.getParticipant().hasMorePokemonReserve() || user.stopsForcedSwitches(user)) {
            return false;
        }

        for (EffectBase effect : user.attack.getMove().effects) {
            if (effect instanceof StatsEffect) {
                StatsEffect statsEffect = (StatsEffect) effect;
                if (this.canChangeStat(user, target, statsEffect)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each check can veto the stat change: held item, statuses, team abilities, the target's own
     * ability, then stat limits. Any single refusal returns false.
     */
    private boolean canChangeStat(PixelmonWrapper user, PixelmonWrapper target, StatsEffect statsEffect) {
        // Checks the target's current held item
        if (!target.getUsableHeldItem().allowsStatChange(target, user, statsEffect)) return false;

        // Checks the target's statuses
        for (StatusBase status : target.getStatuses()) {
            if (!status.allowsStatChange(target, user, statsEffect)) return false;
        }

        // Checks the abilities of the target's team
        for (PixelmonWrapper p : target.getTeamPokemon()) {
            if (!p.getBattleAbility().allowsStatChangeTeammate(p, target, user, statsEffect)) return false;
        }

        // Checks the target's own ability
        if (!target.getBattleAbility(user).allowsStatChange(target, user, statsEffect)) return false;

        if (!target.getBattleStats().statsCanChange(target, user, false, statsEffect.type)) return false;

        return true;
    }
}
