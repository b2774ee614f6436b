/*
 * Adds prize money when a player's Pokémon uses this move. Targets owned by a player or a raid
 * give nothing. Otherwise, if the battle config allows it, the user's level times the configured
 * multiplier is added to the participant's payDay total and a message is broadcast.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

/** Throw a bunch of money at the enemy and they foolishly lose it. */
public class PayDay extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {


        // Player and raid targets get no money and no message, but the attack still proceeds.
        if(target.getParticipant().isPlayer() || target.getParticipant().isRaid()) {
            return AttackResult.proceed;
        }

        if (PixelmonConfigProxy.getBattle().isAllowPayDay()) {
            if (!user.bc.simulateMode() && (user.getParticipant() instanceof PlayerParticipant)) {
                PlayerParticipant playerParticipant = (PlayerParticipant)user.getParticipant();
                // Example: a level 50 user with multiplier 5 adds 250. Each use adds to the
                // running total. Nothing is added in simulate mode, and nothing for users that are
                // not player participants.
                playerParticipant.payDay += user.getPokemonLevelNum() * PixelmonConfigProxy.getBattle().getPayDayMultiplier();
            }

            // The message sits outside the inner check, so it is sent whenever the flag is on,
            // even in simulate mode or for non-player users.
            user.bc.sendToAll("pixelmon.effect.payday");
        }

        return AttackResult.proceed;
    }
}
