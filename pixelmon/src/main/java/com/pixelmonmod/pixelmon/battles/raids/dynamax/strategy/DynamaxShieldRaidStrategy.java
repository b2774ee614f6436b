/*
 * Runs the boss's barrier through a RaidShieldState kept on the boss under RAID_SHIELD_STATE.
 * shouldRaiseShields decides when the barrier goes up. raiseShields uses up one raise, clears the
 * boss's primary status and gives its Pokémon the layer count. shieldsHit removes layers until the
 * state is broken. The remaining hooks change how attacks and statuses act on the boss; the
 * calling code decides when they are consulted. The star count comes from the battle controller's
 * context.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidShieldState;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.ShieldRaidStrategy;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Max Raid barriers: once, when the boss's health falls to the threshold (percent), it raises one
 * barrier layer per star above one in raids of at least minStars stars. Each Pokémon breaks one
 * layer per turn with a damaging move, two while Dynamaxed; behind the barrier the boss takes
 * only shieldedDamageMultiplier of the damage and no primary status, and status moves cannot
 * target it.
 */
public record DynamaxShieldRaidStrategy(float shieldHpThreshold, int minStars, float shieldedDamageMultiplier) implements ShieldRaidStrategy {
    /**
     * All three fields are optional: a threshold of 50 percent, 3 minimum stars and a quarter of
     * the damage.
     */
    public static final MapCodec<DynamaxShieldRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.optionalFieldOf("shield_hp_threshold", 50F).forGetter(DynamaxShieldRaidStrategy::shieldHpThreshold),
            Codec.INT.optionalFieldOf("min_stars", 3).forGetter(DynamaxShieldRaidStrategy::minStars),
            Codec.FLOAT.optionalFieldOf("shielded_damage_multiplier", 0.25F).forGetter(DynamaxShieldRaidStrategy::shieldedDamageMultiplier)
    ).apply(instance, DynamaxShieldRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.DYNAMAX_SHIELD;
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        // Storing the state at raid start means each raid begins with the barrier down.
        boss.set(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.inactive(0, 1));
    }

    /**
     * Layers for this raid's stars; 0 below minStars.
     */
    public int shieldCount(BattleParticipant boss) {
        // A missing star count is treated as one star, which gives no layers whenever minStars is
        // above 1.
        Integer stars = boss.getBattleController().get(ContextKeys.RAID_STARS);
        int raidStars = stars == null ? 1 : stars;
        // With minStars 3, a 5-star raid gets 4 layers and a 2-star raid gets 0. Math.max keeps a
        // 1-star raid at one layer when minStars is 1 or lower.
        return raidStars < this.minStars ? 0 : Math.max(1, raidStars - 1);
    }

    @Override
    public boolean shouldRaiseShields(BattleParticipant boss) {
        RaidShieldState shieldState = this.shieldState(boss);
        // The barrier is never raised in simulate mode, while it is already up, after its raises
        // are used up, or when the raid has no layers.
        if (boss.getBattleController().simulateMode() || shieldState.active() || shieldState.remainingUses() <= 0 || this.shieldCount(boss) <= 0) {
            return false;
        }
        // Only the first controlled Pokémon's health is checked, and the comparison is inclusive,
        // so with a threshold of 50 a boss at exactly 50% raises it.
        return boss.controlledPokemon.getFirst().getHealthPercent() <= this.shieldHpThreshold;
    }

    @Override
    public void raiseShields(BattleParticipant boss) {
        RaidShieldState shieldState = this.shieldState(boss);
        int shields = this.shieldCount(boss);
        // This repeats the state and layer checks of shouldRaiseShields, so a direct call cannot
        // raise a second barrier or an empty one.
        if (shieldState.active() || shieldState.remainingUses() <= 0 || shields <= 0) {
            return;
        }
        PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
        // The use count is lowered as the barrier rises, so after the last use shouldRaiseShields
        // stays false.
        boss.set(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.raised(shields, shieldState.remainingUses() - 1));
        bossPokemon.removePrimaryStatus(false);
        bossPokemon.setRaidShields(shields);
        boss.getBattleController().sendToAll("raid.barrier", boss.getName());
    }

    @Override
    public float modifyDamage(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType) {
        if (damageType != DamageTypeEnum.ATTACK) {
            return damage;
        }
        // Only ATTACK damage is scaled. The result is rounded to a whole number and floored at 0.
        // For example, 37 damage at 0.25 is 9.25, which becomes 9.
        return Math.max(0F, Math.round(damage * this.shieldedDamageMultiplier));
    }

    @Override
    public void shieldsHit(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType) {
        RaidShieldState shieldState = this.shieldState(boss);
        // Non-attack damage and a second hit from the recorded last hitter leave the layers
        // untouched.
        if (damageType != DamageTypeEnum.ATTACK || shieldState.wasLastHitBy(attacker.getPokemonUUID())) {
            return;
        }
        // Three visible segments hit by a Dynamaxed attacker leave 1. With only 1 or 2 segments
        // left, the same hit breaks the barrier.
        int remaining = shieldState.visibleSegments() - (attacker.isDynamax() ? 2 : 1);
        if (remaining <= 0) {
            // Breaking the barrier sets the Pokémon's layers to 0 and announces it; no last hitter
            // is recorded.
            boss.set(ContextKeys.RAID_SHIELD_STATE, shieldState.broken());
            boss.controlledPokemon.getFirst().updateRaidShields(0);
            boss.getBattleController().sendToAll("raid.barrier.destroy", boss.getName());
            return;
        }
        boss.set(ContextKeys.RAID_SHIELD_STATE, shieldState.withDiscreteShields(remaining).withLastHitter(attacker.getPokemonUUID()));
        boss.controlledPokemon.getFirst().updateRaidShields(remaining);
    }

    @Override
    public void onOHKO(BattleParticipant boss, PixelmonWrapper attacker, Attack attack) {
        // A one-hit KO against the boss is reported to everyone in the same way as a failed
        // attack.
        this.onFailedAttack(boss, attacker, attack);
    }

    @Override
    public boolean shouldFail(BattleParticipant boss, Attack attack) {
        // Destiny Bond and Perish Song fail against the boss.
        return attack.isAttack(AttackRegistry.DESTINY_BOND, AttackRegistry.PERISH_SONG);
    }

    @Override
    public void onFailedAttack(BattleParticipant boss, PixelmonWrapper attacker, Attack attack) {
        boss.getBattleController().sendToAll("pixelmon.battletext.used", attacker.getNickname(), attack.getMove().getTranslatedName());
        boss.getBattleController().sendToAll("pixelmon.effect.effectfailed");
    }

    @Override
    public boolean canTarget(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        // Any move outside the status category may target the boss.
        return attack.getMove().getAttackCategory() != AttackCategory.STATUS;
    }

    @Override
    public boolean shouldBlockStatus(BattleParticipant boss, StatusBase status) {
        // Only primary statuses are blocked; other status types pass through.
        return StatusType.isPrimaryStatus(status.type);
    }
}
