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

    /**
     * Among moves that would all knock out, the ones with the highest priority strike first and
     * are preferred.
     */
    @Override
    protected List<MoveChoice> chooseFrom(PixelmonWrapper pw) {
        List<MoveChoice> choices = getWeightedChoices(pw);
        List<MoveChoice> winning = choices.stream().filter(c -> c.isAttack() && c.tier >= MoveChoice.TIER_WINNING).toList();
        if (winning.size() > 1) {
            int top = winning.stream().mapToInt(c -> c.attack.getMove().getPriority()).max().getAsInt();
            return getBest(winning.stream().filter(c -> c.attack.getMove().getPriority() == top).toList());
        }
        return getBest(choices);
    }
}
