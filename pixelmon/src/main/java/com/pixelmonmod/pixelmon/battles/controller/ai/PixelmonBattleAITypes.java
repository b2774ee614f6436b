/*
 * Holds one static BattleAIType constant for each battle AI class, built by passing that class's
 * CODEC to the BattleAIType constructor, so every AI kind can be reached by name from one place.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.battles.controller.ai.type.AdvancedAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.AggressiveAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.NoOpAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.RaidAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.RandomAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.TacticalAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.kingfisher.KingfisherAI;

public class PixelmonBattleAITypes {
    /**
     * Static final fields are created once, when the class is initialised, so every use of RANDOM
     * or any constant below reads the same shared instance.
     */
    public static final BattleAIType<RandomAI> RANDOM = new BattleAIType<RandomAI>(RandomAI.CODEC);
    public static final BattleAIType<AggressiveAI> AGGRESSIVE = new BattleAIType<AggressiveAI>(AggressiveAI.CODEC);
    public static final BattleAIType<TacticalAI> TACTICAL = new BattleAIType<TacticalAI>(TacticalAI.CODEC);
    public static final BattleAIType<RaidAI> RAID = new BattleAIType<RaidAI>(RaidAI.CODEC);
    public static final BattleAIType<AdvancedAI> ADVANCED = new BattleAIType<AdvancedAI>(AdvancedAI.CODEC);
    public static final BattleAIType<NoOpAI> NO_OP = new BattleAIType<NoOpAI>(NoOpAI.CODEC);
    /**
     * Each line pairs the type argument with the CODEC of the same class, and a new constant
     * should follow that pattern.
     */
    public static final BattleAIType<KingfisherAI> KINGFISHER = new BattleAIType<KingfisherAI>(KingfisherAI.CODEC);
}
