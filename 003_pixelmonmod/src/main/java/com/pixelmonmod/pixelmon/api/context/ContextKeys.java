/*
 * Declares the shared, typed keys under which context values are stored and looked up, almost all
 * named by ResourceLocationHelper.pixelmon(...) ids. Keys built with ContextKey.immutable pair the
 * value type with a Codec. Keys built with ContextKey.mutable here get no codec and mostly hold
 * live game objects such as entities, levels, item stacks and Pokemon. Every field is a static
 * final created when the class loads, so all callers share the same key instances. The private
 * listOf helper supplies the Class token that the list-valued keys need.
 */
package com.pixelmonmod.pixelmon.api.context;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.placeholder.ContextPlaceholder;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.BattleParticipantMemory;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumBerryFlavor;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

public class ContextKeys {

    /**
     * Builds a Class token for List<T>. Because of erasure every List<T> shares the single
     * List.class, so listOf(Pokemon.class) and listOf(Player.class) both return that same object.
     * The element type therefore lives only in the generic signature and is never checked at
     * runtime.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<List<T>> listOf(Class<T> clazz) {
        // A direct cast from Class<List> to Class<List<T>> does not compile, so the value is first
        // widened to Class<?>. The annotation above silences the resulting unchecked warning.
        return (Class<List<T>>) (Class<?> ) List.class;
    }

    public static final ContextKey<NPC> NPC = ContextKey.mutable(ResourceLocationHelper.pixelmon("npc"),NPC.class);
    /**
     * This is the only key here given a placeholder. The token %player_name% is filled with the
     * text of the player's getName() component.
     */
    public static final ContextKey<ServerPlayer> PLAYER = ContextKey.mutable(ResourceLocationHelper.pixelmon("player"),ServerPlayer.class, ContextPlaceholder.of("%player_name%", p -> p.getName().getString()));

