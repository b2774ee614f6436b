/*
 * Lets a move switch its user out after it hits. applyEffect decides per target whether a switch
 * is allowed and stores the answer in the user's nextSwitchIsMove flag; applyEffectAfterAllTargets
 * reads that flag once every target is done and runs handleSwitch. handleSwitch first lets
 * opposing Pursuit users strike, then either asks a player to pick a replacement or lets the AI
 * switch at once. The AI weighting favours the move when the user is in danger.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.status.InPursuit;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

import java.util.List;

public class SwitchOut extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        // Switch out logic occurs in applyEffect
        if (userWrapper.bc.simulateMode())
            return userWrapper.attack.moveResults.getAttackResult();

        // When the user is its own target, the switch check runs right away through applyEffect;
        // for any other target the current move result is simply passed back.
        if (userWrapper == targetWrapper) {
            applyEffect(userWrapper, targetWrapper);

            // If no switch was queued, a failed result gets the failure message; if one was
            // queued, the result is forced to proceed so the move counts as working.
            if (!userWrapper.nextSwitchIsMove) {
                if (userWrapper.attack.moveResults.getAttackResult() == AttackResult.failed)
                    userWrapper.bc.sendToAll("pixelmon.effect.effectfailed");
            } else {
                userWrapper.attack.moveResults.setAttackResult(AttackResult.proceed);
            }
        }

        return userWrapper.attack.moveResults.getAttackResult();
    }

    @Override
    public void applyEffect(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        // Skip in simulation, on a Parental Bond hit against a living target, or when the target's Eject Button activates
        if (userWrapper.bc.simulateMode() || (userWrapper.inParentalBond && targetWrapper.isAlive()) || targetWrapper.getEjectButtonCanActivate())
            return;

        // The flag is overwritten on every call, so with several targets the last target checked
        // decides.
        userWrapper.nextSwitchIsMove = shouldSwitch(userWrapper, targetWrapper);
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper userWrapper) {
        // Runs once after all targets, so at most one switch is started per use.
        if (userWrapper.nextSwitchIsMove)
            handleSwitch(userWrapper);
    }
    
    /**
     * Refuses when forced switches are blocked, when either Pokémon is no longer active, or when
     * the user's side has no reserve.
     */
    private boolean shouldSwitch(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        // Check abilities that prevent switching
        if (userWrapper.stopsForcedSwitches(userWrapper))
            return false;

        List<PixelmonWrapper> activePokemon = userWrapper.bc.getActivePokemon();
        if (!activePokemon.contains(userWrapper) || !activePokemon.contains(targetWrapper))
            return false;
        
        BattleParticipant userParticipant = userWrapper.getParticipant();
        if (!userParticipant.hasMorePokemonReserve()) return false;
            
        // A fainted target still allows the switch only if some participant allied with the target
        // has Pokémon left; a side whose last Pokémon just fainted blocks it.
        if (targetWrapper.isFainted()) {
            for (BattleParticipant part : targetWrapper.getParticipant().getAllies()) {
                if (part.hasMorePokemon())
                    return true;
            }

            // The fainted target's side has no Pokémon left
            return false;
        }
        
        return true;
    }

    
    public static void handleSwitch(PixelmonWrapper userWrapper) {
        // Set up front so the flag reads true while Pursuit users act; each early exit clears it
        // again.
        userWrapper.nextSwitchIsMove = true;
        
        BattleParticipant userParticipant = userWrapper.getParticipant();
        
        if (!userParticipant.hasMorePokemonReserve()) {
            userWrapper.nextSwitchIsMove = false;
            return;
        }
        
        // The user fainted to a Pursuit before switching
        if (!handlePursuers(userWrapper)) {
            userWrapper.nextSwitchIsMove = false;
            return;
        }
        
        // Players are put into a waiting state and sent a task to choose the replacement; other
        // participants switch at once to the Pokémon their AI picks.
        if (userParticipant instanceof PlayerParticipant) {
            // Just set to wait and send the EnforcedSwitchTask
            userWrapper.wait = true;
            userParticipant.sendPacket(
                    new EnforcedSwitchTask(userWrapper.bc.getPositionOfPokemon(userWrapper, userWrapper.getParticipant()), userWrapper.nextSwitchIsMove));
        } else {
            userWrapper.bc.switchPokemon(userWrapper.getPokemonUUID(),
                    ((BattleAI)userWrapper.getBattleAI().value()).getNextSwitch(userWrapper), true);
        }
    }

    /**
     * Lets each opponent that has not moved yet and chose Pursuit hit the user before it leaves,
     * and returns whether the user survived.
     */
    private static boolean handlePursuers(PixelmonWrapper userWrapper) {
        for (PixelmonWrapper pw : userWrapper.bc.turnList()) {
            // The user has fainted from an earlier Pursuit
            if (!userWrapper.isAlive())
                return false;

            // They haven't used move yet, they're an opponent, and they're using pursuit
            if (pw.hasMoved() || pw.isAlly(userWrapper) || pw.attack == null || !pw.attack.isAttack(AttackRegistry.PURSUIT)
                    || pw.isDynamax() || pw.usingZ)
                continue;

            // Also, check that the attacker could attack pre-switch, otherwise they can't pursuit.
            if(!pw.attack.canReachTarget(pw, userWrapper))
                continue;

            // The Pursuit user is retargeted at the switching Pokémon, marked InPursuit and takes
            // its turn now, before the switch happens.
            pw.targets.clear();
            pw.targets.add(userWrapper);
            pw.addStatus(new InPursuit(), pw);
            pw.takeTurn();
        }

        // Checked again because the last Pursuit in the loop may have made the user faint.
        return userWrapper.isAlive();
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
	{
		// Favour switching out if the opponent can outspeed and 2HKO the user
		if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, userChoice.createList()))
		{
			// The bonus is a fixed 30, however many opponents qualify.
			userChoice.raiseWeight(30.0f);
		}
	}
}
