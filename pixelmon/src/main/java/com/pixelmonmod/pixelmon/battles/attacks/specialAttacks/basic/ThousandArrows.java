package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

/**
 * Thousand Arrows: it hits an airborne Pokémon too, the Flying type counting as neutral, and
 * knocks it to the ground as Smack Down does.
 */
public class ThousandArrows extends SmackDown {

    @Override
    public double modifyTypeEffectiveness(List<Holder<Type>> effectiveTypes, Holder<Type> moveType, double baseEffectiveness, BattleController controller) {
        List<Holder<Type>> types = new ArrayList<>(effectiveTypes);
        if (!types.removeIf(type -> type.is(Type.FLYING))) {
            return baseEffectiveness;
        }
        return Type.getTotalEffectiveness(types, moveType, controller.isInverseBattle());
    }
}
