/*
 * Makes any move flagged as explosive fail, whether the holder uses it or it targets the holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Explosive moves fail when used by this Pokemon or against it.
 */
public class Damp extends AbstractAbility {
    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The same check guards the holder's own moves and incoming moves.
        return !this.preventExplosion(attack);
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper target, PixelmonWrapper user, Attack attack) {
        return !this.preventExplosion(attack);
    }

    private boolean preventExplosion(Attack attack) {
        // Marking the result as failed is a side effect done before returning, so callers see a
        // failed move, not a missed one.
        if (attack.getMove().getFlags().explosive) {
            attack.moveResults.setAttackResult(AttackResult.failed);
            return true;
        }
        return false;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper target, PixelmonWrapper user, Attack attack) {
        // The message names the holder, not the user.
        user.bc.sendToAll("pixelmon.abilities.damp", target.getDisplayName());
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
