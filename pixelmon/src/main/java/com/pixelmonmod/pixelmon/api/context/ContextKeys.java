/*
 * Declares a fixed set of typed ContextKey constants that other code in the mod uses to store and
 * fetch values by identifier. Each key pairs an identifier, built by
 * ResourceLocationHelper.pixelmon from a snake_case path, with the Java class of its value. Keys
 * come from one of two factories. Mutable keys take only the identifier and class, and PLAYER also
 * takes a placeholder; every immutable key is also given a Mojang Codec for its value type. Static
 * fields initialize in declaration order when the class first loads, and listOf supplies the class
 * objects for the two list-typed keys.
 */
package com.pixelmonmod.pixelmon.api.context;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.BattleTimeRemaining;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.placeholder.ContextPlaceholder;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.BattleParticipantMemory;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidShieldState;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;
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

/**
 * Default keys shared across methods in the Pixelmon Mod.
 */
public class ContextKeys {

    /**
     * The field has the same name as the imported NPC type, but NPC.class still names the entity
     * class, because a class literal only accepts a type name and never a field.
     */
    public static final ContextKey<NPC> NPC = ContextKey.mutable(ResourceLocationHelper.pixelmon("npc"), NPC.class);
    /**
     * PLAYER is the only key here with a ContextPlaceholder: the token "%player_name%" is mapped
     * to the player's display name, turned into a plain string through getName().getString().
     */
    public static final ContextKey<ServerPlayer> PLAYER = ContextKey.mutable(ResourceLocationHelper.pixelmon("player"), ServerPlayer.class, ContextPlaceholder.of("%player_name%", p -> p.getName().getString()));
    /**
     * This key is distinct from PLAYER: it is built by immutable with a UUID codec and has its own
     * identifier, so storing a player under one does not fill the other.
     */
    public static final ContextKey<UUID> PLAYER_UUID = ContextKey.immutable(ResourceLocationHelper.pixelmon("player_uuid"), UUID.class, PixelmonCodecs.UUID_CODEC);
    /**
     * HAND stores only which hand was used, as an InteractionHand, while MAIN_HAND and OFF_HAND
     * below hold the ItemStacks themselves.
     */
    public static final ContextKey<InteractionHand> HAND = ContextKey.immutable(ResourceLocationHelper.pixelmon("hand"), InteractionHand.class, PixelmonCodecs.INTERACTION_HAND);
    public static final ContextKey<Level> LEVEL = ContextKey.mutable(ResourceLocationHelper.pixelmon("level"), Level.class);
    /**
     * POSITION reuses the vanilla Vec3.CODEC for an exact point, whereas BLOCK_POS further down is
     * a separate mutable key for a block coordinate and has no codec.
     */
    public static final ContextKey<Vec3> POSITION = ContextKey.immutable(ResourceLocationHelper.pixelmon("position"), Vec3.class, Vec3.CODEC);
    /**
     * The six equipment-slot keys and ITEM all hold ItemStack and are all mutable without a codec;
     * only their identifiers tell them apart, so a stack stored under one slot is not found under
     * another.
     */
    public static final ContextKey<ItemStack> MAIN_HAND = ContextKey.mutable(ResourceLocationHelper.pixelmon("main_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> OFF_HAND = ContextKey.mutable(ResourceLocationHelper.pixelmon("off_hand"), ItemStack.class);
    public static final ContextKey<ItemStack> HELMET = ContextKey.mutable(ResourceLocationHelper.pixelmon("helmet"), ItemStack.class);
    public static final ContextKey<ItemStack> CHESTPLATE = ContextKey.mutable(ResourceLocationHelper.pixelmon("chestplate"), ItemStack.class);
    public static final ContextKey<ItemStack> LEGGINGS = ContextKey.mutable(ResourceLocationHelper.pixelmon("leggings"), ItemStack.class);
    public static final ContextKey<ItemStack> BOOTS = ContextKey.mutable(ResourceLocationHelper.pixelmon("boots"), ItemStack.class);
    /**
     * RECIPE stores the recipe's identifier rather than a recipe object, which lets
     * ResourceLocation.CODEC encode it.
     */
    public static final ContextKey<ResourceLocation> RECIPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("recipe"), ResourceLocation.class, ResourceLocation.CODEC);
    public static final ContextKey<ItemStack> ITEM = ContextKey.mutable(ResourceLocationHelper.pixelmon("item"), ItemStack.class);
    public static final ContextKey<Structure> STRUCTURE = ContextKey.mutable(ResourceLocationHelper.pixelmon("structure"), Structure.class);
    /**
     * Six keys in this class are typed Pokemon (POKEMON, SHEDINJA, NINJASK, GIVEN_POKEMON,
     * RECEIVED_POKEMON, RAID_BOSS). The type alone cannot separate them, so the code that reads a
     * value must use the same constant that stored it.
     */
    public static final ContextKey<Pokemon> POKEMON = ContextKey.mutable(ResourceLocationHelper.pixelmon("pokemon"), Pokemon.class);
    public static final ContextKey<Pokemon> SHEDINJA = ContextKey.mutable(ResourceLocationHelper.pixelmon("shedinja"), Pokemon.class);
    public static final ContextKey<Pokemon> NINJASK = ContextKey.mutable(ResourceLocationHelper.pixelmon("ninjask"), Pokemon.class);
    /**
     * The class passed here is the raw List.class, so it keeps no record of the Pokemon element
     * type, and the code that stores the list is responsible for its contents.
     */
    public static final ContextKey<List<Pokemon>> POKEMON_LIST = ContextKey.mutable(ResourceLocationHelper.pixelmon("pokemon_list"), listOf(Pokemon.class));
    public static final ContextKey<PixelmonEntity> POKEMON_ENTITY = ContextKey.mutable(ResourceLocationHelper.pixelmon("pokemon_entity"), PixelmonEntity.class);
    public static final ContextKey<BlockState> BLOCK = ContextKey.mutable(ResourceLocationHelper.pixelmon("block"), BlockState.class);
    public static final ContextKey<BlockPos> BLOCK_POS = ContextKey.mutable(ResourceLocationHelper.pixelmon("block_pos"), BlockPos.class);
    /**
     * STARS and RAID_STARS further down are two separate Integer keys with the paths "stars" and
     * "raid_stars".
     */
    public static final ContextKey<Integer> STARS = ContextKey.immutable(ResourceLocationHelper.pixelmon("stars"), Integer.class, Codec.INT);

    /**
     * Curry quality is a plain int. The curry key, rating and flavour are enums, each encoded by
     * that enum's own CODEC, and the flavour reuses EnumBerryFlavor.
     */
    public static final ContextKey<Integer> CURRY_QUALITY = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_quality"), Integer.class, Codec.INT);
    public static final ContextKey<EnumCurryKey> CURRY_KEY = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_key"), EnumCurryKey.class, EnumCurryKey.CODEC);
    public static final ContextKey<EnumCurryRating> CURRY_RATING = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_rating"), EnumCurryRating.class, EnumCurryRating.CODEC);
    public static final ContextKey<EnumBerryFlavor> CURRY_FLAVOUR = ContextKey.immutable(ResourceLocationHelper.pixelmon("curry_flavour"), EnumBerryFlavor.class, EnumBerryFlavor.CODEC);
    /**
     * Dimensions and biomes are kept as strings with Codec.STRING, not as ResourceLocation.
     * DIMENSION_FROM and DIMENSION_TO are separate from the single DIMENSION key below.
     */
    public static final ContextKey<String> DIMENSION_FROM = ContextKey.immutable(ResourceLocationHelper.pixelmon("dimension_from"), String.class, Codec.STRING);
    public static final ContextKey<String> DIMENSION_TO = ContextKey.immutable(ResourceLocationHelper.pixelmon("dimension_to"), String.class, Codec.STRING);
    public static final ContextKey<Pokemon> GIVEN_POKEMON = ContextKey.mutable(ResourceLocationHelper.pixelmon("given_pokemon"), Pokemon.class);
    public static final ContextKey<Pokemon> RECEIVED_POKEMON = ContextKey.mutable(ResourceLocationHelper.pixelmon("received_pokemon"), Pokemon.class);
    public static final ContextKey<String> BIOME = ContextKey.immutable(ResourceLocationHelper.pixelmon("biome"), String.class, Codec.STRING);
    public static final ContextKey<String> DIMENSION = ContextKey.immutable(ResourceLocationHelper.pixelmon("dimension"), String.class, Codec.STRING);
    /**
     * POKEBALL is also a plain string, with no dedicated type or codec.
     */
    public static final ContextKey<String> POKEBALL = ContextKey.immutable(ResourceLocationHelper.pixelmon("pokeball"), String.class, Codec.STRING);
    public static final ContextKey<Pokemon> RAID_BOSS = ContextKey.mutable(ResourceLocationHelper.pixelmon("raid_boss"), Pokemon.class);
    /**
     * RAID_CATCHABLE_BOSS is stored as a String, while RAID_BOSS just above holds a full Pokemon
     * object, so the two are not interchangeable.
     */
    public static final ContextKey<String> RAID_CATCHABLE_BOSS = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_catchable_boss"), String.class, Codec.STRING);
    /**
     * MONEY_MULTIPLIER is the only Double key in the class, encoded with Codec.DOUBLE.
     */
    public static final ContextKey<Double> MONEY_MULTIPLIER = ContextKey.immutable(ResourceLocationHelper.pixelmon("money_multiplier"), Double.class, Codec.DOUBLE);
    public static final ContextKey<ResourceLocation> POKEDEX_TYPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("pokedex_type"), ResourceLocation.class, ResourceLocation.CODEC);

