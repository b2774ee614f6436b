/*
 * Sets up the TCG registries on the NeoForge mod event bus. Nine registry keys are declared. Three
 * of them, for attack, trainer and power effect types, are built in code when NewRegistryEvent
 * fires and are filled with fixed entries when RegisterEvent fires later, so the registry objects
 * exist before anything is added. The other six cover rarities, sets, cards, theme decks, coins
 * and card backs; they are declared as data-pack registries whose entries come from data packs and
 * are parsed with the given codecs. Key holder classes such as TCGImmutableCards and ThemeDecks
 * build entry keys from these registry keys.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.CardRarity;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.duel.PowerEffectType;
import com.pixelmonmod.tcg.duel.TrainerEffectType;
import com.pixelmonmod.tcg.duel.attack.AttackEffectType;
import com.pixelmonmod.tcg.duel.attack.effects.AcidEffect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

@EventBusSubscriber(modid = "tcg", bus = EventBusSubscriber.Bus.MOD)
public class TCGRegistry {

    /**
     * This is the largest numeric id the effect-type registries may hand out: 2147483646, one
     * below Integer.MAX_VALUE. makeRegistry applies it to every builder, and all three code-built
     * registries go through makeRegistry.
     */
    private static final int MAX_VARINT = Integer.MAX_VALUE - 1;

    /**
     * Each registry key is an id in the tcg namespace, and the path, such as card/rarity, tells
     * the registries apart. A key is the handle used both to create or declare its registry and to
     * build keys for that registry's entries; TCGImmutableCards uses CARD_REGISTRY and ThemeDecks
     * uses THEME_DECK_REGISTRY this way.
     */
    public static ResourceKey<Registry<CardRarity>> CARD_RARITY_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "card/rarity"));
    public static ResourceKey<Registry<CardSet>> CARD_SET_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "card/set"));
    public static ResourceKey<Registry<AttackEffectType<?>>> ATTACK_EFFECT_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "attack_effect"));
    public static ResourceKey<Registry<TrainerEffectType<?>>> TRAINER_EFFECT_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "trainer_effect"));
    public static ResourceKey<Registry<PowerEffectType<?>>> POWER_EFFECT_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "power_effect"));
    public static ResourceKey<Registry<ImmutableCard>> CARD_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "card/card"));
    public static ResourceKey<Registry<ThemeDeck>> THEME_DECK_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "theme_deck"));
    public static ResourceKey<Registry<Coin>> COIN_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "coin"));
    public static ResourceKey<Registry<CardBack>> CARD_BACK_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("tcg", "card/back"));

    /**
     * These hold the three code-built registries. They are null until onRegistry runs, so code
     * that reads them before NewRegistryEvent fires gets null. The six data-pack registries have
     * no field here and are reached through their keys.
     */
    public static Registry<AttackEffectType<?>> attackEffectRegistry;
    public static Registry<TrainerEffectType<?>> trainerEffectRegistry;
    public static Registry<PowerEffectType<?>> powerEffectRegistry;

    /**
     * NewRegistryEvent.create registers each builder with NeoForge and returns the registry that
     * onRegister will later fill, which is kept in the fields above. Creating the registries here
     * is what lets onRegister target the same keys, since RegisterEvent only fires for registries
     * that exist.
     */
    @SubscribeEvent
    public static void onRegistry(NewRegistryEvent event) {
        attackEffectRegistry = event.create(makeRegistry(ATTACK_EFFECT_REGISTRY));
        trainerEffectRegistry = event.create(makeRegistry(TRAINER_EFFECT_REGISTRY));
        powerEffectRegistry = event.create(makeRegistry(POWER_EFFECT_REGISTRY));
    }

    /**
     * Every effect-type registry gets the same settings: its key plus the MAX_VARINT id cap. The
     * generic T ties the builder's element type to the key's, so a key for one registry cannot
     * yield a builder of another type.
     */
    private static <T> RegistryBuilder<T> makeRegistry(ResourceKey<? extends Registry<T>> key) {
        return new RegistryBuilder<>(key).maxId(MAX_VARINT);
    }

    /**
     * Declares six registries whose entries are loaded from data packs rather than registered in
     * code. Each call passes the key, the codec used to parse the data-pack files, and a network
     * codec. A non-null network codec makes the registry sync from server to client, and because
     * the same codec is used for both here, clients receive entries in the same shape as the
     * files.
     */
    @SubscribeEvent
    public static void onDatapackRegistry(DataPackRegistryEvent.NewRegistry event) {
        event.dataPackRegistry(CARD_RARITY_REGISTRY, CardRarity.CODEC, CardRarity.CODEC);
        event.dataPackRegistry(CARD_SET_REGISTRY, CardSet.CODEC, CardSet.CODEC);
        // Cards use ImmutableCard.DIRECT_CODEC, the full-entry codec, for both parsing and
        // syncing, while the other registries use their type's CODEC.
        event.dataPackRegistry(CARD_REGISTRY, ImmutableCard.DIRECT_CODEC, ImmutableCard.DIRECT_CODEC);
        event.dataPackRegistry(THEME_DECK_REGISTRY, ThemeDeck.CODEC, ThemeDeck.CODEC);
        event.dataPackRegistry(COIN_REGISTRY, Coin.CODEC, Coin.CODEC);
        event.dataPackRegistry(CARD_BACK_REGISTRY, CardBack.CODEC, CardBack.CODEC);
    }

    /**
     * RegisterEvent fires once per registry, and event.register runs its lambda only when the
     * event is for the matching key, so each block below fills just its own registry. Registering
     * the same id or the same object twice within one block fails. The same id in two different
     * registries, as with heal and unimplemented, is allowed because ids only need to be unique
     * within a registry.
     */
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(ATTACK_EFFECT_REGISTRY, helper -> {
            // Unlike the other attack entries, acid's type is built in place from AcidEffect.CODEC
            // instead of being read from an AttackEffects constant. The new object is stored
            // nowhere else, so code that needs this exact instance must fetch it from
            // attackEffectRegistry by its id.
            helper.register(ResourceLocationHelper.tcg("acid"), new AttackEffectType<>(AcidEffect.CODEC));
            helper.register(ResourceLocationHelper.tcg("attach_discard"), AttackEffects.ATTACH_DISCARD);
            helper.register(ResourceLocationHelper.tcg("bench_damage_opponent_selection"), AttackEffects.BENCH_DAMAGE_OPPONENT_SELECTION);
            helper.register(ResourceLocationHelper.tcg("chain_lightning"), AttackEffects.CHAIN_LIGHTNING);
            helper.register(ResourceLocationHelper.tcg("change_resistance"), AttackEffects.CHANGE_RESISTANCE);
            helper.register(ResourceLocationHelper.tcg("change_weakness"), AttackEffects.CHANGE_WEAKNESS);
            helper.register(ResourceLocationHelper.tcg("condition"), AttackEffects.CONDITION);
            helper.register(ResourceLocationHelper.tcg("damage_bonus"), AttackEffects.DAMAGE_BONUS);
            helper.register(ResourceLocationHelper.tcg("damage_effect"), AttackEffects.DAMAGE_EFFECT);
            helper.register(ResourceLocationHelper.tcg("destiny_bond"), AttackEffects.DESTINY_BOND);
            helper.register(ResourceLocationHelper.tcg("devolve"), AttackEffects.DEVOLVE);
            helper.register(ResourceLocationHelper.tcg("disable_attack"), AttackEffects.DISABLE_ATTACK);
            helper.register(ResourceLocationHelper.tcg("disable_card"), AttackEffects.DISABLE_CARD);
            helper.register(ResourceLocationHelper.tcg("discard_attachment"), AttackEffects.DISCARD_ATTACHMENT);
            helper.register(ResourceLocationHelper.tcg("draw_card"), AttackEffects.DRAW_CARD);
            helper.register(ResourceLocationHelper.tcg("dream_eater"), AttackEffects.DREAM_EATER);
            helper.register(ResourceLocationHelper.tcg("find_pokemon"), AttackEffects.FIND_POKEMON);
            helper.register(ResourceLocationHelper.tcg("flips_multiply"), AttackEffects.FLIPS_MULTIPLY);
            helper.register(ResourceLocationHelper.tcg("harden"), AttackEffects.HARDEN);
            helper.register(ResourceLocationHelper.tcg("heal"), AttackEffects.HEAL);
            helper.register(ResourceLocationHelper.tcg("hurricane"), AttackEffects.HURRICANE);
            helper.register(ResourceLocationHelper.tcg("ignore_stats"), AttackEffects.IGNORE_STATS);
            helper.register(ResourceLocationHelper.tcg("immune"), AttackEffects.IMMUNE);
            helper.register(ResourceLocationHelper.tcg("leech_seed"), AttackEffects.LEECH_SEED);
            helper.register(ResourceLocationHelper.tcg("metronome"), AttackEffects.METRONOME);
            helper.register(ResourceLocationHelper.tcg("mirror_move"), AttackEffects.MIRROR_MOVE);
            helper.register(ResourceLocationHelper.tcg("missed"), AttackEffects.MISSED);
            helper.register(ResourceLocationHelper.tcg("prophecy"), AttackEffects.PROPHECY);
            helper.register(ResourceLocationHelper.tcg("reduce_damage"), AttackEffects.REDUCE_DAMAGE);
            helper.register(ResourceLocationHelper.tcg("sand_attack"), AttackEffects.SAND_ATTACK);
            helper.register(ResourceLocationHelper.tcg("search_discard"), AttackEffects.SEARCH_DISCARD);
            helper.register(ResourceLocationHelper.tcg("search_discard_with_energy_cost_effect"), AttackEffects.SEARCH_DISCARD_WITH_ENERGY_COST_EFFECT);
            helper.register(ResourceLocationHelper.tcg("super_fang"), AttackEffects.SUPER_FANG);
            helper.register(ResourceLocationHelper.tcg("switch_pokemon"), AttackEffects.SWITCH_POKEMON);
            helper.register(ResourceLocationHelper.tcg("swords_dance"), AttackEffects.SWORDS_DANCE);
            helper.register(ResourceLocationHelper.tcg("thunderstorm"), AttackEffects.THUNDERSTORM);
            // The unimplemented path is registered in all three effect registries, and each one
            // points to its own constant from the matching effects class.
            helper.register(ResourceLocationHelper.tcg("unimplemented"), AttackEffects.UNIMPLEMENTED);
            helper.register(ResourceLocationHelper.tcg("wildfire"), AttackEffects.WILDFIRE);
        });
        // Trainer effect types all come from TrainerEffects constants. Adding a trainer effect
        // means adding a constant there and a register line here with an id not yet used in this
        // block.
        event.register(TRAINER_EFFECT_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.tcg("bill"), TrainerEffects.BILL);
            helper.register(ResourceLocationHelper.tcg("clefairy_doll"), TrainerEffects.CLEFAIRY_DOLL);
            helper.register(ResourceLocationHelper.tcg("computer_search"), TrainerEffects.COMPUTER_SEARCH);
            helper.register(ResourceLocationHelper.tcg("defender"), TrainerEffects.DEFENDER);
            helper.register(ResourceLocationHelper.tcg("devolution_spray"), TrainerEffects.DEVOLUTION_SPRAY);
            helper.register(ResourceLocationHelper.tcg("energy_removal"), TrainerEffects.ENERGY_REMOVAL);
            helper.register(ResourceLocationHelper.tcg("energy_retrieval"), TrainerEffects.ENERGY_RETRIEVAL);
            helper.register(ResourceLocationHelper.tcg("energy_search"), TrainerEffects.ENERGY_SEARCH);
            helper.register(ResourceLocationHelper.tcg("full_heal"), TrainerEffects.FULL_HEAL);
            helper.register(ResourceLocationHelper.tcg("gambler"), TrainerEffects.GAMBLER);
            helper.register(ResourceLocationHelper.tcg("gust_of_wind"), TrainerEffects.GUST_OF_WIND);
            helper.register(ResourceLocationHelper.tcg("imposter_prof_oak"), TrainerEffects.IMPOSTER_PROF_OAK);
            helper.register(ResourceLocationHelper.tcg("item_finder"), TrainerEffects.ITEM_FINDER);
            helper.register(ResourceLocationHelper.tcg("lass"), TrainerEffects.LASS);
            helper.register(ResourceLocationHelper.tcg("maintenance"), TrainerEffects.MAINTENANCE);
            helper.register(ResourceLocationHelper.tcg("mr_fuji"), TrainerEffects.MR_FUJI);
            helper.register(ResourceLocationHelper.tcg("mysterious_fossil"), TrainerEffects.MYSTERIOUS_FOSSIL);
            helper.register(ResourceLocationHelper.tcg("plus_power"), TrainerEffects.PLUS_POWER);
            helper.register(ResourceLocationHelper.tcg("poke_ball"), TrainerEffects.POKE_BALL);
            helper.register(ResourceLocationHelper.tcg("pokedex"), TrainerEffects.POKEDEX);
            helper.register(ResourceLocationHelper.tcg("poke_flute"), TrainerEffects.POKE_FLUTE);
            helper.register(ResourceLocationHelper.tcg("pokemon_breeder"), TrainerEffects.POKEMON_BREEDER);
            helper.register(ResourceLocationHelper.tcg("pokemon_center"), TrainerEffects.POKEMON_CENTER);
            helper.register(ResourceLocationHelper.tcg("pokemon_trader"), TrainerEffects.POKEMON_TRADER);
            helper.register(ResourceLocationHelper.tcg("potion"), TrainerEffects.POTION);
            helper.register(ResourceLocationHelper.tcg("prof_oak"), TrainerEffects.PROF_OAK);
            helper.register(ResourceLocationHelper.tcg("recycle"), TrainerEffects.RECYCLE);
            helper.register(ResourceLocationHelper.tcg("revive"), TrainerEffects.REVIVE);
            helper.register(ResourceLocationHelper.tcg("scoop_up"), TrainerEffects.SCOOP_UP);
            helper.register(ResourceLocationHelper.tcg("super_energy_removal"), TrainerEffects.SUPER_ENERGY_REMOVAL);
            helper.register(ResourceLocationHelper.tcg("super_potion"), TrainerEffects.SUPER_POTION);
            helper.register(ResourceLocationHelper.tcg("switch"), TrainerEffects.SWITCH);
            helper.register(ResourceLocationHelper.tcg("unimplemented"), TrainerEffects.UNIMPLEMENTED);
        });
        // Power effect types come from PowerEffects constants and go into the registry that
        // onRegistry created from POWER_EFFECT_REGISTRY.
        event.register(POWER_EFFECT_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.tcg("bounce"), PowerEffects.BOUNCE);
            helper.register(ResourceLocationHelper.tcg("buzzap"), PowerEffects.BUZZAP);
            helper.register(ResourceLocationHelper.tcg("curse"), PowerEffects.CURSE);
            helper.register(ResourceLocationHelper.tcg("damage_swap"), PowerEffects.DAMAGE_SWAP);
            helper.register(ResourceLocationHelper.tcg("damage_swap_enemy"), PowerEffects.DAMAGE_SWAP_ENEMY);
            helper.register(ResourceLocationHelper.tcg("damage_swap_to_self_only"), PowerEffects.DAMAGE_SWAP_TO_SELF_ONLY);
            helper.register(ResourceLocationHelper.tcg("disable_evolution"), PowerEffects.DISABLE_EVOLUTION);
            helper.register(ResourceLocationHelper.tcg("energy_burn"), PowerEffects.ENERGY_BURN);
            helper.register(ResourceLocationHelper.tcg("energy_transfer"), PowerEffects.ENERGY_TRANSFER);
            helper.register(ResourceLocationHelper.tcg("evolutionary_light"), PowerEffects.EVOLUTIONARY_LIGHT);
            helper.register(ResourceLocationHelper.tcg("final_beam"), PowerEffects.FINAL_BEAM);
            helper.register(ResourceLocationHelper.tcg("flip_to_evade"), PowerEffects.FLIP_TO_EVADE);
            helper.register(ResourceLocationHelper.tcg("frenzy"), PowerEffects.FRENZY);
            helper.register(ResourceLocationHelper.tcg("gather_fire"), PowerEffects.GATHER_FIRE);
            helper.register(ResourceLocationHelper.tcg("half_damage"), PowerEffects.HALF_DAMAGE);
            helper.register(ResourceLocationHelper.tcg("hay_fever"), PowerEffects.HAY_FEVER);
            // This heal is a separate entry from the attack heal: the id path is the same, but the
            // registry differs and the value is a PowerEffects constant.
            helper.register(ResourceLocationHelper.tcg("heal"), PowerEffects.HEAL);
            helper.register(ResourceLocationHelper.tcg("invisible_wall"), PowerEffects.INVISIBLE_WALL);
            helper.register(ResourceLocationHelper.tcg("long_distance_hypnosis"), PowerEffects.LONG_DISTANCE_HYPNOSIS);
            helper.register(ResourceLocationHelper.tcg("matter_exchange"), PowerEffects.MATTER_EXCHANGE);
            helper.register(ResourceLocationHelper.tcg("peek"), PowerEffects.PEEK);
            helper.register(ResourceLocationHelper.tcg("pollen_stench"), PowerEffects.POLLEN_STENCH);
            helper.register(ResourceLocationHelper.tcg("prehistoric_power"), PowerEffects.PREHISTORIC_POWER);
            helper.register(ResourceLocationHelper.tcg("rain_dance"), PowerEffects.RAIN_DANCE);
            helper.register(ResourceLocationHelper.tcg("reel_in"), PowerEffects.REEL_IN);
            helper.register(ResourceLocationHelper.tcg("reveal_hand"), PowerEffects.REVEAL_HAND);
            helper.register(ResourceLocationHelper.tcg("retreat_aid"), PowerEffects.RETREAT_AID);
            helper.register(ResourceLocationHelper.tcg("shift"), PowerEffects.SHIFT);
            helper.register(ResourceLocationHelper.tcg("sinkhole"), PowerEffects.SINKHOLE);
            helper.register(ResourceLocationHelper.tcg("sneak_attack"), PowerEffects.SNEAK_ATTACK);
            helper.register(ResourceLocationHelper.tcg("special_delivery"), PowerEffects.SPECIAL_DELIVERY);
            helper.register(ResourceLocationHelper.tcg("step_in"), PowerEffects.STEP_IN);
            helper.register(ResourceLocationHelper.tcg("sticky_goo"), PowerEffects.STICKY_GOO);
            helper.register(ResourceLocationHelper.tcg("strikes_back"), PowerEffects.STRIKES_BACK);
            helper.register(ResourceLocationHelper.tcg("summon_minions"), PowerEffects.SUMMON_MINIONS);
            helper.register(ResourceLocationHelper.tcg("thick_skinned"), PowerEffects.THICK_SKINNED);
            helper.register(ResourceLocationHelper.tcg("toxic_gas"), PowerEffects.TOXIC_GAS);
            helper.register(ResourceLocationHelper.tcg("transform"), PowerEffects.TRANSFORM);
            helper.register(ResourceLocationHelper.tcg("transparency"), PowerEffects.TRANSPARENCY);
            helper.register(ResourceLocationHelper.tcg("trickery"), PowerEffects.TRICKERY);
            helper.register(ResourceLocationHelper.tcg("unimplemented"), PowerEffects.UNIMPLEMENTED);
        });
    }

}
