/*
 * Deals the target damage equal to the user's current health, then deals the same amount to the
 * user, and gives the move zero weight for the move AI.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class FinalGambit extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Health is read once, before either hit, so both sides take the same amount; e.g. at 73
        // health the target takes 73 and then the user takes 73.
        float damage = user.getHealth();

        target.dealDamageAndExecuteEffectsFromDamage(user, damage, DamageTypeEnum.ATTACKFIXED);
        user.dealDamageAndExecuteEffectsFromDamage(user, damage, DamageTypeEnum.SELF);
        return AttackResult.hit;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
    {
        // A weight of zero gives the AI no reason to pick this move over any other choice.
        userChoice.weight = 0.0F;
    }
}
