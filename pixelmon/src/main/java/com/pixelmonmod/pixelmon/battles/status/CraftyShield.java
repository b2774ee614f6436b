package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Crafty Shield: for the rest of the turn, status moves aimed at the user's side are blocked
 * (not those a Pokémon aims at itself or that act on the whole field). It can be used every turn and fails only for the last mover.
 */
public class CraftyShield extends Protect {

    public CraftyShield() {
        super(StatusType.CraftyShield);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.isLastMover()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        for (PixelmonWrapper pw : user.getTeamPokemon()) {
            if (pw.isAlive() && pw.getOnBattleField()) {
                pw.addStatus(new CraftyShield(), user);
            }
        }
        user.bc.sendToAll("pixelmon.effect.craftyshield", user.getNickname());
    }

    @Override
    public boolean protectVariationBlocksAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // A move that acts on its own user's side too (Perish Song) is not aimed at the shield.
        return pokemon != user && a.getAttackCategory() == AttackCategory.STATUS && !a.getMove().getTargetingInfo().hitsSelf;
    }
}
