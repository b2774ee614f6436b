package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;

/**
 * The AI of a raid boss: it fights like the tactical AI against whichever raider its move is
 * best against.
 */
public class RaidAI extends TacticalAI {

    public static final MapCodec<RaidAI> CODEC = MapCodec.unit(RaidAI::new);

    public RaidAI() {
        super(CODEC, PixelmonBattleAITypes.RAID);
    }
}
