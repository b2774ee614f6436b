/*
 * Implements a move effect that switches the user out after it hits. applyEffect decides for each
 * target whether to switch and stores the answer from shouldSwitch in the user's nextSwitchIsMove
 * flag. When the move targets its own user, applyEffectDuring runs that same decision itself.
 * applyEffectAfterAllTargets then acts on the flag once, through handleSwitch. handleSwitch first
 * lets opposing Pursuit users strike, then either asks a player's client to pick a replacement or
 * lets the AI switch at once.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.status.InPursuit;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

import java.util.List;

public class SwitchOut extends SpecialAttackBase
{

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper)
    {
        // Simulated turns only read back the current result, so the AI's look-ahead never sets the
        // switch flag or sends messages.
        if (userWrapper.bc.simulateMode) return userWrapper.attack.moveResults.getAttackResult();

        // Only self-targeting uses run the decision here; for moves aimed at a foe it happens in
        // applyEffect, once per target.
        if (userWrapper == targetWrapper)
        {
            this.applyEffect(userWrapper, targetWrapper);

            // A failed move with no switch coming is announced to everyone; when a switch is
            // coming, the result becomes proceed, overriding any earlier failed result.
            if (!userWrapper.nextSwitchIsMove)
            {
                if (userWrapper.attack.moveResults.getAttackResult() == AttackResult.failed)
                {
                    userWrapper.bc.sendToAll("pixelmon.effect.effectfailed");
                }
            }
            else
            {
                userWrapper.attack.moveResults.setAttackResult(AttackResult.proceed);
            }
        }

        return userWrapper.attack.moveResults.getAttackResult();
    }

    @Override
    public void applyEffect(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper)
    {
        // Do Nothing if we are simulating the move, attacking via parental bond
        // while the target is still alive, or the target has an Eject Button that activates:
        if (userWrapper.bc.simulateMode || (userWrapper.inParentalBond && targetWrapper.isAlive()) || targetWrapper.getEjectButtonCanActivate())
            return;

        // Each target overwrites the flag, so with several targets the last one handled decides.
        userWrapper.nextSwitchIsMove = shouldSwitch(userWrapper, targetWrapper);
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper userWrapper)
    {
        // Runs once per use after every target was handled, so one use triggers at most one
        // switch.
        if (userWrapper.nextSwitchIsMove)
        {
            handleSwitch(userWrapper);
        }
    }

    private boolean shouldSwitch(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper)
    {
        // Do Nothing if something stops forced switches
        if (userWrapper.stopsForcedSwitches(userWrapper)) return false;

        List<PixelmonWrapper> activePokemon = userWrapper.bc.getActivePokemon();
        // Both the user and the target must still be on the field, and a user with no reserve
        // Pokémon has nothing to switch to.
        if (!activePokemon.contains(userWrapper) || !activePokemon.contains(targetWrapper))
            return false;

        BattleParticipant userParticipant = userWrapper.getParticipant();
        if (!userParticipant.hasMorePokemonReserve())
            return false;

        // Always switch if the target has not fainted:
        if (!targetWrapper.isFainted())
            return true;

        // Return true for a force switch if any participant on the target's team has at least 1 Pokemon left
        for (BattleParticipant part : targetWrapper.bc.getTeam(targetWrapper.getParticipant()))
        {
            if (part.hasMorePokemon())
            {
                return true;
            }
        }
        return false;
    }

    public static void handleSwitch(PixelmonWrapper userWrapper)
    {
        // Set before the packet is built, so the client is told the switch comes from a move; it
        // is cleared again when no switch happens.
        userWrapper.nextSwitchIsMove = true;
        BattleParticipant userParticipant = userWrapper.getParticipant();
        // Pursuers act first, and the switch is abandoned if they knock the user out.
        if (userParticipant.hasMorePokemonReserve() && handlePursuers(userWrapper))
        {
            // A player must choose the replacement on their client, so the user is left waiting;
            // AI participants pick and switch immediately.
            if (userParticipant instanceof PlayerParticipant)
            {
                userWrapper.wait = true;
                NetworkHelper.sendPacket(new EnforcedSwitchTask(userWrapper.bc.getPositionOfPokemon(userWrapper, userWrapper.getParticipant()),
                        userWrapper.nextSwitchIsMove), userWrapper.getPlayerOwner());
            }
            else
                userWrapper.bc.switchPokemon(userWrapper.getPokemonUUID(), ((BattleAI) userWrapper.getBattleAI().value()).getNextSwitch(userWrapper), true);
        }
        else
        {
            userWrapper.nextSwitchIsMove = false;
        }
    }

    private static boolean handlePursuers(PixelmonWrapper userWrapper)
    {
        // Walks the whole turn order and stops as soon as the user faints. Each foe that hasn't
        // moved and can reach the user with Pursuit is retargeted at the user, marked InPursuit
        // and takes its turn right now, out of order.
        for (PixelmonWrapper pw : userWrapper.bc.turnList)
        {
            if (!userWrapper.isAlive()) return false;

            if (!pw.hasMoved() && !pw.isAlly(userWrapper) && pw.attack != null && pw.attack.isAttack(AttackRegistry.PURSUIT) && !pw.isDynamax() && !pw.usingZ
                    && pw.attack.canReachTarget(pw, userWrapper))
            {
                pw.targets.clear();
                pw.targets.add(userWrapper);
                pw.addStatus(new InPursuit(), pw);
                pw.takeTurn();
            }
        }

        return userWrapper.isAlive();
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices,
                             List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Raised by 30 when the opponent's best moves outspeed the user and could knock it out in
        // two hits, favouring a switch away from that threat.
        if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, userChoice.createList()))
            userChoice.raiseWeight(30);
    }

}
