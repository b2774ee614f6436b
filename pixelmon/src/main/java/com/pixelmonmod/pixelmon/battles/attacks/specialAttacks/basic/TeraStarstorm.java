/*
 * Changes the move only when isValidUser passes, meaning the user is a Terastallized Terapagos
 * whose Tera type is Stellar. Before the hit, applyEffectStart switches the attack's stat category
 * through PhotonGeyser's helper and retypes the move to the user's Tera type. modifyTargets then
 * replaces the target list with every adjacent Pokémon that is not an ally. For any other user,
 * both methods leave the move's type and targets as they were.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class TeraStarstorm extends SpecialAttackBase {
    public TeraStarstorm() {
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.isValidUser(user)) {
            PhotonGeyser.applyStrongerStatCategory(user);
            user.attack.overrideType(user.getTeraType());
        }

        return AttackResult.proceed;
    }

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        if (this.isValidUser(user)) {
            List<PixelmonWrapper> adj = user.getAdjacentPokemon();
            // Clearing first drops the default targets, so only the adjacent non-allies added
            // below remain.
            targets.clear();

            for(PixelmonWrapper pw : adj) {
                if (!user.isAlly(pw)) {
                    targets.add(pw);
                }
            }
        }

    }

    public boolean isValidUser(PixelmonWrapper user) {
        return user.getSpecies().is(PixelmonSpecies.TERAPAGOS) && user.isTerastallized() && user.getTeraType().is(Type.STELLAR);
    }
}
