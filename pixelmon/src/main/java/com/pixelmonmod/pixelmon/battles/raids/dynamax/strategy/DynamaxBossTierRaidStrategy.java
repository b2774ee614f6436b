/*
 * Scales a raid boss to its tier: it looks up the named tier, and for boss tiers maximizes IVs,
 * randomizes max EVs and sets a temporary level derived from the strongest opposing player's team.
 * The tier is looked up by name on every call, so an unknown name fails only when the strategy is
 * applied, not when it is decoded.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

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

/**
 * Applies the stat and level modifiers of the given boss tier to the boss Pokémon.
 *
 * @param bossTier The name of the boss tier.
 */
public record DynamaxBossTierRaidStrategy(
	String bossTier
) implements BossTierRaidStrategy {

	public static final MapCodec<DynamaxBossTierRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
		Codec.STRING.fieldOf("boss_tier").forGetter(DynamaxBossTierRaidStrategy::bossTier)
	).apply(instance, DynamaxBossTierRaidStrategy::new));

	@Override
	public RaidStrategyType<?> type() {
		return RaidStrategyType.DYNAMAX_BOSS_TIER;
	}

	@Override
	public void applyBossTier(BattleParticipant boss, PixelmonWrapper wrapper) {
		// Throws IllegalStateException naming the tier if the registry has no entry for it.
		BossTier bossTier = BossTierRegistry.getBossTier(this.bossTier).orElseThrow(() -> new IllegalStateException("Invalid boss tier: " + this.bossTier));

		// Non-boss tiers leave the Pokémon untouched.
		if (!bossTier.isBoss()) return;

		int level = calculateLevel(boss, bossTier);

		PermanentStats stats = wrapper.getStats();
		stats.getIVs().maximizeIVs();
		stats.getEVs().randomizeMaxEVs();
		wrapper.setTempLevel(level);
	}

	private int calculateLevel(BattleParticipant boss, BossTier bossTier) {
		final BattleController bc = boss.getBattleController();
		double lvl = 1;
		// Only players on other teams count; if there are none, the base stays 1.
		for (BattleParticipant p : bc.participants()) {
			if (p.team == boss.team || !p.isPlayer()) continue;

			int highestLevel = p.getHighestLevel();
			lvl = Math.max(lvl, highestLevel);
		}
		// Example: highest opposing level 50, multiplier 1.5 and 5 extra levels give 50*1.5+5 =
		// 80; a fractional result such as 80.7 is truncated to 80 by the cast.
		lvl *= bossTier.getLevelMultiplier();
		lvl += bossTier.getExtraLevels();
		return (int) lvl;
	}

}
