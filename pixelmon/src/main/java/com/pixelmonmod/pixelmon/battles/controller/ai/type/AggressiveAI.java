/*
 * Chooses a battle action by asking chooseFrom for a list of equally good choices and picking one
 * of them uniformly with the battle's randomness. If that list is empty, it uses struggle instead.
 * Subclasses override chooseFrom to change how the list is built.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIType;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Always picks the move that does the most damage (a random one among equals).
 */
public class AggressiveAI extends BattleAIBase {

    /**
     * The unit codec has no fields, so decoding just constructs a new instance.
     */
    public static final MapCodec<AggressiveAI> CODEC = MapCodec.unit(AggressiveAI::new);

    public AggressiveAI() {
        this(CODEC, PixelmonBattleAITypes.AGGRESSIVE);
    }

    /**
     * Lets subclasses supply their own codec and AI type while keeping getNextMove.
     */
    protected AggressiveAI(MapCodec<? extends BattleAIBase> codec, BattleAIType<? extends BattleAIBase> type) {
        super(codec, type);
    }

    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> best = chooseFrom(pw);
        if (best.isEmpty()) {
            return struggle(pw);
        }
        // nextInt(size) gives an index from 0 to size-1, so with three tied choices each has a
        // one-in-three chance.
        return best.get(pw.bc.randomness().raw().nextInt(best.size()));
    }

    protected List<MoveChoice> chooseFrom(PixelmonWrapper pw) {
        return getBestAttackChoices(pw);
    }
}
