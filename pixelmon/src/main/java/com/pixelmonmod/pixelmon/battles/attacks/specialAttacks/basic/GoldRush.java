/*
 * Gives the same money effect as Pay Day, but it is gated by its own config flag and multiplier
 * and has no exclusion for player or raid targets.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

/** G-Max Gold Rush's money scattering effect */
public class GoldRush extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (PixelmonConfigProxy.getBattle().isAllowGMaxGoldRush()) {
            if (!user.bc.simulateMode() && (user.getParticipant() instanceof PlayerParticipant)) {
                PlayerParticipant playerParticipant = (PlayerParticipant) user.getParticipant();
                // Example: a level 40 user with multiplier 10 adds 400 to the running payDay
                // total. Nothing is added in simulate mode or for non-player users.
                playerParticipant.payDay += user.getPokemonLevelNum() * PixelmonConfigProxy.getBattle().getgMaxGoldRushMultiplier();
            }
            // Sent whenever the flag is on, reusing Pay Day's message key.
            user.bc.sendToAll("pixelmon.effect.payday");
        }

        return AttackResult.proceed;
    }
}
