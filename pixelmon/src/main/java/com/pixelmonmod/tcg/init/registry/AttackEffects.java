/*
 * Defines the attack effect types as constants, each built by named() from a fixed id string. Each
 * type's codec is MapCodec.unit, which reads no fields and yields the one Named instance made with
 * that id, and writes no fields when encoding. A card that names one of these effects therefore
 * cannot pass it parameters, and any extra fields it gives are not read. Decoded Named values are
 * told apart only by their id.
 */
package com.pixelmonmod.tcg.init.registry;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.tcg.duel.attack.AttackEffectType;

/**
 * The attack effect types the attack effect registry holds. A card names one of these by its id;
 * each takes no parameters, so its codec gives back the effect's own id.
 */
public class AttackEffects {
    /**
     * The id strings are stored exactly as written; named() does not check them, so a typo here
     * becomes the id that decoded effects carry.
     */
    public static final AttackEffectType<Named> ATTACH_DISCARD = named("attach_discard");
    public static final AttackEffectType<Named> BENCH_DAMAGE_OPPONENT_SELECTION = named("bench_damage_opponent_selection");
    public static final AttackEffectType<Named> CHAIN_LIGHTNING = named("chain_lightning");
    public static final AttackEffectType<Named> CHANGE_RESISTANCE = named("change_resistance");
    public static final AttackEffectType<Named> CHANGE_WEAKNESS = named("change_weakness");
    public static final AttackEffectType<Named> CONDITION = named("condition");
    public static final AttackEffectType<Named> DAMAGE_BONUS = named("damage_bonus");
    public static final AttackEffectType<Named> DAMAGE_EFFECT = named("damage_effect");
    public static final AttackEffectType<Named> DESTINY_BOND = named("destiny_bond");
    public static final AttackEffectType<Named> DEVOLVE = named("devolve");
    public static final AttackEffectType<Named> DISABLE_ATTACK = named("disable_attack");
    public static final AttackEffectType<Named> DISABLE_CARD = named("disable_card");
    public static final AttackEffectType<Named> DISCARD_ATTACHMENT = named("discard_attachment");
    public static final AttackEffectType<Named> DRAW_CARD = named("draw_card");
    public static final AttackEffectType<Named> DREAM_EATER = named("dream_eater");
    public static final AttackEffectType<Named> FIND_POKEMON = named("find_pokemon");
    public static final AttackEffectType<Named> FLIPS_MULTIPLY = named("flips_multiply");
    public static final AttackEffectType<Named> HARDEN = named("harden");
    /**
     * "heal" is also a power effect id, but there it lives in a different Named record class.
     */
    public static final AttackEffectType<Named> HEAL = named("heal");
    public static final AttackEffectType<Named> HURRICANE = named("hurricane");
    public static final AttackEffectType<Named> IGNORE_STATS = named("ignore_stats");
    public static final AttackEffectType<Named> IMMUNE = named("immune");
    public static final AttackEffectType<Named> LEECH_SEED = named("leech_seed");
    public static final AttackEffectType<Named> METRONOME = named("metronome");
    public static final AttackEffectType<Named> MIRROR_MOVE = named("mirror_move");
    public static final AttackEffectType<Named> MISSED = named("missed");
    public static final AttackEffectType<Named> PROPHECY = named("prophecy");
    public static final AttackEffectType<Named> REDUCE_DAMAGE = named("reduce_damage");
    public static final AttackEffectType<Named> SAND_ATTACK = named("sand_attack");
    public static final AttackEffectType<Named> SEARCH_DISCARD = named("search_discard");
    public static final AttackEffectType<Named> SEARCH_DISCARD_WITH_ENERGY_COST_EFFECT = named("search_discard_with_energy_cost_effect");
    public static final AttackEffectType<Named> SUPER_FANG = named("super_fang");
    public static final AttackEffectType<Named> SWITCH_POKEMON = named("switch_pokemon");
    public static final AttackEffectType<Named> SWORDS_DANCE = named("swords_dance");
    public static final AttackEffectType<Named> THUNDERSTORM = named("thunderstorm");
    /**
     * Records compare by class as well as components, so this AttackEffects.Named never equals a
     * PowerEffects.Named with the same "unimplemented" id.
     */
    public static final AttackEffectType<Named> UNIMPLEMENTED = named("unimplemented");
    public static final AttackEffectType<Named> WILDFIRE = named("wildfire");

    /**
     * An effect without parameters, known by its id.
     */
    public record Named(String id) {
    }

    /**
     * Makes a new type object on each call, so every constant is its own type instance even where
     * two ids might match.
     */
    private static AttackEffectType<Named> named(String id) {
        // The unit codec ignores its input map: decoding succeeds on any map and returns this
        // single Named value, and encoding adds nothing.
        return new AttackEffectType<>(MapCodec.unit(new Named(id)));
    }
}
