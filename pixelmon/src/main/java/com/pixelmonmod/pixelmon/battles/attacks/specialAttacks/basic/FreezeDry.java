package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.List;

import net.minecraft.core.Holder;

public class FreezeDry extends SpecialAttackBase
{
    private double modifyEffectivenessInternal(List<Holder<Type>> effectiveTypes, Holder<Type> moveType, double baseEffectiveness, boolean inverse, BattleController battleController)
    {
        double effectiveness = baseEffectiveness;

        // Against Water targets, undo any resistance and make the move super effective.
        double waterEffectiveness = moveType.value().getEffectivenessAgainst(battleController.holder(Type.WATER), inverse);
        // When the target has Water and the move's value against Water is at most 1,
        // effectiveness doubles. At most 0.5 doubles it again, so 0.5 becomes 2.0.
        if (waterEffectiveness <= 1 && effectiveTypes.contains(battleController.holder(Type.WATER)))
        {
            effectiveness *= 2;
            if (waterEffectiveness <= .5)
                effectiveness *= 2;
        }
        return effectiveness;
    }

    @Override
    public double modifyTypeEffectiveness(List<Holder<Type>> effectiveTypes, Holder<Type> moveType, double baseEffectiveness, BattleController controller)
    {
        return modifyEffectivenessInternal(effectiveTypes, moveType, baseEffectiveness, controller != null ? controller.isInverseBattle() : false, controller);
    }
}
