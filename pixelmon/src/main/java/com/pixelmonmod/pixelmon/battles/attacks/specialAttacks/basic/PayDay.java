/*
 * Pay Day effect that adds money to a player's battle payout when the target belongs to neither a
 * player nor a raid and the battle config allows it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

/**
 * Handles PayDay effects
 */
public class PayDay extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Against players or raids the move goes ahead with no payout and no message.
        if (target.getParticipant().isPlayer() || target.getParticipant().isRaid()){
            return AttackResult.proceed;
        }

        //todo: is there a better way to deal with payday opportunities in the future?
        if(PixelmonConfigProxy.getBattle().isAllowPayDay()){
            //Pay the player
            if (!user.bc.simulateMode() && user.getParticipant() instanceof PlayerParticipant) {
                PlayerParticipant player = (PlayerParticipant)user.getParticipant();
                // The payout scales with level: a level 20 user with a multiplier of 5 adds 100,
                // and it adds up across uses in one battle.
                player.payDay += user.getPokemonLevelNum()*PixelmonConfigProxy.getBattle().getPayDayMultiplier();
                return AttackResult.proceed;
            }
            // Reached in simulate mode or when the user is not a player, where only the message is
            // sent and nothing is paid.
            user.bc.sendToAll("pixelmon.effect.payday");
        }

        return AttackResult.proceed;
    }
}