    /**
     * These keys hold plain values for the player's UUID, hand and position, each with a codec
     * from PixelmonCodecs or Vec3.CODEC, unlike the live ServerPlayer held under PLAYER.
     */
    public static final ContextKey<UUID> PLAYER_UUID = ContextKey.immutable(ResourceLocationHelper.pixelmon("player_uuid"), UUID.class, PixelmonCodecs.UUID_CODEC);
    public static final ContextKey<InteractionHand> HAND = ContextKey.immutable(ResourceLocationHelper.pixelmon("hand"), InteractionHand.class, PixelmonCodecs.INTERACTION_HAND);
    /**
     * LEVEL is a mutable key with no codec, even though it sits among immutable ones.
     */
    public static final ContextKey<Level> LEVEL = ContextKey.mutable(ResourceLocationHelper.pixelmon("level"), Level.class);
    public static final ContextKey<Vec3> POSITION = ContextKey.immutable(ResourceLocationHelper.pixelmon("position"), Vec3.class, Vec3.CODEC);
    /**
     * There is one ItemStack key per hand and per armour slot. They all share the ItemStack class,
     * so only their ids tell them apart.
     */
    public static final ContextKey<ItemStack> MAIN_HAND = ContextKey.mutable(ResourceLocationHelper.pixelmon("main_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> OFF_HAND = ContextKey.mutable(ResourceLocationHelper.pixelmon("off_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> HELMET = ContextKey.mutable(ResourceLocationHelper.pixelmon("helmet"), ItemStack.class);
    public static final ContextKey<ItemStack> CHESTPLATE = ContextKey.mutable(ResourceLocationHelper.pixelmon("chestplate"), ItemStack.class);
    public static final ContextKey<ItemStack> LEGGINGS = ContextKey.mutable(ResourceLocationHelper.pixelmon("leggings"), ItemStack.class);
    public static final ContextKey<ItemStack> BOOTS = ContextKey.mutable(ResourceLocationHelper.pixelmon("boots"), ItemStack.class);
    /**
     * A recipe is referenced by its ResourceLocation id and encoded with ResourceLocation.CODEC,
     * not held as a recipe object.
     */
    public static final ContextKey<ResourceLocation> RECIPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("recipe"), ResourceLocation.class, ResourceLocation.CODEC);

    public static final ContextKey<ItemStack> ITEM = ContextKey.mutable(ResourceLocationHelper.pixelmon("item"), ItemStack.class);

    public static final ContextKey<Structure> STRUCTURE = ContextKey.mutable(ResourceLocationHelper.pixelmon("structure"), Structure.class);

    /**
     * POKEMON, SHEDINJA and NINJASK all hold a Pokemon, so a caller must pick the right key by id
     * rather than by value type.
     */
    public static final ContextKey<Pokemon> POKEMON = ContextKey.mutable(ResourceLocationHelper.pixelmon("pokemon"), Pokemon.class);
    public static final ContextKey<Pokemon> SHEDINJA = ContextKey.mutable(ResourceLocationHelper.pixelmon("shedinja"), Pokemon.class);
    public static final ContextKey<Pokemon> NINJASK = ContextKey.mutable(ResourceLocationHelper.pixelmon("ninjask"), Pokemon.class);
    /**
     * This key uses listOf, so its Class token is the raw List.class.
     */
    public static final ContextKey<List<Pokemon>> POKEMON_LIST = ContextKey.mutable(ResourceLocationHelper.pixelmon("pokemon_list"), listOf(Pokemon.class));
    public static final ContextKey<PixelmonEntity> POKEMON_ENTITY = ContextKey.mutable(ResourceLocationHelper.pixelmon("pokemon_entity"), PixelmonEntity.class);
    public static final ContextKey<BlockState> BLOCK = ContextKey.mutable(ResourceLocationHelper.pixelmon("block"), BlockState.class);
    public static final ContextKey<BlockPos> BLOCK_POS = ContextKey.mutable(ResourceLocationHelper.pixelmon("block_pos"), BlockPos.class);

    /**
     * STARS is a bare Integer with Codec.INT, and the key itself enforces no range.
     */
    public static final ContextKey<Integer> STARS = ContextKey.immutable(ResourceLocationHelper.pixelmon("stars"), Integer.class, Codec.INT);

    /**
     * Curry quality is a plain int. The key, rating and flavour below each use their enum's own
     * CODEC.
     */
    public static final ContextKey<Integer> CURRY_QUALITY = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_quality"), Integer.class, Codec.INT);
    public static final ContextKey<EnumCurryKey> CURRY_KEY = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_key"), EnumCurryKey.class, EnumCurryKey.CODEC);
    public static final ContextKey<EnumCurryRating> CURRY_RATING = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_rating"), EnumCurryRating.class, EnumCurryRating.CODEC);
    public static final ContextKey<EnumBerryFlavor> CURRY_FLAVOUR = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_flavour"), EnumBerryFlavor.class, EnumBerryFlavor.CODEC);

    /**
     * Dimension, biome and pokeball names are stored as plain Strings with Codec.STRING. Any
     * string is therefore accepted here, with no resource-location format check.
     */
    public static final ContextKey<String> DIMENSION_FROM = ContextKey.immutable(ResourceLocationHelper.pixelmon("dimension_from"), String.class, Codec.STRING);
    public static final ContextKey<String> DIMENSION_TO = ContextKey.immutable(ResourceLocationHelper.pixelmon("dimension_to"), String.class, Codec.STRING);
    /**
     * The Pokemon on both sides of an exchange get separate mutable keys.
     */
    public static final ContextKey<Pokemon> GIVEN_POKEMON = ContextKey.mutable(ResourceLocationHelper.pixelmon("given_pokemon"), Pokemon.class);
    public static final ContextKey<Pokemon> RECEIVED_POKEMON = ContextKey.mutable(ResourceLocationHelper.pixelmon("received_pokemon"), Pokemon.class);
    public static final ContextKey<String> BIOME = ContextKey.immutable(ResourceLocationHelper.pixelmon("biome"), String.class, Codec.STRING);
    public static final ContextKey<String> DIMENSION = ContextKey.immutable(ResourceLocationHelper.pixelmon("dimension"), String.class, Codec.STRING);
    public static final ContextKey<String> POKEBALL = ContextKey.immutable(ResourceLocationHelper.pixelmon("pokeball"), String.class, Codec.STRING);
    public static final ContextKey<Pokemon> RAID_BOSS = ContextKey.mutable(ResourceLocationHelper.pixelmon("raid_boss"), Pokemon.class);
    /**
     * MONEY_MULTIPLIER is a Double with Codec.DOUBLE, and no bounds are applied at the key.
     */
    public static final ContextKey<Double> MONEY_MULTIPLIER = ContextKey.immutable(ResourceLocationHelper.pixelmon("money_multiplier"), Double.class, Codec.DOUBLE);
    public static final ContextKey<ResourceLocation> POKEDEX_TYPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("pokedex_type"), ResourceLocation.class, ResourceLocation.CODEC);
    /**
     * PLAYERS holds Player, while the single-player key PLAYER is typed ServerPlayer.
     */
    public static final ContextKey<List<Player>> PLAYERS = ContextKey.mutable(ResourceLocationHelper.pixelmon("players"), listOf(Player.class));
    /**
     * AI_MEMORY and ATTACK pass a bare String id instead of ResourceLocationHelper.pixelmon(...),
     * so they go through the String overloads of immutable and mutable.
     */
    public static final ContextKey<BattleParticipantMemory> AI_MEMORY = ContextKey.immutable("ai_memory", BattleParticipantMemory.class, BattleParticipantMemory.CODEC);
    public static final ContextKey<ImmutableAttack> ATTACK = ContextKey.mutable("attack", ImmutableAttack.class);

