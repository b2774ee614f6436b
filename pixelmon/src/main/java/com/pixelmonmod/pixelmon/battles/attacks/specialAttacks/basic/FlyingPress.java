package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Flying Press: a Fighting move that is also Flying for type effectiveness (the two are multiplied).
 */
public class FlyingPress extends SpecialAttackBase {

    @Override
    public double modifyTypeEffectiveness(List<Holder<Type>> effectiveTypes, Holder<Type> moveType, double baseEffectiveness, BattleController controller) {
        Holder<Type> flying = controller.registryAccess().holderOrThrow(Type.FLYING);
        return baseEffectiveness * Type.getTotalEffectiveness(effectiveTypes, flying, controller.isInverseBattle());
    }
}
