/*
 * Chooses and uses the boss's move on its raid turn. It asks the boss's BattleAI for its top
 * attack choice, shuffles the result and uses the first entry. It does nothing if there are no
 * choices, and if the boss is asleep it sends a message and skips the attack.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.AttackRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.Collections;
import java.util.List;

public record TeraAttackRaidStrategy() implements AttackRaidStrategy {

    public static final MapCodec<TeraAttackRaidStrategy> CODEC = MapCodec.unit(TeraAttackRaidStrategy::new);

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_ATTACK;
    }

    @Override
    public void useAttacks(BattleParticipant boss, PixelmonWrapper bossPokemon) {
        // Casts the stored AI to BattleAI, so the boss must already have one, as
        // TeraBattleAIRaidStrategy sets.
        List<MoveChoice> choices = ((BattleAI) boss.getBattleAI().value()).getTopNAttackChoices(1, bossPokemon);
        // When the list holds more than one choice, the shuffle makes the pick among them random.
        Collections.shuffle(choices);
        if (choices.isEmpty()) { // Empty moveset case
            return;
        }
        // Checked after the empty check, so a boss with no moves skips its turn with no sleep
        // message.
        if (bossPokemon.hasStatus(StatusType.Sleep)) {
            boss.getBattleController().sendToAll("pixelmon.status.stillsleeping", boss.getName());
            return;
        }

        bossPokemon.chooseMove(choices.getFirst());
        // The move is set with chooseMove first, because useAttack acts on the chosen move.
        bossPokemon.useAttack(false);
    }
}
