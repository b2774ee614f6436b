package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Mummy: a Pokémon touching this one with a move gets Mummy as its ability.
 */
public class Mummy extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive() && user.getBattleAbility().canBeReplaced() && !(user.getBattleAbility() instanceof Mummy) && !user.hasActiveAbilityShield()) {
            giveAbility(user, target, new Mummy());
            user.bc.sendToAll("pixelmon.abilities.mummy", user.getNickname());
        }
    }

    /**
     * The user takes on the ability; during a spread move with targets still to hit, once the move is done.
     */
    protected static void giveAbility(PixelmonWrapper user, PixelmonWrapper target, Mummy ability) {
        List<PixelmonWrapper> targets = user.targets;
        boolean more = false;
        for (int i = targets.indexOf(target) + 1; i > 0 && i < targets.size(); i++) {
            more |= targets.get(i) != user && targets.get(i).isAlive();
        }
        if (more) {
            user.pendingAbility = ability;
        } else {
            user.setTempAbility(ability);
        }
    }
}
