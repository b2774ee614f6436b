/*
 * Adds money to a player's Pay Day total when the move hits a target that is neither a player nor
 * a raid, provided the battle config allows it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

public class PayDay extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Player and raid targets never yield money.
        if (target.getParticipant().isPlayer() || target.getParticipant().isRaid()) {
            return AttackResult.proceed;
        }
        if (PixelmonConfigProxy.getBattle().isAllowPayDay()) {
            if (!user.bc.simulateMode && user.getParticipant() instanceof PlayerParticipant) {
                PlayerParticipant player = (PlayerParticipant) user.getParticipant();
                // The total grows by level times the configured multiplier, so a level 50 user
                // with multiplier 5 adds 250.
                player.payDay += user.getPokemonLevelNum() * PixelmonConfigProxy.getBattle().getPayDayMultiplier();
                return AttackResult.succeeded;
            } else {
                user.bc.sendToAll("pixelmon.effect.payday");
            }
        }
        return AttackResult.proceed;
    }

}
