/*
 * Scales a Tera raid boss to its opponents using a boss tier looked up by name. If the tier counts
 * as a boss, the Pokémon's IVs are maxed, its EVs are randomized with maxed totals, and it gets a
 * temporary level. That level is the highest level among opposing players, scaled by the tier's
 * multiplier and extra levels.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.BossTierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

public record TeraBossTierRaidStrategy(String bossTier) implements BossTierRaidStrategy {
    public static final MapCodec<TeraBossTierRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("boss_tier").forGetter(TeraBossTierRaidStrategy::bossTier)
    ).apply(instance, TeraBossTierRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_BOSS_TIER;
    }

    @Override
    public void applyBossTier(BattleParticipant boss, PixelmonWrapper wrapper) {
        // An unknown tier name throws here, before the wrapper is changed at all.
        BossTier bossTier = BossTierRegistry.getBossTier(this.bossTier).orElseThrow(() -> new IllegalStateException("Invalid boss tier: " + this.bossTier));
        // Tiers that are not boss tiers leave the Pokémon's stats and level unchanged.
        if (!bossTier.isBoss()) {
            return;
        }

        int level = this.calculateLevel(boss, bossTier);
        PermanentStats stats = wrapper.getStats();
        stats.getIVs().maximizeIVs();
        stats.getEVs().randomizeMaxEVs();
        // A temporary level, so the Pokémon's stored level is not overwritten.
        wrapper.setTempLevel(level);
    }

    private int calculateLevel(BattleParticipant boss, BossTier bossTier) {
        BattleController bc = boss.getBattleController();

        // Starts at 1, so a battle with no opposing players still gets a base level to scale.
        double level = 1;
        for (BattleParticipant participant : bc.participants()) {
            // Counts only player participants on a team other than the boss's; NPC participants
            // are ignored.
            if (participant.team != boss.team && participant.isPlayer()) {
                level = Math.max(level, participant.getHighestLevel());
            }
        }

        level *= bossTier.getLevelMultiplier();
        level = level + bossTier.getExtraLevels();


        // The cast drops any fraction. Example: highest level 47 with multiplier 1.25 and 5 extra
        // gives 58.75 + 5 = 63.75, which becomes level 63.
        return (int) level;
    }
}
