/*
 * Defines what a battle ability provides: identity checks, flags that say whether other effects
 * may ignore, copy, swap or suppress it, and hooks for switch-ins, turns, moves, damage, status
 * and stat changes. Every hook has a default that returns its input unchanged, allows the action
 * or does nothing, so an implementation overrides only what it changes. Each modifier hook takes
 * the value so far and returns the value to use. needNewInstance and getNewInstance decide whether
 * one instance may be shared between Pokémon or each Pokémon needs its own.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/**
 * An ability of a Pokémon. The battle calls each hook at its moment; every hook leaves the battle
 * as it is unless the ability gives it a meaning.
 */
public interface Ability extends ITranslatable {

    /** The ability's name as registered, e.g. "SwiftSwim". */
    String getName();


    /**
     * Matches by class, so an instance of a subclass of the given class also counts; unlike the
     * checks below, getName plays no part.
     */
    default boolean isAbility(Class<? extends Ability> abilityClass) {
        return abilityClass.isInstance(this);
    }

    /**
     * Matches by registered name, not by identity, so a fresh instance from getNewInstance still
     * matches the shared one; a null argument never matches.
     */
    default boolean isAbility(Ability ability) {
        return ability != null && getName().equals(ability.getName());
    }

    /**
     * isInitialized is checked first, so getValueUnsafe is only reached for a value that reports
     * itself initialized; an uninitialized value never matches, whatever name it holds.
     */
    default boolean isAbility(RegistryValue<Ability> ability) {
        return ability.isInitialized() && isAbility(ability.getValueUnsafe());
    }

    /** Whether every Pokémon with this ability needs its own instance because the ability keeps state. */
    default boolean needNewInstance() {
        // The default marks the ability as stateless, which lets getNewInstance hand back a shared
        // instance.
        return false;
    }

    /** A fresh instance for a Pokémon, or this shared one for a stateless ability. */
    Ability getNewInstance();

    /**
     * Each flag below defaults to true, so the ability takes part in the named effect; an ability
     * opts out of one, such as being copied or swapped, by overriding it to return false.
     */
    default boolean canBeIgnored() { return true; }
    default boolean canBeCopied() { return true; }
    default boolean canBeRoleplayed() { return true; }
    default boolean canBeTraced() { return true; }
    default boolean canBeReceived() { return true; }
    default boolean canBeEntrained() { return true; }
    default boolean canBeSwapped() { return true; }
    default boolean canBeDisabled() { return true; }
    default boolean canBeReplaced() { return true; }
    default boolean worksWithTransformedPokemon() { return true; }
    default boolean canPerish() { return true; }

