/*
 * Implements a splinters status. applyEffect puts a fresh three-turn instance on the target, and
 * applyRepeatedEffect deals a fixed hit each turn, counting down until the status removes itself.
 * weightEffect raises the AI weight of moves that can inflict it. Duration and source are kept in
 * transient fields, set only by the two-argument constructor.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Iterator;
import java.util.List;

public class Splinters extends StatusBase {
    transient PixelmonWrapper user;
    transient int turnsToGo;

    public Splinters() {
        super(StatusType.Splinters);
    }

    public Splinters(PixelmonWrapper user, int turnsToGo) {
        super(StatusType.Splinters);
        this.user = user;
        this.turnsToGo = turnsToGo;
    }

    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Targets already splintered are skipped. The new instance records the target itself as
        // its damage source, and the message is sent only when addStatus accepts it.
        if (!target.hasStatus(StatusType.Splinters) && checkChance(this, user, target)) {
            if (target.addStatus(new Splinters(target, 3), target)) {
                user.bc.sendToAll("pixelmon.effect.splinters", new Object[]{target.getNickname()});
            }

        }
    }

    public void applyRepeatedEffect(PixelmonWrapper pw) {
        Ability victimAbility = pw.getBattleAbility();
        // A Magic Guard holder takes no damage and its counter does not drop, so the status stays
        // for as long as that ability is held.
        if (!(victimAbility instanceof MagicGuard)) {
            pw.bc.sendToAll("pixelmon.status.splintersdamage", new Object[]{pw.getNickname()});
            pw.dealDamageAndExecuteEffectsFromDamage(this.user, 25.0F, DamageTypeEnum.ATTACK);
            // Starting from 3, the third damaging tick brings the counter to 0 and removes the
            // status.
            --this.turnsToGo;
            if (this.turnsToGo <= 0) {
                pw.bc.sendToAll("pixelmon.status.splinterscleared", new Object[]{pw.getNickname()});
                pw.removeStatus(this);
            }

        }
    }

    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Ally-hitting choices get no extra weight. Otherwise each target adds 35, or 22 if it has
        // Magic Guard.
        if (!userChoice.hitsAlly()) {
            Iterator targetIterator = userChoice.targets.iterator();

            while(targetIterator.hasNext()) {
                PixelmonWrapper target = (PixelmonWrapper)targetIterator.next();
                if (target.getBattleAbility() instanceof MagicGuard) {
                    userChoice.raiseWeight(22.0F);
                } else {
                    userChoice.raiseWeight(35.0F);
                }
            }

        }
    }
}
