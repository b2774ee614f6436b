/*
 * Defines the power effect types as constants, each made by named() from a fixed id string. The
 * codec of every type is MapCodec.unit, which always returns the same Named instance without
 * reading any field and writes no field when encoding. So a card naming a power effect gives it no
 * parameters; extra fields on that entry are not read. Two decoded values are equal exactly when
 * their ids match, since Named is a record.
 */
package com.pixelmonmod.tcg.init.registry;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.tcg.duel.PowerEffectType;

/**
 * The power effect types the power effect registry holds. A card names one of these by its id;
 * each takes no parameters, so its codec gives back the effect's own id.
 */
public class PowerEffects {
    /**
     * Each id is a plain lowercase string kept exactly as written; nothing compares it against the
     * constant's field name.
     */
    public static final PowerEffectType<Named> BOUNCE = named("bounce");
    public static final PowerEffectType<Named> BUZZAP = named("buzzap");
    public static final PowerEffectType<Named> CURSE = named("curse");
    public static final PowerEffectType<Named> DAMAGE_SWAP = named("damage_swap");
    public static final PowerEffectType<Named> DAMAGE_SWAP_ENEMY = named("damage_swap_enemy");
    public static final PowerEffectType<Named> DAMAGE_SWAP_TO_SELF_ONLY = named("damage_swap_to_self_only");
    public static final PowerEffectType<Named> DISABLE_EVOLUTION = named("disable_evolution");
    public static final PowerEffectType<Named> ENERGY_BURN = named("energy_burn");
    public static final PowerEffectType<Named> ENERGY_TRANSFER = named("energy_transfer");
    public static final PowerEffectType<Named> EVOLUTIONARY_LIGHT = named("evolutionary_light");
    public static final PowerEffectType<Named> FINAL_BEAM = named("final_beam");
    public static final PowerEffectType<Named> FLIP_TO_EVADE = named("flip_to_evade");
    public static final PowerEffectType<Named> FRENZY = named("frenzy");
    public static final PowerEffectType<Named> GATHER_FIRE = named("gather_fire");
    public static final PowerEffectType<Named> HALF_DAMAGE = named("half_damage");
    public static final PowerEffectType<Named> HAY_FEVER = named("hay_fever");
    /**
     * "heal" also exists among the attack effects, but as an AttackEffects.Named, which is a
     * different record class and so never equal to this one.
     */
    public static final PowerEffectType<Named> HEAL = named("heal");
    public static final PowerEffectType<Named> INVISIBLE_WALL = named("invisible_wall");
    public static final PowerEffectType<Named> LONG_DISTANCE_HYPNOSIS = named("long_distance_hypnosis");
    public static final PowerEffectType<Named> MATTER_EXCHANGE = named("matter_exchange");
    public static final PowerEffectType<Named> PEEK = named("peek");
    public static final PowerEffectType<Named> POLLEN_STENCH = named("pollen_stench");
    public static final PowerEffectType<Named> PREHISTORIC_POWER = named("prehistoric_power");
    public static final PowerEffectType<Named> RAIN_DANCE = named("rain_dance");
    public static final PowerEffectType<Named> REEL_IN = named("reel_in");
    public static final PowerEffectType<Named> REVEAL_HAND = named("reveal_hand");
    public static final PowerEffectType<Named> RETREAT_AID = named("retreat_aid");
    public static final PowerEffectType<Named> SHIFT = named("shift");
    public static final PowerEffectType<Named> SINKHOLE = named("sinkhole");
    public static final PowerEffectType<Named> SNEAK_ATTACK = named("sneak_attack");
    public static final PowerEffectType<Named> SPECIAL_DELIVERY = named("special_delivery");
    public static final PowerEffectType<Named> STEP_IN = named("step_in");
    public static final PowerEffectType<Named> STICKY_GOO = named("sticky_goo");
    public static final PowerEffectType<Named> STRIKES_BACK = named("strikes_back");
    public static final PowerEffectType<Named> SUMMON_MINIONS = named("summon_minions");
    public static final PowerEffectType<Named> THICK_SKINNED = named("thick_skinned");
    public static final PowerEffectType<Named> TOXIC_GAS = named("toxic_gas");
    public static final PowerEffectType<Named> TRANSFORM = named("transform");
    public static final PowerEffectType<Named> TRANSPARENCY = named("transparency");
    public static final PowerEffectType<Named> TRICKERY = named("trickery");
    /**
     * "unimplemented" appears among the attack effects too; the same class rule keeps the two
     * values unequal.
     */
    public static final PowerEffectType<Named> UNIMPLEMENTED = named("unimplemented");

    /**
     * An effect without parameters, known by its id.
     */
    public record Named(String id) {
    }

    /**
     * Each call builds a new type object, so every constant is a distinct instance even if two ids
     * were the same.
     */
    private static PowerEffectType<Named> named(String id) {
        // Decoding with the unit codec cannot fail on a map's contents and always gives this one
        // Named value.
        return new PowerEffectType<>(MapCodec.unit(new Named(id)));
    }
}
