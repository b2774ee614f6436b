/*
 * Runs the shield phase of a Tera raid boss, with every tuning value decoded through CODEC and the
 * shield's progress kept as a RaidShieldState under ContextKeys.RAID_SHIELD_STATE on the boss
 * participant. onRaidStart seeds an inactive state, and the shouldRaiseShields checks trip on
 * elapsed battle time or boss health. raiseShields then installs a full-durability shield and
 * spends one use. While the shield is up, modifyDamage scales each attack by whether the attacker
 * is terastallized and matches its Tera type. shieldsHit drains durability and turns what is left
 * into a count of visible segments, and sets the activated state once it reaches zero.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidShieldState;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.ShieldRaidStrategy;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.TimeUnit;

public record TeraShieldRaidStrategy(
        float shieldHpThreshold,
        int shieldTimeThresholdSeconds,
        float shieldHealth,
        int shieldSegments,
        float normalDamageMultiplier,
        float terastallizedDamageMultiplier,
        float matchingTeraDamageMultiplier
) implements ShieldRaidStrategy {
    /**
     * Each key maps to the record component of the same meaning, in constructor order; fieldOf
     * makes all seven keys required when decoding.
     */
    public static final MapCodec<TeraShieldRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("shield_hp_threshold").forGetter(TeraShieldRaidStrategy::shieldHpThreshold),
            Codec.INT.fieldOf("shield_time_threshold_seconds").forGetter(TeraShieldRaidStrategy::shieldTimeThresholdSeconds),
            Codec.FLOAT.fieldOf("shield_health").forGetter(TeraShieldRaidStrategy::shieldHealth),
            Codec.INT.fieldOf("shield_segments").forGetter(TeraShieldRaidStrategy::shieldSegments),
            Codec.FLOAT.fieldOf("normal_damage_multiplier").forGetter(TeraShieldRaidStrategy::normalDamageMultiplier),
            Codec.FLOAT.fieldOf("terastallized_damage_multiplier").forGetter(TeraShieldRaidStrategy::terastallizedDamageMultiplier),
            Codec.FLOAT.fieldOf("matching_tera_damage_multiplier").forGetter(TeraShieldRaidStrategy::matchingTeraDamageMultiplier)
    ).apply(instance, TeraShieldRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_SHIELD;
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        // The Math.max clamp keeps at least one segment even when shield_segments is configured as
        // zero or negative.
        boss.set(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.inactive(Math.max(1, shieldSegments), 1));
    }

    @Override
    public boolean onUseAttackOther(BattleParticipant boss,
                                    BattleParticipant user,
                                    PixelmonWrapper attacker,
                                    Attack attack) {
        // The OHKO check runs before shouldFail, so an OHKO move gets the onOHKO messages even if
        // it is also in the fail list; both handled branches return true, and any other move
        // returns false.
        if (attack.getActualMove().hasEffect(OHKO.class)) {
            onOHKO(boss, attacker, attack);
            return true;
        } else if (shouldFail(boss, attack)) {
            onFailedAttack(boss, attacker, attack);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldRaiseShields(BattleParticipant boss) {
        RaidShieldState shieldState = this.initializedShieldState(boss);
        // Simulated turns never raise shields, and neither does a shield that is already up or a
        // state with no uses left.
        if (boss.getBattleController().simulateMode() || shieldState.active() || shieldState.remainingUses() <= 0) {
            return false;
        }

        BattleController battle = boss.getBattleController();
        long time = battle.timeElapsed(TimeUnit.SECONDS);
        // The time trigger wins on its own: with a threshold of 300, any check at 300 seconds or
        // later returns true whatever the boss's health.
        if (time >= this.shieldTimeThresholdSeconds) {
            return true;
        }

        PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
        return bossPokemon.getHealthPercent() <= this.shieldHpThreshold;
    }

    @Override
    public boolean shouldRaiseShieldsFromDamage(BattleParticipant boss,
                                                PixelmonWrapper attacker,
                                                float damage,
                                                DamageTypeEnum damageType) {
        RaidShieldState shieldState = this.initializedShieldState(boss);
        if (boss.getBattleController().simulateMode() || shieldState.active() || shieldState.remainingUses() <= 0) {
            return false;
        }

        PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
        float projectedHealth = bossPokemon.getHealth() - damage;
        // The health branch only counts a hit that leaves the boss alive: at 100 health a 120
        // damage hit projects to -20 and skips it, though the time trigger inside
        // shouldRaiseShields can still fire.
        return this.shouldRaiseShields(boss) || projectedHealth > 0 && bossPokemon.getHealthPercent(projectedHealth) <= this.shieldHpThreshold;
    }

    @Override
    public void raiseShields(BattleParticipant boss) {
        RaidShieldState inactiveState = this.initializedShieldState(boss);
        if (inactiveState.active() || inactiveState.remainingUses() <= 0) {
            return;
        }

        // Shield health is clamped to at least 1, which also keeps the division by maxDurability
        // in shieldsHit away from zero.
        float maxHealth = Math.max(1f, this.shieldHealth);
        int shieldsRaised = Math.max(1, inactiveState.shieldStrength());
        // Decrementing remainingUses here is what makes later calls return early at the check
        // above once uses run out.
        RaidShieldState shieldState = RaidShieldState.raised(shieldsRaised, maxHealth, maxHealth)
                .withShieldStrength(shieldsRaised)
                .withRemainingUses(inactiveState.remainingUses() - 1);
        PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
        boss.set(ContextKeys.RAID_SHIELD_STATE, shieldState);
        // Raising the shield also clears the boss's primary status, and shouldBlockStatus keeps
        // new ones off.
        bossPokemon.removePrimaryStatus(false);
        bossPokemon.setRaidShields(shieldsRaised);
        boss.getBattleController().sendToAll("raid.barrier", boss.getName());
    }

    @Override
    public float modifyDamage(BattleParticipant boss,
                              PixelmonWrapper attacker,
                              float damage,
                              DamageTypeEnum damageType) {
        // Only ATTACK damage is scaled; every other damage type passes through unchanged.
        if (damageType != DamageTypeEnum.ATTACK) {
            return damage;
        }

        // Example with 40 damage: a multiplier of 0.2 gives 8, and 0.35 gives 14 after rounding.
        // Math.max stops a negative multiplier from producing negative damage.
        if (!attacker.isTerastallized()) {
            return Math.max(0f, Math.round(damage * this.normalDamageMultiplier));
        } else if (this.matchesAttackerTeraType(attacker)) {
            return Math.max(0f, Math.round(damage * this.matchingTeraDamageMultiplier));
        }
        return Math.max(0f, Math.round(damage * this.terastallizedDamageMultiplier));
    }

    @Override
    public void shieldsHit(BattleParticipant boss,
                           PixelmonWrapper attacker,
                           float damage,
                           DamageTypeEnum damageType) {
        if (damageType != DamageTypeEnum.ATTACK) {
            return;
        }

        RaidShieldState shieldState = this.shieldState(boss);
        // Damage beyond the remaining durability is clamped to 0, so an overkill hit breaks the
        // shield outright.
        float newHealth = Math.max(0f, shieldState.durability() - damage);
        if (newHealth <= 0f) {
            // The broken state is EMPTY marked activated, which stops initializedShieldState from
            // re-seeding a fresh shield afterwards.
            boss.set(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.EMPTY.withActivated(true));
            boss.controlledPokemon.getFirst().updateRaidShields(0);
            boss.getBattleController().sendToAll("raid.barrier.destroy", boss.getName());
            return;
        }

        // The shield fraction sets how many segments show: durability 30 of 100 with 4 segments
        // gives ceil(1.2) = 2. At least one segment stays visible while any durability remains.
        float shieldPercent = newHealth / shieldState.maxDurability();
        int shieldsRaised = Math.max(1, (int) Math.ceil(this.maxVisibleSegments(shieldState) * shieldPercent));
        boss.set(ContextKeys.RAID_SHIELD_STATE, shieldState.withDurability(newHealth, shieldsRaised));
        boss.controlledPokemon.getFirst().updateRaidShields(shieldsRaised);
    }

    @Override
    public boolean blocksTriggeringDamage(BattleParticipant boss) {
        // Always false for this strategy.
        return false;
    }

    @Override
    public void onOHKO(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        boss.getBattleController().sendToAll("pixelmon.battletext.used", user.getNickname(), attack.getMove().getTranslatedName());
        boss.getBattleController().sendToAll("pixelmon.effect.effectfailed");
    }

    @Override
    public boolean shouldFail(BattleParticipant boss, Attack attack) {
        // Only these six moves fail against the boss, through onFailedAttack.
        return attack.isAttack(AttackRegistry.DESTINY_BOND, AttackRegistry.EXPLOSION, AttackRegistry.FINAL_GAMBIT, AttackRegistry.MISTY_EXPLOSION, AttackRegistry.PERISH_SONG, AttackRegistry.SELF_DESTRUCT);
    }

    @Override
    public void onFailedAttack(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        boss.getBattleController().sendToAll("pixelmon.battletext.used", user.getNickname(), attack.getMove().getTranslatedName());
        boss.getBattleController().sendToAll("pixelmon.effect.effectfailed");
    }

    @Override
    public boolean canTarget(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        // Status-category moves cannot target the boss; every other category can.
        return attack.getMove().getAttackCategory() != AttackCategory.STATUS;
    }

    @Override
    public boolean shouldBlockStatus(BattleParticipant boss, StatusBase status) {
        // Every primary status is blocked; statuses of other types are not.
        return StatusType.isPrimaryStatus(status.type);
    }

    private RaidShieldState initializedShieldState(BattleParticipant boss) {
        RaidShieldState shieldState = this.shieldState(boss);
        // A state with no active shield, never activated and zero uses is treated as uninitialised
        // and replaced with the same state onRaidStart stores. Once a shield has broken, activated
        // stays true, so this branch never fires again.
        if (!shieldState.active() && !shieldState.activated() && shieldState.remainingUses() == 0) {
            shieldState = RaidShieldState.inactive(Math.max(1, this.shieldSegments), 1);
            boss.set(ContextKeys.RAID_SHIELD_STATE, shieldState);
        }
        return shieldState;
    }

    private int maxVisibleSegments(RaidShieldState shieldState) {
        // Uses the strength the shield was raised with, and falls back to the configured segment
        // count when that is zero.
        return Math.max(1, shieldState.shieldStrength() > 0 ? shieldState.shieldStrength() : this.shieldSegments);
    }

    private boolean matchesAttackerTeraType(PixelmonWrapper attacker) {
        // Stellar-type moves never count as matching. A missing move or Tera type also falls to
        // the plain terastallized multiplier in modifyDamage.
        if (attacker.attack == null || attacker.getTeraType() == null || attacker.attack.getType().is(Type.STELLAR)) {
            return false;
        }
        // A Tera type holder with no registry key yields an empty Optional and so counts as not
        // matching.
        return attacker.getTeraType().unwrapKey()
                .map(type -> attacker.attack.getType().is(type))
                .orElse(false);
    }
}
