/*
 * On switch-in, scans every move of every opponent and announces the ability once if any damaging
 * move would hit the new Pokemon super-effectively or is a one-hit-KO move. Effectiveness is
 * computed against the newcomer's current types and honours inverse battles.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * If any of the opponents' attacks are super effective or OHKO moves, send out a message.
 */
public class Anticipation extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        List<PixelmonWrapper> opponents = newPokemon.getOpponentPokemon();
        for (PixelmonWrapper opponent : opponents) {
            for (Attack attack : opponent.getMoveset().attacks) {
                // Empty move slots and status moves are ignored.
                if (attack != null && attack.getAttackCategory() != AttackCategory.STATUS) {
                    // Hidden Power's real type comes from the opponent's IVs, not from the move's
                    // listed type.
                    Holder<Type> attackType = attack.isAttack(AttackRegistry.HIDDEN_POWER)
                        ? newPokemon.getBattleController().holder(HiddenPower.getHiddenPowerType(opponent.getStats().getIVs()))
                        : attack.getType();
                    double effectiveness = Type.getTotalEffectiveness(newPokemon.getTypes(), attackType, newPokemon.bc.isInverseBattle());
                    // One-hit-KO moves trigger the warning whatever their effectiveness.
                    if (effectiveness >= Effectiveness.SUPER.value() || attack.getActualMove().hasEffect(OHKO.class)) {
                        newPokemon.bc.sendToAll("pixelmon.abilities.anticipation", newPokemon.getDisplayName());
                        // Returning here keeps the message to one per switch-in, even if several
                        // moves qualify.
                        return;
                    }
                }
            }
        }
    }
}
