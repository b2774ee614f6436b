package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Arrays;
import java.util.HashSet;

public class StompingTantrum extends SpecialAttackBase
{
    /**
     * Results that count as the user's previous move not going through; checked against
     * lastAttack, so the user's first move never doubles.
     */
    private static final HashSet<AttackResult> results = new HashSet<>(Arrays.asList(
            AttackResult.charging,
            AttackResult.unable,
            AttackResult.failed,
            AttackResult.missed,
            AttackResult.notarget
    ));

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Only double base power if the previous move did not go through
        // (charging, unable, failed, missed or without a target).
        if (user.lastAttack != null && results.contains(user.lastAttack.moveResults.getAttackResult()))
        {
            // Doubled from the move's base power, not its current power: a base power of 75
            // becomes 150.
            user.attack.overridePower = user.attack.getMove().getBasePower() * 2;
        }
        // Proceeds whether or not the power changed.
        return AttackResult.proceed;
    }

}
