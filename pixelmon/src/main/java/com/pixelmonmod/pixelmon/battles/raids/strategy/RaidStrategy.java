/*
 * Declares the hooks a raid boss strategy can react to, each receiving the boss participant. Every
 * hook has a default: void hooks do nothing, onBossDamaged passes the damage through unchanged,
 * and every boolean hook returns false. Strategies are serialized through a dispatch codec keyed
 * by their type from the raid strategy registry.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface RaidStrategy {
    /**
     * Built lazily, so the registry is read on first use rather than when the interface loads.
     * Encoding writes the strategy's type name, and decoding picks that type's codec.
     */
    Codec<RaidStrategy> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getRaidStrategyTypeRegistry()
            .byNameCodec()
            .dispatch(RaidStrategy::type, RaidStrategyType::codec));

    RaidStrategyType<?> type();

    default void onRaidStart(BattleParticipant boss) {
    }

    default void update(BattleParticipant boss) {
    }

    default void onTurnEnd(BattleParticipant boss) {
    }

    /**
     * The return value stands for the damage; the default returns it as given, so 50 in gives 50
     * out.
     */
    default float onBossDamaged(BattleParticipant boss, PixelmonWrapper source, float damage, DamageTypeEnum type) {
        return damage;
    }

    default void onPokemonFainted(BattleParticipant boss, PixelmonWrapper fainted) {
    }

    default boolean shouldKeepFaintedPokemon(BattleParticipant boss, BattleParticipant participant, PixelmonWrapper fainted) {
        return false;
    }

    default boolean shouldSkipTurnAgainstOpponent(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper bossPokemon) {
        return false;
    }

    default void onRaidEnd(BattleParticipant boss, BattleEndCause cause) {
    }

    default void onPokemonSwitchIn(BattleParticipant boss, PixelmonWrapper pokemon) {
    }

    default void onBossAttack(BattleParticipant boss, PixelmonWrapper pokemon) {
    }

    default boolean onUseAttackOther(BattleParticipant boss, BattleParticipant user, PixelmonWrapper attacker, Attack attack) {
        return false;
    }

    default boolean onTargeted(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        return false;
    }

    default boolean onAddStatus(BattleParticipant boss, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return false;
    }

    default boolean onTakeTurn(BattleParticipant boss) {
        return false;
    }

    default boolean onBattleAction(BattleParticipant boss, BattleParticipant actor, BattleAction action) {
        return false;
    }

    default void onUseAttackPost(BattleParticipant boss, Attack usedAttack) {
    }
}
