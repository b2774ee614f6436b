package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Cursed Body: a move that damages the Pokémon is disabled for its user for four turns, three
 * times in ten (not Struggle, Z-Moves or Max Moves, nor a user already under Disable).
 */
public class CursedBody extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (user == target || a == null || a.isZ || user.isDynamax() || a.isAttack(AttackRegistry.STRUGGLE) || user.hasStatus(StatusType.Disable)
                || !user.bc.randomness().rollAbilityEffect(0.3)) {
            return;
        }
        for (Attack known : user.getMoveset()) {
            if (known != null && known.isAttack(a.getActualMove())) {
                user.addStatus(new Disable(known, 4), target);
                this.sendActivatedMessage(target);
                user.bc.sendToAll("pixelmon.effect.disable", user.getNickname(), known.getMove().getTranslatedName());
                return;
            }
        }
    }
}
