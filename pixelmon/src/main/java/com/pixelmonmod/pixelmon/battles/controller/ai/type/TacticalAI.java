package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIType;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Weighs the effects of moves as well as their damage (status moves, stat changes, weather), and
 * picks the best.
 */
public class TacticalAI extends AggressiveAI {

    public static final MapCodec<TacticalAI> CODEC = MapCodec.unit(TacticalAI::new);

    public TacticalAI() {
        this(CODEC, PixelmonBattleAITypes.TACTICAL);
    }

    protected TacticalAI(MapCodec<? extends BattleAIBase> codec, BattleAIType<? extends BattleAIBase> type) {
        super(codec, type);
    }

    @Override
    protected List<MoveChoice> chooseFrom(PixelmonWrapper pw) {
        return getBest(getWeightedChoices(pw));
    }
}
