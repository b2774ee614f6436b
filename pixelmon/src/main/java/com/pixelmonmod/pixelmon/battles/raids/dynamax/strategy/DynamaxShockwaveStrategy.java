/*
 * Decides on each boss turn whether a raid boss releases a shockwave, and applies its effects.
 * shouldUseShockwave keeps two values in the boss participant's context: a fail counter that
 * starts at -2, and a cumulative chance that starts at shockwaveChance. The first two calls only
 * advance the counter. Later calls roll the chance, which is doubled while the boss has a
 * non-volatile status, and each miss raises it. useShockwave then announces the shockwave, weakens
 * every opposing Pokémon and clears the boss's own status.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.ShockwaveRaidStrategy;
import com.pixelmonmod.pixelmon.battles.status.GastroAcid;

public record DynamaxShockwaveStrategy(float shockwaveChance) implements ShockwaveRaidStrategy {
    public static final MapCodec<DynamaxShockwaveStrategy> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.FLOAT.fieldOf("shockwave_chance").forGetter(DynamaxShockwaveStrategy::shockwaveChance)
            ).apply(instance, DynamaxShockwaveStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.DYNAMAX_SHOCKWAVE;
    }

    @Override
    public boolean shouldUseShockwave(BattleParticipant boss, PixelmonWrapper bossPokemon) {
        // With no stored value the counter starts at -2, so the first two calls return false and
        // leave it at 0 (-2 → -1 → 0).
        Integer shockwaveFails = boss.getOrDefault(ContextKeys.RAID_SHOCKWAVE_FAILS, -2);
        if (shockwaveFails < 0) {
            boss.set(ContextKeys.RAID_SHOCKWAVE_FAILS, shockwaveFails + 1);
            return false;
        }
        Float cumulativeChance = boss.getOrDefault(ContextKeys.RAID_CUMULATIVE_SHOCKWAVE_CHANCE, this.shockwaveChance);
        float chance = cumulativeChance * (bossPokemon.hasNonVolatileStatus(false) ? 2 : 1);
        if (boss.getBattleController().randomness().rollShockwaveChance(chance)) {
            // A hit resets only the cumulative chance. The fail counter keeps its value, so later
            // misses add smaller steps.
            boss.set(ContextKeys.RAID_CUMULATIVE_SHOCKWAVE_CHANCE, this.shockwaveChance);
            return true;
        }

        boss.set(ContextKeys.RAID_SHOCKWAVE_FAILS, shockwaveFails + 1);
        // Each miss adds shockwaveChance divided by the new fail count. With a base of 0.1, a miss
        // at fails 0 gives 0.1 + 0.1/1 = 0.2, and the next miss gives 0.2 + 0.1/2 = 0.25.
        boss.set(ContextKeys.RAID_CUMULATIVE_SHOCKWAVE_CHANCE, cumulativeChance + (this.shockwaveChance / (shockwaveFails + 1.0f)));
        return false;
    }

    @Override
    public void useShockwave(BattleParticipant boss, PixelmonWrapper bossPokemon) {
        BattleController bc = boss.getBattleController();
        bc.sendToAll("raid.shockwave", boss.getName());
        for (PixelmonWrapper opw : boss.getOpponentPokemon()) {
            opw.addStatus(new GastroAcid(), bossPokemon);
            opw.getBattleStats().clearBattleStats();
        }
        // The boss's status is cleared only after the opponents are handled, which also ends the
        // doubling on its next roll.
        bossPokemon.clearStatus();
    }
}
