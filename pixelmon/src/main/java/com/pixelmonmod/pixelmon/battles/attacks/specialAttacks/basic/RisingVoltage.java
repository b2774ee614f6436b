/*
 * Doubles the move's base power when the field terrain is Electric Terrain and that terrain
 * affects the target, so a base of 70 becomes 140. The attack then proceeds normally.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;

public class RisingVoltage
extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.globalStatusController().getTerrain() instanceof ElectricTerrain terrain && terrain.affectsPokemon(target)) {
           user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }

        return AttackResult.proceed;
    }
}
