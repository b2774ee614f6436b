package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.enums.EnumType;

import java.util.ArrayList;

public class StealthRock
extends StatusBase {
    public StealthRock() {
        super(StatusType.StealthRock);
    }

    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
        // Only the first target places the rocks, so a move with several targets adds the status
        // once.
        if (user.targetIndex != 0 && !user.bc.simulateMode) {
            return;
        }
        // Only one instance can exist, so a repeat use fails.
        if (target.pokemon.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            user.attack.moveResult.result = AttackResult.failed;
            return;
        }
        // The message is sent only when the status was actually added.
        if (target.addTeamStatus(new StealthRock(), user.pokemon)) {
            user.bc.sendToAll("pixelmon.effect.floatingstones", target.pokemon.getNickname());
        }
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        if (pw.pokemon.getBattleAbility() instanceof MagicGuard) {
            return;
        }
        float effectiveness = EnumType.getTotalEffectiveness(pw.pokemon.type, EnumType.Rock);
        // Damage is 12.5 percent of max health scaled by Rock effectiveness. A 4x weakness gives
        // 50 percent and a 0.5x resistance gives 6.25 percent.
        float modifier = effectiveness * 12.5f;
        int damage = pw.pokemon.getPercentMaxHealth(modifier);
        pw.pokemon.doBattleDamage(pw, damage, DamageTypeEnum.STATUS);
        pw.bc.sendToAll("pixelmon.status.hurtbystealthrock", pw.pokemon.getNickname());
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, ArrayList<MoveChoice> userChoices, ArrayList<MoveChoice> bestUserChoices, ArrayList<MoveChoice> opponentChoices, ArrayList<MoveChoice> bestOpponentChoices) {
        // Each reserve adds 30, which outweighs the 20 per reserve used for Spikes.
        int totalReserve = 0;
        for (BattleParticipant opponent : pw.getParticipant().getOpponents()) {
            totalReserve += opponent.countAblePokemon() - opponent.controlledPokemon.length;
        }
        userChoice.raiseWeight(totalReserve * 30);
    }
}
