package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * The tactical AI that also switches out a Pokémon the opponents would knock out before it could
 * do much, when a party Pokémon can come in.
 */
public class AdvancedAI extends TacticalAI {

    public static final MapCodec<AdvancedAI> CODEC = MapCodec.unit(AdvancedAI::new);

    public AdvancedAI() {
        super(CODEC, PixelmonBattleAITypes.ADVANCED);
    }

    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> best = chooseFrom(pw);
        List<MoveChoice> switches = pw.getLegalSwitches();
        boolean threatened = false;
        for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
            threatened |= MoveChoice.canOutspeedAnd2HKO(getBestAttackChoices(opponent), pw, best);
        }
        boolean canWin = !best.isEmpty() && best.getFirst().tier >= MoveChoice.TIER_WINNING;
        if (threatened && !canWin && !switches.isEmpty()) {
            return switches.get(pw.bc.randomness().raw().nextInt(switches.size()));
        }
        if (best.isEmpty()) {
            return struggle(pw);
        }
        return best.get(pw.bc.randomness().raw().nextInt(best.size()));
    }
}