    /**
     * Event hooks do nothing by default, so only abilities that react to an event need to override
     * them.
     */
    default void applySwitchInEffect(PixelmonWrapper newPokemon) {}
    default void applySwitchOutEffect(PixelmonWrapper oldPokemon) {}
    default void applyPostSwitchEffect(PixelmonWrapper newPokemon) {}
    default void applyAllySwitchInEffect(PixelmonWrapper pw, PixelmonWrapper switched) {}
    default void applyStartOfTurnEffect(PixelmonWrapper pw) {}
    /** Runs for the Pokémon at the end of each turn. */
    default void applyRepeatedEffect(PixelmonWrapper pokemon) {}
    default void onEndOfTurn(PixelmonWrapper user) {}
    default void applyEndOfBattleEffect(PixelmonWrapper pokemon) {}
    default void applyTerastalEffect(PixelmonWrapper abilityUser) {}
    default void startMove(PixelmonWrapper pokemon) {}
    default void onAbilityLost(PixelmonWrapper pw) {}
    /**
     * The weather here and the terrain in the next hook are nullable, so a handler must allow for
     * a null argument.
     */
    default void onWeatherChange(PixelmonWrapper pw, @Nullable Weather weather) {}
    default void onTerrainSwitch(BattleController bc, PixelmonWrapper user, @Nullable Terrain terrain) {}
    default void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {}
    default void onAllyFaint(PixelmonWrapper pw, PixelmonWrapper fainted, PixelmonWrapper source) {}
    default void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {}
    /** Runs after the Pokémon was given a status by the user. */
    default void onStatusAdded(PixelmonWrapper pokemon, PixelmonWrapper user, com.pixelmonmod.pixelmon.battles.status.StatusBase status) {}
    default void onItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper consumer, HeldItem heldItem) {}

    /**
     * Stat hooks receive the stats array and return the one to use; the default hands back the
     * same array, so an override may change that array in place or return a new one.
     */
    default int[] modifyStats(PixelmonWrapper user, int[] stats) { return stats; }
    default int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) { return stats; }
    /**
     * Power and accuracy travel as a two-element array, power first, as the default builds it:
     * power 90 and accuracy 100 give {90, 100}; an override must keep that length and order.
     */
    default int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) { return new int[]{power, accuracy}; }
    default int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) { return new int[]{power, accuracy}; }
    /**
     * Damage hooks return the damage to use; the default returns its input, so 57 damage stays 57
     * when the ability has no effect.
     */
    default int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) { return damage; }
    /**
     * Both the attack and the source ability are nullable here, so damage that comes from neither
     * a move nor an ability passes through this hook too.
     */
    default int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, DamageTypeEnum type, @Nullable Attack attack, @Nullable Ability ability) { return damage; }
    default int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a) { return damage; }
    /**
     * Effectiveness is a multiplier; returning currentEffectiveness unchanged, for example 2.0,
     * keeps the result computed before this hook.
     */
    default double modifyTypeEffectivenessTarget(PixelmonWrapper attackUser, PixelmonWrapper target, List<Holder<Type>> targetEffectiveTypes, double currentEffectiveness) { return currentEffectiveness; }
    default double modifyStab(PixelmonWrapper user, double stab) { return stab; }
    default double preProcessAttackStatBeforeDamageCalc(PixelmonWrapper attacker, double attackStat) { return attackStat; }
    /**
     * The MutableBoolean is an extra output an override may set alongside the returned priority;
     * the default neither reads nor sets it.
     */
    default float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) { return priority; }
    /** The factor on the chance of the secondary effects of the user's moves (2 for Serene Grace). */
    default float modifyEffectChance(PixelmonWrapper user) { return 1f; }
    /**
     * Returns the amount of healing to apply; the default keeps it, so a heal of 30 stays 30.
     */
    default int onHealed(PixelmonWrapper pw, int heal) { return heal; }

    /**
     * Permission checks default to true, allowing the status, stat change or attack; an ability
     * blocks one by returning false.
     */
    default boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) { return true; }
    default boolean allowsStatusOpponent(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) { return true; }
    /** Whether the Pokémon lets the status onto the target, an ally of its (Aroma Veil). */
    default boolean allowsStatusTeammate(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) { return true; }
    default boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect e) { return true; }
    default boolean allowsStatChangeTeammate(PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user, StatsEffect e) { return true; }
    default boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) { return true; }
    default boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) { return true; }
    /**
     * Unlike the checks around it, this returns nothing and so cannot allow or block anything; the
     * default does nothing.
     */
    default void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {}
    /**
     * Unlike the permission checks above, these three default to false, so their effect applies
     * only for an ability that overrides them.
     */
    default boolean alwaysConsideredDamaged(PixelmonWrapper pw) { return false; }
    /** Whether the holder keeps the opponent from switching out (Shadow Tag, Magnet Pull). */
    default boolean stopsSwitching(PixelmonWrapper user, PixelmonWrapper opponent) { return false; }
    /** The damage an ally of the holder takes, changed (Friend Guard). */
    default int modifyDamageTeammate(int damage, PixelmonWrapper pokemon, PixelmonWrapper opponent, Attack attack) { return damage; }
    default boolean preventsItemRemoval(PixelmonWrapper pw, PixelmonWrapper user) { return false; }

    /**
     * Reaction hooks around moves, contact, damage and stat changes; each does nothing by default.
     */
    default void preProcessAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {}
    default void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {}
    default void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {}
    default void tookDamageTargetAfterMoveLate(PixelmonWrapper user, PixelmonWrapper target) {}
    default void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack a, int damage, DamageTypeEnum damageType) {}
    default void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {}
    default void applyEffectOnContactUser(PixelmonWrapper user, PixelmonWrapper target) {}
    default void applyEffectOnStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {}
    default void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {}
    /**
     * The ability user, the cause and the affected Pokémon are passed separately, so a handler can
     * tell who caused the drop and whom it hit.
     */
    default void onStatDecrease(PixelmonWrapper abilityUser, PixelmonWrapper cause, PixelmonWrapper affected, int amount, BattleStatsType stat) {}
}
