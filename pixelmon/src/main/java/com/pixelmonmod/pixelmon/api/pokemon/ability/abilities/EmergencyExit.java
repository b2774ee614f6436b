/*
 * Forces the damaged Pokémon out of battle when damage from a move or from status drops it past
 * half health. Both hooks call handleSwitch, which checks the health threshold. A wild battle then
 * ends as a flee, while a trainer's or player's side starts a switch.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

public class EmergencyExit extends AbstractAbility {
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Skipped for self-inflicted damage, for simulated turns and when the target's eject
        // button can activate.
        if (user != target && !user.bc.simulateMode() && !target.getEjectButtonCanActivate()) {
            this.handleSwitch(user, target);
        }

    }

    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damagetype) {
        if (!user.bc.simulateMode() && damagetype == DamageTypeEnum.STATUS) {
            this.handleSwitch(user, pokemon);
        }

    }

    private void handleSwitch(PixelmonWrapper user, PixelmonWrapper target) {
        // Fires only when health was at least 50% at the start of the turn, is now at most 50% and
        // the target has not fainted. Starting at 60% and falling to 45% triggers it; starting at
        // 40% does not.
        if (target.getHealthPercent(target.getBeginingOfTurnHP()) >= 50.0F && target.getHealthPercent() <= 50.0F && !target.isFainted()) {
            if (target.stopsForcedSwitches(target)) {
                return;
            }

            if (target.getParticipant().isWild()) {
                user.willTryFlee = true;
                target.bc.endBattle(BattleEndCause.FLEE);
            } else {
                BattleParticipant targetParticipant = target.getParticipant();
                // With no reserve Pokémon left, nothing happens, and the escape message is not
                // sent either.
                if (!targetParticipant.hasMorePokemonReserve()) {
                    return;
                }

                target.bc.sendToAll("pixelmon.effect.escape", new Object[]{target.getNickname()});
                target.setUpSwitchMove();
                // Players get a packet with the slot position and the switch flag so they can
                // choose a replacement. AI sides switch at once to the AI's pick.
                if (targetParticipant.isPlayer()) {
                    NetworkHelper.sendPacket(new EnforcedSwitchTask(target.bc.getPositionOfPokemon(target, targetParticipant), target.nextSwitchIsMove), target.getPlayerOwner());
                } else {
                    target.bc.switchPokemon(target.getPokemonUUID(), ((BattleAI) target.getBattleAI().value()).getNextSwitch(target), true);
                }
            }
        }

    }
}
