/*
 * Chooses uniformly among the Pokémon's legal moves using the battle controller's randomness, and
 * falls back to struggle when none are legal.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Picks any legal move at random (wild Pokémon).
 */
public class RandomAI extends BattleAIBase {

    public static final MapCodec<RandomAI> CODEC = MapCodec.unit(RandomAI::new);

    public RandomAI() {
        super(CODEC, PixelmonBattleAITypes.RANDOM);
    }

    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> choices = pw.getLegalMoves();
        // Needed because nextInt(0) throws IllegalArgumentException when there are no choices.
        if (choices.isEmpty()) {
            return struggle(pw);
        }
        return choices.get(pw.bc.randomness().raw().nextInt(choices.size()));
    }
}
