/*
 * Merges a list of raid strategies into a single strategy by forwarding every battle hook to each
 * member in list order. Hooks that return nothing call every member. onBossDamaged feeds the
 * damage through the members one after another, so each sees the value the previous one returned.
 * The boolean hooks stop at the first member that answers true and return true, and return false
 * otherwise. The set has no strategy type of its own, so type() throws instead of answering.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.List;

/**
 * List order is the order members run in, and it decides which member answers first. With an empty
 * list every void hook does nothing, onBossDamaged returns the damage it was given and every
 * boolean hook returns false.
 */
public record RaidStrategySet(List<RaidStrategy> strategies) implements RaidStrategy {

    @Override
    public RaidStrategyType<?> type() {
        // Any caller that asks a set for its type gets an UnsupportedOperationException at run
        // time, and RaidStrategyType declares no constant for this record.
        throw new UnsupportedOperationException("RaidStrategySet does not have a type");
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        for (RaidStrategy strategy : strategies)
            strategy.onRaidStart(boss);
    }

    @Override
    public void update(BattleParticipant boss) {
        for (RaidStrategy strategy : strategies)
            strategy.update(boss);
    }

    @Override
    public void onTurnEnd(BattleParticipant boss) {
        for (RaidStrategy strategy : strategies)
            strategy.onTurnEnd(boss);
    }

    @Override
    public float onBossDamaged(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType) {
        float modifiedDamage = damage;
        // Each member receives the previous member's output, not the original damage, so order
        // changes the result: 100 through a halving member and then one subtracting 10 gives 40,
        // while the other way round gives 45.
        for (RaidStrategy strategy : strategies)
            modifiedDamage = strategy.onBossDamaged(boss, attacker, modifiedDamage, damageType);
        return modifiedDamage;
    }

    @Override
    public void onPokemonFainted(BattleParticipant boss, PixelmonWrapper fainted) {
        for (RaidStrategy strategy : strategies)
            strategy.onPokemonFainted(boss, fainted);
    }

    @Override
    public boolean shouldKeepFaintedPokemon(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper fainted) {
        // This is a short-circuit OR: once a member returns true, members later in the list are
        // never called for this event, which matters if they update state inside the call.
        for (RaidStrategy strategy : strategies)
            if (strategy.shouldKeepFaintedPokemon(boss, opponent, fainted))
                return true;
        return false;
    }

    @Override
    public boolean shouldSkipTurnAgainstOpponent(BattleParticipant boss, BattleParticipant opponent, PixelmonWrapper bossPokemon) {
        for (RaidStrategy strategy : strategies)
            if (strategy.shouldSkipTurnAgainstOpponent(boss, opponent, bossPokemon))
                return true;
        return false;
    }

    @Override
    public void onRaidEnd(BattleParticipant boss, BattleEndCause cause) {
        for (RaidStrategy strategy : strategies)
            strategy.onRaidEnd(boss, cause);
    }

    @Override
    public void onPokemonSwitchIn(BattleParticipant boss, PixelmonWrapper entering) {
        for (RaidStrategy strategy : strategies)
            strategy.onPokemonSwitchIn(boss, entering);
    }

    @Override
    public void onBossAttack(BattleParticipant boss, PixelmonWrapper bossPokemon) {
        for (RaidStrategy strategy : strategies)
            strategy.onBossAttack(boss, bossPokemon);
    }

    @Override
    public boolean onUseAttackOther(BattleParticipant boss, BattleParticipant user, PixelmonWrapper attacker, Attack attack) {
        // This has the same early exit as the other boolean hooks, so a member that returns true
        // here hides the attack from every member after it.
        for (RaidStrategy strategy : strategies)
            if (strategy.onUseAttackOther(boss, user, attacker, attack))
                return true;
        return false;
    }

    @Override
    public boolean onTargeted(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        for (RaidStrategy strategy : strategies)
            if (strategy.onTargeted(boss, user, attack))
                return true;
        return false;
    }

    @Override
    public boolean onAddStatus(BattleParticipant boss, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        for (RaidStrategy strategy : strategies)
            if (strategy.onAddStatus(boss, user, target, status))
                return true;
        return false;
    }

    @Override
    public boolean onTakeTurn(BattleParticipant boss) {
        // The loop stops at the first member that returns true, so later members never see this
        // turn.
        for (RaidStrategy strategy : strategies)
            if (strategy.onTakeTurn(boss))
                return true;
        return false;
    }

    @Override
    public boolean onBattleAction(BattleParticipant boss, BattleParticipant actor, BattleAction action) {
        for (RaidStrategy strategy : strategies)
            if (strategy.onBattleAction(boss, actor, action))
                return true;
        return false;
    }

    @Override
    public void onUseAttackPost(BattleParticipant boss, Attack attack) {
        for (RaidStrategy strategy : strategies)
            strategy.onUseAttackPost(boss, attack);
    }

}