    /**
     * The battle-setting keys are all immutable: flags with Codec.BOOL, counts with Codec.INT, and
     * BattleType and EnumOldGenMode with their own codecs.
     */
    public static final ContextKey<Boolean> RAISE_TO_CAP = ContextKey.immutable(ResourceLocationHelper.pixelmon("raise_to_cap"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> FULL_HEAL = ContextKey.immutable(ResourceLocationHelper.pixelmon("full_heal"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> TEAM_PREVIEW = ContextKey.immutable(ResourceLocationHelper.pixelmon("team_preview"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Integer> LEVEL_CAP = ContextKey.immutable(ResourceLocationHelper.pixelmon("level_cap"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> TEAM_SELECT = ContextKey.immutable(ResourceLocationHelper.pixelmon("team_select"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> TURN_TIME = ContextKey.immutable(ResourceLocationHelper.pixelmon("turn_time"), Integer.class, Codec.INT);
    public static final ContextKey<BattleType> BATTLE_TYPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("battle_type"), BattleType.class, BattleType.CODEC);
    public static final ContextKey<EnumOldGenMode> GEN_MODE = ContextKey.immutable(ResourceLocationHelper.pixelmon("gen_mode"), EnumOldGenMode.class, EnumOldGenMode.CODEC);
    public static final ContextKey<Boolean> NO_CRITS = ContextKey.immutable(ResourceLocationHelper.pixelmon("no_crits"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> SPAWN_ENTITIES = ContextKey.immutable(ResourceLocationHelper.pixelmon("spawn_entities"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> EXITABLE = ContextKey.immutable(ResourceLocationHelper.pixelmon("exitable"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> CANNOT_FORFEIT = ContextKey.immutable(ResourceLocationHelper.pixelmon("cannot_forfeit"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> INVERSE_BATTLE = ContextKey.immutable(ResourceLocationHelper.pixelmon("inverse_battle"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> SLEEP_CLAUSE = ContextKey.immutable(ResourceLocationHelper.pixelmon("sleep_clause"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> BAG_CLAUSE = ContextKey.immutable(ResourceLocationHelper.pixelmon("bag_clause"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> MONOTYPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("monotype"), Boolean.class, Codec.BOOL);
}