    /**
     * PLAYERS holds Player, not the ServerPlayer type used by PLAYER. Because it comes from
     * listOf, its class object is the same raw List.class used by POKEMON_LIST, so only the
     * identifier separates the two list keys.
     */
    public static final ContextKey<List<Player>> PLAYERS = ContextKey.mutable(ResourceLocationHelper.pixelmon("players"), listOf(Player.class));
    /**
     * The battle AI memory is immutable and carries BattleParticipantMemory's own CODEC, unlike
     * the battle controller and participant keys further down, which are mutable and have no
     * codec.
     */
    public static final ContextKey<BattleParticipantMemory> AI_MEMORY = ContextKey.immutable(ResourceLocationHelper.pixelmon("ai_memory"), BattleParticipantMemory.class, BattleParticipantMemory.CODEC);
    /**
     * ATTACK holds an ImmutableAttack, whereas BATTLE_ANIMATION_ATTACK further down holds the
     * Attack type, so code must pick the key whose type matches the object it has.
     */
    public static final ContextKey<ImmutableAttack> ATTACK = ContextKey.mutable(ResourceLocationHelper.pixelmon("attack"), ImmutableAttack.class);
    /**
     * Boolean flags such as this one each use Codec.BOOL and are created through immutable.
     */
    public static final ContextKey<Boolean> SIMULATION = ContextKey.immutable(ResourceLocationHelper.pixelmon("simulation"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> RAISE_TO_CAP = ContextKey.immutable(ResourceLocationHelper.pixelmon("raise_to_cap"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> DISABLE_LEVELLING = ContextKey.immutable(ResourceLocationHelper.pixelmon("disable_levelling"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> FULL_HEAL = ContextKey.immutable(ResourceLocationHelper.pixelmon("full_heal"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> TEAM_PREVIEW = ContextKey.immutable(ResourceLocationHelper.pixelmon("team_preview"), Boolean.class, Codec.BOOL);

    /**
     * LEVEL_CAP and TEAM_SELECT are plain integers encoded with Codec.INT.
     */
    public static final ContextKey<Integer> LEVEL_CAP = ContextKey.immutable(ResourceLocationHelper.pixelmon("level_cap"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> TEAM_SELECT = ContextKey.immutable(ResourceLocationHelper.pixelmon("team_select"), Integer.class, Codec.INT);

    /**
     * TURN_TIME is a bare int, while the remaining battle time and the battle type each use their
     * own type's CODEC.
     */
    public static final ContextKey<Integer> TURN_TIME = ContextKey.immutable(ResourceLocationHelper.pixelmon("turn_time"), Integer.class, Codec.INT);
    public static final ContextKey<BattleTimeRemaining> BATTLE_TIME_REMAINING = ContextKey.immutable(ResourceLocationHelper.pixelmon("battle_time_remaining"), BattleTimeRemaining.class, BattleTimeRemaining.CODEC);
    public static final ContextKey<BattleType> BATTLE_TYPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("battle_type"), BattleType.class, BattleType.CODEC);

    /**
     * The battle scene is referenced by identifier and encoded with ResourceLocation.CODEC;
     * GEN_MODE uses the EnumOldGenMode CODEC.
     */
    public static final ContextKey<ResourceLocation> BATTLE_SCENE = ContextKey.immutable(ResourceLocationHelper.pixelmon("battle_scene"), ResourceLocation.class, ResourceLocation.CODEC);
    /**
     * The battle rule flags from here on are all immutable Boolean keys with Codec.BOOL, each
     * under its own path.
     */
    public static final ContextKey<EnumOldGenMode> GEN_MODE = ContextKey.immutable(ResourceLocationHelper.pixelmon("gen_mode"), EnumOldGenMode.class, EnumOldGenMode.CODEC);
    public static final ContextKey<Boolean> DYNAMAX_DISABLED = ContextKey.immutable(ResourceLocationHelper.pixelmon("dynamax_disabled"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> NO_CRITS = ContextKey.immutable(ResourceLocationHelper.pixelmon("no_crits"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> SPAWN_ENTITIES = ContextKey.immutable(ResourceLocationHelper.pixelmon("spawn_entities"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> EXITABLE = ContextKey.immutable(ResourceLocationHelper.pixelmon("exitable"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> CANNOT_FORFEIT = ContextKey.immutable(ResourceLocationHelper.pixelmon("cannot_forfeit"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> INVERSE_BATTLE = ContextKey.immutable(ResourceLocationHelper.pixelmon("inverse_battle"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> SLEEP_CLAUSE = ContextKey.immutable(ResourceLocationHelper.pixelmon("sleep_clause"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> BAG_CLAUSE = ContextKey.immutable(ResourceLocationHelper.pixelmon("bag_clause"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> MONOTYPE = ContextKey.immutable(ResourceLocationHelper.pixelmon("monotype"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> DISABLE_COMMUNICATION = ContextKey.immutable(ResourceLocationHelper.pixelmon("disable_communication"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> DISABLE_LOG = ContextKey.immutable(ResourceLocationHelper.pixelmon("disable_log"), Boolean.class, Codec.BOOL);

    /**
     * Three more immutable Boolean flags, again each with its own path.
     */
    public static final ContextKey<Boolean> FORCE_CHANCE = ContextKey.immutable(ResourceLocationHelper.pixelmon("force_chance"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> FROZEN = ContextKey.immutable(ResourceLocationHelper.pixelmon("frozen"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> DESPERATE = ContextKey.immutable(ResourceLocationHelper.pixelmon("desperate"), Boolean.class, Codec.BOOL);

    /**
     * The raid state keys below are all immutable: one enum shield state with its own CODEC, two
     * Float values with Codec.FLOAT, Integer counters and indexes with Codec.INT, and three
     * Boolean flags.
     */
    public static final ContextKey<RaidShieldState> RAID_SHIELD_STATE = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_shield_state"), RaidShieldState.class, RaidShieldState.CODEC);
    public static final ContextKey<Float> PREVIOUS_TURN_HP = ContextKey.immutable(ResourceLocationHelper.pixelmon("previous_turn_hp"), Float.class, Codec.FLOAT);
    public static final ContextKey<Integer> RAID_REVIVE_TIMER = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_revive_timer"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_REVIVE_ADVANCED_TURN = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_revive_advanced_turn"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_FAINT_COUNT = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_faint_count"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_CHEERS_USED = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_cheers_used"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_KO_COUNT = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_ko_count"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_TURN_COUNT = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_turn_count"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_TIME_PENALTY_TICKS = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_time_penalty_ticks"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_SCRIPTED_ACTION_INDEX = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_scripted_action_index"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_TERA_CHARGE = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_tera_charge"), Integer.class, Codec.INT);
    public static final ContextKey<Boolean> RAID_DONE = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_done"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Integer> RAID_STARS = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_stars"), Integer.class, Codec.INT);
    public static final ContextKey<Integer> RAID_SHOCKWAVE_FAILS = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_shockwave_fails"), Integer.class, Codec.INT);
    /**
     * The path here is "cumulative_shockwave_chance", without the "raid_" prefix that the other
     * raid keys and this field's name carry, so a lookup by identifier must use that exact path.
     */
    public static final ContextKey<Float> RAID_CUMULATIVE_SHOCKWAVE_CHANCE = ContextKey.immutable(ResourceLocationHelper.pixelmon("cumulative_shockwave_chance"), Float.class, Codec.FLOAT);
    public static final ContextKey<Boolean> RAID_BOSS_JUST_TRANSFORMED = ContextKey.immutable(ResourceLocationHelper.pixelmon("raid_boss_just_transformed"), Boolean.class, Codec.BOOL);
    public static final ContextKey<Boolean> USED_Z_MOVE = ContextKey.immutable(ResourceLocationHelper.pixelmon("used_z_move"), Boolean.class, Codec.BOOL);

    /**
     * BATTLE_CONTROLLER and BATTLE_ROOT_CONTROLLER share the BattleController type but have
     * distinct identifiers, so each must be read through its own constant.
     */
    public static final ContextKey<BattleController> BATTLE_CONTROLLER = ContextKey.mutable(ResourceLocationHelper.pixelmon("battle_controller"), BattleController.class);
    public static final ContextKey<BattleController> BATTLE_ROOT_CONTROLLER = ContextKey.mutable(ResourceLocationHelper.pixelmon("battle_root_controller"), BattleController.class);
    public static final ContextKey<BattleParticipant> BATTLE_PARTICIPANT = ContextKey.mutable(ResourceLocationHelper.pixelmon("battle_participant"), BattleParticipant.class);
    /**
     * The animation user and target are both PixelmonWrapper; swapping the two constants would
     * still compile, so only the identifier keeps them apart.
     */
    public static final ContextKey<PixelmonWrapper> BATTLE_ANIMATION_USER = ContextKey.mutable(ResourceLocationHelper.pixelmon("battle_animation_user"), PixelmonWrapper.class);
    public static final ContextKey<PixelmonWrapper> BATTLE_ANIMATION_TARGET = ContextKey.mutable(ResourceLocationHelper.pixelmon("battle_animation_target"), PixelmonWrapper.class);
    public static final ContextKey<Attack> BATTLE_ANIMATION_ATTACK = ContextKey.mutable(ResourceLocationHelper.pixelmon("battle_animation_attack"), Attack.class);

    /**
     * The legacy animation object is mutable with no codec, while its finished flag just below is
     * an immutable Boolean with Codec.BOOL.
     */
    public static final ContextKey<AttackAnimation> LEGACY_ATTACK_ANIMATION = ContextKey.mutable(ResourceLocationHelper.pixelmon("legacy_attack_animation"), AttackAnimation.class);
    public static final ContextKey<Boolean> LEGACY_ATTACK_ANIMATION_FINISHED = ContextKey.immutable(ResourceLocationHelper.pixelmon("legacy_attack_animation_finished"), Boolean.class, Codec.BOOL);

    /**
     * Holds the AnimationEntity used for modelled attack animations; it is mutable and has no
     * codec, like the other entity-valued keys.
     */
    public static final ContextKey<AnimationEntity> MODELLED_ATTACK_ANIMATION_ENTITY = ContextKey.mutable(ResourceLocationHelper.pixelmon("modelled_attack_animation_entity"), AnimationEntity.class);

    /**
     * Generics are erased at runtime, so no separate Class object exists for List<T>. The method
     * returns the raw List.class, cast first to Class<?> because a direct cast to Class<List<T>>
     * does not compile, with the unchecked warning suppressed. The clazz argument only fixes T at
     * the call site and is never read, so every call returns the same List.class object.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<List<T>> listOf(Class<T> clazz) {
        return (Class<List<T>>) (Class<?>) List.class;
    }

}
