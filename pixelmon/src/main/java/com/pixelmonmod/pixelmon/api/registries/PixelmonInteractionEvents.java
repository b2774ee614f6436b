package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceKey;

/**
 * Holds the registry keys that name interaction events. Each key pairs INTERACTION_EVENT_REGISTRY
 * with a location built by ResourceLocationHelper.pixelmon from the given path. A key only
 * identifies an entry; creating it here neither registers an event nor holds one. All fields are
 * constants, so callers compare against or look up by these keys rather than building their own.
 */
public class PixelmonInteractionEvents {

    /**
     * Every field here is evaluated during class initialization, in declaration order.
     * PixelmonRegistry.INTERACTION_EVENT_REGISTRY is therefore read at first use of this class,
     * and every key carries the value it had at that moment.
     */
    public static final ResourceKey<InteractionEvent> EMPTY = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("empty")
    );

    /**
     * The path, not the field name, gives a key its identity. This field is called
     * RIGHT_CLICK_ENTITY but its path is "right_click". Renaming the field leaves the key as it
     * is, while editing the path string makes the key point to a different entry. Two fields given
     * the same path would name the same entry.
     */
    public static final ResourceKey<InteractionEvent> RIGHT_CLICK_ENTITY = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("right_click")
    );

    /**
     * As with the right-click key, the path is "left_click", without the entity suffix that the
     * field name carries.
     */
    public static final ResourceKey<InteractionEvent> LEFT_CLICK_ENTITY = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("left_click")
    );

    public static final ResourceKey<InteractionEvent> HIT_WITH_POKE_BALL = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("hit_with_poke_ball")
    );

    /**
     * Called when dialogue is closed
     */
    public static final ResourceKey<InteractionEvent> CLOSE_DIALOGUE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("close_dialogue")
    );

    /**
     * Called when a shop is closed
     */
    public static final ResourceKey<InteractionEvent> CLOSE_SHOP = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("close_shop")
    );

    /**
     * Called when a purchase is made at an NPC shop
     */
    public static final ResourceKey<InteractionEvent> SHOP_PURCHASE_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("shop_purchase_item")
    );

    /**
     * Called when a sell is made at an NPC shop
     */
    public static final ResourceKey<InteractionEvent> SHOP_SELL_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("shop_sell_item")
    );

    /**
     * Called when an accept event occurs at a relearner
     */
    public static final ResourceKey<InteractionEvent> RELEARNER_ACCEPT = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("relearner_accept")
    );

    /**
     * Called when a close event occurs at a relearner
     */
    public static final ResourceKey<InteractionEvent> RELEARNER_CLOSE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("relearner_close")
    );

    /**
     * Called when an accept event occurs at a move tutor
     */
    public static final ResourceKey<InteractionEvent> TUTOR_ACCEPT = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("tutor_accept")
    );

    /**
     * Called when a close event occurs at a move tutor
     */
    public static final ResourceKey<InteractionEvent> TUTOR_CLOSE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("tutor_close")
    );

    /**
     * Called when a player selects their starter
     */
    public static final ResourceKey<InteractionEvent> SELECT_STARTER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("select_starter")
    );

    /**
     * Called when a player first joins the server
     */
    public static final ResourceKey<InteractionEvent> FIRST_JOIN_SERVER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("first_join_server")
    );

    /**
     * Called when a player joins the server
     */
    public static final ResourceKey<InteractionEvent> JOIN_SERVER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("join_server")
    );

    /**
     * Called when a player crafts an item
     */
    public static final ResourceKey<InteractionEvent> CRAFT_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("craft_item")
    );

    /**
     * Called when a player fills an orb for a shrine
     */
    public static final ResourceKey<InteractionEvent> FILL_SHRINE_ORB = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("fill_shrine_orb")
    );

    /**
     * Called when a player finds a structure
     */
    public static final ResourceKey<InteractionEvent> FIND_STRUCTURE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("find_structure")
    );

    /**
     * Called when a player activates a shrine
     */
    public static final ResourceKey<InteractionEvent> ACTIVATE_SHRINE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("activate_shrine")
    );

    /**
     * Called when a player enters a solo wild battle
     */
    public static final ResourceKey<InteractionEvent> ENTER_WILD_BATTLE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("enter_wild_battle")
    );

    /**
     * Called when a player captures a pokemon
     */
    public static final ResourceKey<InteractionEvent> CAPTURE_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("capture_pokemon")
    );

    /**
     * Called when a player picks up an item from the world
     */
    public static final ResourceKey<InteractionEvent> PICK_UP_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("pick_up_item")
    );

    /**
     * Called when a player picks up an item from another pokemon
     */
    public static final ResourceKey<InteractionEvent> POKEMON_DROP_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("pokemon_drop_item")
    );

    /**
     * Called when a player picks up an item from a raid
     */
    public static final ResourceKey<InteractionEvent> RAID_DROP_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("raid_drop_item")
    );

    /**
     * Called when a player spins a stop
     */
    public static final ResourceKey<InteractionEvent> SPIN_POKESTOP = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("spin_pokestop")
    );

    /**
     * Called when a player releases a pokemon
     */
    public static final ResourceKey<InteractionEvent> RELEASE_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("release_pokemon")
    );

    /**
     * Called when a player hatches an egg
     */
    public static final ResourceKey<InteractionEvent> HATCH_EGG = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("hatch_egg")
    );

    /**
     * Called when a player uses a lure
     */
    public static final ResourceKey<InteractionEvent> USE_LURE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("use_lure")
    );

    /**
     * Called when a player throws a pokeball in a battle
     */
    public static final ResourceKey<InteractionEvent> THROW_POKEBALL_IN_BATTLE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("throw_pokeball_in_battle")
    );

    /**
     * Called when a pokemon either evolves naturally or by using another item
     */
    public static final ResourceKey<InteractionEvent> EVOLVE_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("evolve_pokemon")
    );

    /**
     * Called when a player restores a fossil into a pokemon
     */
    public static final ResourceKey<InteractionEvent> REVIVE_FOSSIL = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("revive_fossil")
    );

    /**
     * Called for each player of a trade, with the pokemon they received
     */
    public static final ResourceKey<InteractionEvent> TRADE_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("trade_pokemon")
    );

    /**
     * Called when a player defeats a raid
     */
    public static final ResourceKey<InteractionEvent> DEFEAT_RAID = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("defeat_raid")
    );

    /**
     * Called when a player defeats a gym NPC
     */
    public static final ResourceKey<InteractionEvent> DEFEAT_GYM_NPC = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("defeat_gym_npc")
    );

    /**
     * Called when a player adds a new pokemon in their Pokedex
     */
    public static final ResourceKey<InteractionEvent> POKEDEX_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("pokedex_pokemon")
    );

    /**
     * Called when a player mega evolves a pokemon
     */
    public static final ResourceKey<InteractionEvent> MEGA_EVOLVE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("mega_evolve")
    );

    /**
     * Called when a player ultra bursts a pokemon
     */
    public static final ResourceKey<InteractionEvent> ULTRA_BURST = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("ultra_burst")
    );

    /**
     * Called when a player uses a battle item
     */
    public static final ResourceKey<InteractionEvent> USE_BATTLE_ITEM = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("use_battle_item")
    );

    /**
     * Called when a player dynamaxes a pokemon
     */
    public static final ResourceKey<InteractionEvent> DYNAMAX = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("dynamax")
    );

    /**
     * Called when a player gigantamaxes a pokemon
     */
    public static final ResourceKey<InteractionEvent> GIGANTAMAX = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("gigantamax")
    );

    /**
     * Called when a player levels up a pokemon
     */
    public static final ResourceKey<InteractionEvent> LEVEL_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("level_pokemon")
    );

    /**
     * Called when an NPC engages with the player
     */
    public static final ResourceKey<InteractionEvent> NPC_ENGAGE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("npc_engage")
    );

    /**
     * Called when a player loses a battle
     */
    public static final ResourceKey<InteractionEvent> LOSE_BATTLE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("lose_battle")
    );

    /**
     * Called when a player wins a battle
     */
    public static final ResourceKey<InteractionEvent> WIN_BATTLE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("win_battle")
    );

    /**
     * Called when a battle is drawn
     */
    public static final ResourceKey<InteractionEvent> DRAW_BATTLE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("draw_battle")
    );

    /**
     * Called when a battle ends
     */
    public static final ResourceKey<InteractionEvent> BATTLE_END = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("battle_end")
    );

    /**
     * Called when a pokemon is healed
     */
    public static final ResourceKey<InteractionEvent> HEAL_POKEMON = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("heal_pokemon")
    );

    /**
     * Called when a player defeats a trainer
     */
    public static final ResourceKey<InteractionEvent> DEFEAT_TRAINER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("defeat_trainer")
    );

    /**
     * Called when a player loses to a trainer
     */
    public static final ResourceKey<InteractionEvent> LOSE_TO_TRAINER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("lose_to_trainer")
    );

    /**
     * Called when a player defeats a leader
     */
    public static final ResourceKey<InteractionEvent> DEFEAT_LEADER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("defeat_leader")
    );

    /**
     * Called when a player loses to a leader
     */
    public static final ResourceKey<InteractionEvent> LOSE_TO_LEADER = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("lose_to_leader")
    );

    /**
     * Called when a player defeats a champion
     */
    public static final ResourceKey<InteractionEvent> DEFEAT_CHAMPION = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("defeat_champion")
    );

    /**
     * Called when a player loses to a champion
     */
    public static final ResourceKey<InteractionEvent> LOSE_TO_CHAMPION = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("lose_to_champion")
    );

    /**
     * Called when a player finishes healing a pokemon
     */
    public static final ResourceKey<InteractionEvent> FINISH_HEALING = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("finish_healing")
    );

    /**
     * Called when a player gives a pokemon to another player
     */
    public static final ResourceKey<InteractionEvent> POKE_GIVE = ResourceKey.create(
            PixelmonRegistry.INTERACTION_EVENT_REGISTRY,
            ResourceLocationHelper.pixelmon("poke_give")
    );

    /**
     * Only static keys live here. The constructor is private and throws, so even a reflective call
     * that bypasses the access check fails instead of producing an instance.
     */
    private PixelmonInteractionEvents() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }
}
