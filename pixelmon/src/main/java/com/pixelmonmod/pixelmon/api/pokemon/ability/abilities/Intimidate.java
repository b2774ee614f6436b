/*
 * On switch-in, lowers the Attack of each adjacent opponent by one stage, in turn order, after a
 * single activation message. Opponents behind a Substitute that still has health are skipped.
 * Inner Focus, Oblivious, Scrappy and Own Tempo block the drop, Guard Dog activates instead of it,
 * and Rattled activates after a successful drop.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.List;

public class Intimidate extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        List<PixelmonWrapper> opponents = newPokemon.getAdjacentOpponents();
        List<PixelmonWrapper> consumeItems = new ArrayList<>();

        if (!opponents.isEmpty()) {
            sendActivatedMessage(newPokemon);
        }
        for (PixelmonWrapper pw : BattlePriorityHelper.getTurnOrder(opponents)) {
            if (pw.getStatus(StatusType.Substitute) instanceof Substitute sub && sub.health > 0) {
                continue;
            }

            // The orb raises Speed only if Speed can rise and the Attack drop could apply. This
            // check comes before the ability checks, so a blocking ability still gets the boost.
            if (pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.adrenalineOrb
                    && pw.getBattleStats().statsCanChange(pw, pw, true, BattleStatsType.SPEED)
                    && pw.getBattleStats().statsCanChange(pw, newPokemon, false, BattleStatsType.ATTACK)) {
                pw.bc.sendToAll("pixelmon.helditems.adrenalineorb", pw.getDisplayName());
                pw.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pw, false);
                consumeItems.add(pw);
            }

            if (pw.getBattleAbility() instanceof InnerFocus || pw.getBattleAbility() instanceof Oblivious
                    || pw.getBattleAbility() instanceof Scrappy || pw.getBattleAbility() instanceof OwnTempo) {
                continue;
            }

            if (pw.getBattleAbility() instanceof GuardDog guardDog) {
                guardDog.activate(pw);
                continue;
            }

            boolean succeeded = pw.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, newPokemon, false);

            if(succeeded && (pw.getBattleAbility() instanceof Rattled rattled)) {
                rattled.activate(pw);
            }
        }
        // Orbs used in the loop are consumed together here, after every opponent is processed.
        newPokemon.bc.consumeAllItems(consumeItems);
    }
}
