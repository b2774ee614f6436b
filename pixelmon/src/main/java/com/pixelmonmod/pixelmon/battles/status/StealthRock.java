/*
 * Keeps a single-layer entry hazard on a team that hurts each Pokémon entering that side. The
 * damage is 12.5% of max health scaled by Rock's effectiveness against the Pokémon. applyHazards
 * lays the hazard once, applyEntryEffect deals the damage on entry, and weightEffect rewards
 * laying it by the opponents' number of benched Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class StealthRock
extends EntryHazard {
    public StealthRock() {
        super(StatusType.StealthRock, 1, "pixelmon.effect.stealthrock");
    }

    @Override
    public boolean applyHazards(PixelmonWrapper user, PixelmonWrapper target) {
        // Only one instance can exist, so a repeat use fails (the move then says so).
        if (target.hasStatus(this.type)) {
            return false;
        }
        // If adding the status fails, no message is sent, but the move still counts as used.
        if (target.addTeamStatus(new StealthRock(), user)) {
            user.bc.sendToAll("pixelmon.effect.stealthrock", target.getParticipant().getDisplayName());
        }
        return true;
    }

    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        if (pw.getBattleAbility() instanceof MagicGuard) {
            return;
        }
        // The effectiveness also accounts for inverse battles.
        float effectiveness = (float) Type.getTotalEffectiveness(pw.getTypes(), pw.bc.holder(Type.ROCK), pw.bc.isInverseBattle());
        // Neutral effectiveness (1) gives 12.5%, a double weakness (4) gives 50%, and a double
        // resistance (0.25) gives about 3.1%.
        float modifier = effectiveness * 12.5f;
        int damage = pw.getPercentMaxHealth(modifier);
        pw.dealDamageAndExecuteEffectsFromDamage(pw, damage, DamageTypeEnum.STATUS);
        pw.bc.sendToAll("pixelmon.status.stealthrockdamage", pw.getNickname());
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // This is the same reserve count as Spikes but worth 30 per Pokémon; for example, 2 in
        // reserve adds 60.
        int totalReserve = 0;
        for (BattleParticipant opponent : pw.getParticipant().getOpponents()) {
            totalReserve += opponent.countAblePokemon() - opponent.controlledPokemon.size();
        }
        userChoice.raiseWeight(totalReserve * 30);
    }
}
