/*
 * Declares the trainer effect types as constants, each built by named from a fixed id string.
 * MapCodec.unit reads no fields when decoding and writes none when encoding. The Named value a
 * type yields is therefore always the one fixed here, never one taken from data. Because Named is
 * a record, two types built from the same id would hold equal Named values while remaining
 * distinct TrainerEffectType objects.
 */
package com.pixelmonmod.tcg.init.registry;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.tcg.duel.TrainerEffectType;

/**
 * The trainer effect types the trainer effect registry holds. A card names one of these by its id;
 * each takes no parameters, so its codec gives back the effect's own id.
 */
public class TrainerEffects {
    /**
     * Each field gets its own TrainerEffectType instance, created when the class loads, with its
     * id written in lower snake case.
     */
    public static final TrainerEffectType<Named> BILL = named("bill");
    public static final TrainerEffectType<Named> CLEFAIRY_DOLL = named("clefairy_doll");
    public static final TrainerEffectType<Named> COMPUTER_SEARCH = named("computer_search");
    public static final TrainerEffectType<Named> DEFENDER = named("defender");
    public static final TrainerEffectType<Named> DEVOLUTION_SPRAY = named("devolution_spray");
    public static final TrainerEffectType<Named> ENERGY_REMOVAL = named("energy_removal");
    public static final TrainerEffectType<Named> ENERGY_RETRIEVAL = named("energy_retrieval");
    public static final TrainerEffectType<Named> ENERGY_SEARCH = named("energy_search");
    public static final TrainerEffectType<Named> FULL_HEAL = named("full_heal");
    public static final TrainerEffectType<Named> GAMBLER = named("gambler");
    public static final TrainerEffectType<Named> GUST_OF_WIND = named("gust_of_wind");
    public static final TrainerEffectType<Named> IMPOSTER_PROF_OAK = named("imposter_prof_oak");
    public static final TrainerEffectType<Named> ITEM_FINDER = named("item_finder");
    public static final TrainerEffectType<Named> LASS = named("lass");
    public static final TrainerEffectType<Named> MAINTENANCE = named("maintenance");
    public static final TrainerEffectType<Named> MR_FUJI = named("mr_fuji");
    public static final TrainerEffectType<Named> MYSTERIOUS_FOSSIL = named("mysterious_fossil");
    public static final TrainerEffectType<Named> PLUS_POWER = named("plus_power");
    public static final TrainerEffectType<Named> POKE_BALL = named("poke_ball");
    public static final TrainerEffectType<Named> POKEDEX = named("pokedex");
    public static final TrainerEffectType<Named> POKE_FLUTE = named("poke_flute");
    public static final TrainerEffectType<Named> POKEMON_BREEDER = named("pokemon_breeder");
    public static final TrainerEffectType<Named> POKEMON_CENTER = named("pokemon_center");
    public static final TrainerEffectType<Named> POKEMON_TRADER = named("pokemon_trader");
    public static final TrainerEffectType<Named> POTION = named("potion");
    public static final TrainerEffectType<Named> PROF_OAK = named("prof_oak");
    public static final TrainerEffectType<Named> RECYCLE = named("recycle");
    public static final TrainerEffectType<Named> REVIVE = named("revive");
    public static final TrainerEffectType<Named> SCOOP_UP = named("scoop_up");
    public static final TrainerEffectType<Named> SUPER_ENERGY_REMOVAL = named("super_energy_removal");
    public static final TrainerEffectType<Named> SUPER_POTION = named("super_potion");
    public static final TrainerEffectType<Named> SWITCH = named("switch");
    public static final TrainerEffectType<Named> UNIMPLEMENTED = named("unimplemented");

    /**
     * An effect without parameters, known by its id.
     */
    public record Named(String id) {
    }

    /**
     * Wraps a single Named instance in a unit codec, so every decode through that type returns
     * this same instance. For example, named("bill") always decodes to Named[id=bill], whatever
     * input it is given.
     */
    private static TrainerEffectType<Named> named(String id) {
        return new TrainerEffectType<>(MapCodec.unit(new Named(id)));
    }
}
