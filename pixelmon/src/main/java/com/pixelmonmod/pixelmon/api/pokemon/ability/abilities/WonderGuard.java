package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Wonder Guard: only super-effective damaging moves hit the Pokémon. It cannot be swapped, copied
 * by Role Play or passed on by Entrainment.
 */
public class WonderGuard extends AbstractAbility {

    /**
     * A move that is not super effective has no effect on the Pokémon (Struggle aside).
     */
    @Override
    public double modifyTypeEffectivenessTarget(PixelmonWrapper attackUser, PixelmonWrapper target, List<Holder<Type>> targetEffectiveTypes, double currentEffectiveness) {
        if (attackUser == target || currentEffectiveness >= 2 || (attackUser.attack != null && attackUser.attack.isAttack(AttackRegistry.STRUGGLE))) {
            return currentEffectiveness;
        }
        return 0;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }
}
