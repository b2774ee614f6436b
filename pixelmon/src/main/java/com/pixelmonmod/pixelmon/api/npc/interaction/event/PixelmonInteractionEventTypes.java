/*
 * Declares the event kinds that NPC interactions can react to, as InteractionEventType constants
 * built in three ways. The first group takes each codec from a dedicated logic class, so that kind
 * keeps its own fields when saved. The second group comes from
 * TriggeredInteractionEventLogic.newType and shares one logic class. The last group comes from
 * GameEventInteractionEventLogic.newType, which binds a NeoForge event class to a function that
 * turns each event into a StoredContext. A logic built from one of these adds its own bus listener
 * when constructed and triggers only when the function returns a context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EquipHeldItemInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.GameEventInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.PickUpItemInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.TriggeredInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.BattleEndInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.BattleStartInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.DamageDealtInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.DefeatTrainerInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.HealPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.KnockoutPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.RemovePokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.RevivedPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.SwitchPokemonInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.TerastallizeInteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle.UseMoveInteractionEventLogic;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * The mod's interaction event types; the registry registers each under its id.
 */
public class PixelmonInteractionEventTypes {
    /**
     * Each type in this group wraps its logic class's CODEC. InteractionEventLogic.CODEC first
     * writes the type's registered name, then encodes and decodes the remaining fields with that
     * map codec.
     */
    public static final InteractionEventType<PickUpItemInteractionEventLogic> PICK_UP_ITEM = new InteractionEventType<>(PickUpItemInteractionEventLogic.CODEC);
    public static final InteractionEventType<EquipHeldItemInteractionEventLogic> EQUIP_HELD_ITEM = new InteractionEventType<>(EquipHeldItemInteractionEventLogic.CODEC);
    /**
     * The type's generic parameter must be the class whose CODEC is passed, because the record
     * holds a MapCodec<T> and dispatch casts decoded values through it.
     */
    public static final InteractionEventType<BattleStartInteractionEvent> BATTLE_START = new InteractionEventType<>(BattleStartInteractionEvent.CODEC);
    public static final InteractionEventType<BattleEndInteractionEventLogic> BATTLE_END = new InteractionEventType<>(BattleEndInteractionEventLogic.CODEC);
    public static final InteractionEventType<DefeatTrainerInteractionEventLogic> DEFEAT_TRAINER = new InteractionEventType<>(DefeatTrainerInteractionEventLogic.CODEC);
    public static final InteractionEventType<UseMoveInteractionEventLogic> USE_MOVE = new InteractionEventType<>(UseMoveInteractionEventLogic.CODEC);
    public static final InteractionEventType<DamageDealtInteractionEventLogic> DAMAGE_DEALT = new InteractionEventType<>(DamageDealtInteractionEventLogic.CODEC);
    public static final InteractionEventType<HealPokemonInteractionEventLogic> HEAL_POKEMON = new InteractionEventType<>(HealPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<KnockoutPokemonInteractionEventLogic> KNOCKOUT_POKEMON = new InteractionEventType<>(KnockoutPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<RemovePokemonInteractionEventLogic> REMOVE_POKEMON = new InteractionEventType<>(RemovePokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<RevivedPokemonInteractionEventLogic> REVIVED_POKEMON = new InteractionEventType<>(RevivedPokemonInteractionEventLogic.CODEC);
    public static final InteractionEventType<SwitchPokemonInteractionEventLogic> SWITCH_POKEMON = new InteractionEventType<>(SwitchPokemonInteractionEventLogic.CODEC);
    /**
     * These thirteen constants are the only ones in this class whose logic classes supply their
     * own codec; the codecs of the other groups come from a newType factory.
     */
    public static final InteractionEventType<TerastallizeInteractionEventLogic> TERASTALLIZE = new InteractionEventType<>(TerastallizeInteractionEventLogic.CODEC);

    // Fired by the mod's code where the thing happens (it calls the event's trigger).
    public static final InteractionEventType<TriggeredInteractionEventLogic> RIGHT_CLICK_ENTITY = TriggeredInteractionEventLogic.newType();
    /**
     * Every constant from here to EQUIP_ITEM has TriggeredInteractionEventLogic as its logic
     * class, so the class alone cannot tell them apart. InteractionEventLogic.CODEC dispatches on
     * each logic's type() and takes the codec from that type.
     */
    public static final InteractionEventType<TriggeredInteractionEventLogic> LEFT_CLICK_ENTITY = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> HIT_WITH_POKE_BALL = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> SELECT_STARTER = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> FIRST_JOIN_SERVER = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> CRAFT_ITEM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> FILL_SHRINE_ORB = TriggeredInteractionEventLogic.newType();
    /**
     * StructureIsOneOfInteractionCondition reads ContextKeys.STRUCTURE and ContextKeys.LEVEL and
     * fails when either is absent, so it only matches a context that carries both.
     */
    public static final InteractionEventType<TriggeredInteractionEventLogic> FIND_STRUCTURE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ACTIVATE_SHRINE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> BATTLE_THROW_POKE_BALL = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ENTER_WILD_BATTLE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> CAPTURE_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> POKEMON_DROP_ITEM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> RAID_DROP_ITEM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> SPIN_POKESTOP = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> RELEASE_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> HATCH_EGG = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> USE_LURE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> THROW_POKEBALL_IN_BATTLE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> EVOLVE_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> DEFEAT_RAID = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> POKEDEX_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> MEGA_EVOLVE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ULTRA_BURST = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> USE_BATTLE_ITEM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> DYNAMAX = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> GIGANTAMAX = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> LEVEL_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> PICK_APRICORN = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> PICK_BERRY = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> HARVEST_CROP = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> TRADE_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> OPEN_GIFT = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> EAT_CAKE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> EMPTY = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> FIND_NEW_LARGEST = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> FIND_NEW_SMALLEST = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> RECEIVE_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> OUTSIDE_BATTLE_CAPTURE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ITEM_FORM_CHANGE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> CURRY_POKEMON_JOIN_PLAYER = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> CURRY_FINISH = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> SET_ONLINE_FORM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> CAUGHT_TRANSFORMED_DITTO = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> SPAWN_SPIKY_EAR_PICHU = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ROAST_MAGIKARP = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> REVIVE_FOSSIL = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ASSEMBLE_ZYGARDE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> KELDEO_FORM_CHANGE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> ROTOM_FORM_CHANGE = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> RETRIEVE_DISPLAYED_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> SHEDINJA_APPEAR = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> POKE_GIFT_OPEN = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> CONSUME_ITEM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> INFUSE_ITEM = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> PHOTOGRAPH_POKEMON = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> STRUCK_BY_LIGHTNING = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> HIT_CRIT = TriggeredInteractionEventLogic.newType();
    public static final InteractionEventType<TriggeredInteractionEventLogic> EQUIP_ITEM = TriggeredInteractionEventLogic.newType();

    // Fired on the game's own events.
    public static final InteractionEventType<GameEventInteractionEventLogic<PlayerEvent.PlayerLoggedInEvent>> JOIN_SERVER = GameEventInteractionEventLogic.newType(NeoForge.EVENT_BUS, PlayerEvent.PlayerLoggedInEvent.class,
            (logic, event) -> event.getEntity() instanceof ServerPlayer player ? logic.contextOf(player) : null);
    /**
     * Dimensions are stored as id strings, such as minecraft:overworld in DIMENSION_FROM and
     * minecraft:the_nether in DIMENSION_TO. That is the form the text conditions compare, and
     * location() gives the id without its registry part. newType only builds the type. A listener
     * appears only when the type's unit codec decodes a logic, and each such logic adds one more
     * listener, so two interactions using this kind each run the function and their own listeners.
     */
    public static final InteractionEventType<GameEventInteractionEventLogic<PlayerEvent.PlayerChangedDimensionEvent>> CHANGE_DIMENSION = GameEventInteractionEventLogic.newType(NeoForge.EVENT_BUS, PlayerEvent.PlayerChangedDimensionEvent.class,
            (logic, event) -> event.getEntity() instanceof ServerPlayer player ? logic.contextOf(player)
                    .setContext(ContextKeys.DIMENSION_FROM, event.getFrom().location().toString())
                    .setContext(ContextKeys.DIMENSION_TO, event.getTo().location().toString()) : null);
    /**
     * BreakEvent gives the breaker through getPlayer rather than getEntity. BLOCK holds the state
     * of the block being broken and BLOCK_POS its position. A non-ServerPlayer breaker yields
     * null, and the listener then skips triggerInteraction.
     */
    public static final InteractionEventType<GameEventInteractionEventLogic<BlockEvent.BreakEvent>> BREAK_BLOCK = GameEventInteractionEventLogic.newType(NeoForge.EVENT_BUS, BlockEvent.BreakEvent.class,
            (logic, event) -> event.getPlayer() instanceof ServerPlayer player ? logic.contextOf(player)
                    .setContext(ContextKeys.BLOCK, event.getState())
                    .setContext(ContextKeys.BLOCK_POS, event.getPos()) : null);
    /**
     * The placing entity may be null or not a player. In both cases the instanceof test fails, the
     * function returns null, and nothing fires. getPlacedBlock is the state that was placed.
     */
    public static final InteractionEventType<GameEventInteractionEventLogic<BlockEvent.EntityPlaceEvent>> BLOCK_PLACE = GameEventInteractionEventLogic.newType(NeoForge.EVENT_BUS, BlockEvent.EntityPlaceEvent.class,
            (logic, event) -> event.getEntity() instanceof ServerPlayer player ? logic.contextOf(player)
                    .setContext(ContextKeys.BLOCK, event.getPlacedBlock())
                    .setContext(ContextKeys.BLOCK_POS, event.getPos()) : null);
    /**
     * EntityTickEvent.Post is posted after each entity's tick, so this function runs for every
     * ticking entity and the instanceof test drops all but server players. A logic of this kind
     * therefore triggers its listeners once per tick for each server player, about twenty times a
     * second per player.
     */
    public static final InteractionEventType<GameEventInteractionEventLogic<EntityTickEvent.Post>> PLAYER_TICK = GameEventInteractionEventLogic.newType(NeoForge.EVENT_BUS, EntityTickEvent.Post.class,
            (logic, event) -> event.getEntity() instanceof ServerPlayer player ? logic.contextOf(player) : null);
}
