/*
 * Declares one public static constant per kind of NPC interaction result, each an
 * InteractionResultType built from that result class's CODEC and a prebuilt instance of the
 * result. The constants are created in declaration order when the class first initializes, so
 * every of(...) and create(...) call below runs at that moment. An exception thrown by any of them
 * fails the whole class initialization with an ExceptionInInitializerError. Most constants hand a
 * ready instance to the constructor, while two hand a no-argument factory to
 * InteractionResultType.of, so their instance is only built when that factory is called. The class
 * holds no mutable state and declares no methods.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.ConstantBooleanDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.AppraiseRodInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.ConsoleExecuteCommandInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.EmptyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.GiveItemInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.GivePokemonInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.HealPlayerPartyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.MessagePlayerInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.MessageSpawnLocationInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenDialogueInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenPagedDialogueInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenShopInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenTradeInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.PlayerExecuteCommandInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.PlayerStartNPCBattleInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.RelearnerInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.SetIconInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.TriggerInteractionEventInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.TutorInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.context.SetStringContextInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.CloseScreenInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.GiveExperienceInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.GiveMoneyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.OpenPokemonSelectionInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.OpenProfessorDialogueInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.RewardLootTableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.SpawnAndEnterBattleInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockCharmInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockDynamaxInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockInfiniteTeraEnergyInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockMegaEvolutionInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.UnlockTeraOrbInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.pokedex.PokedexCaughtInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.pokedex.PokedexSeenInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.pokedex.UnlockPokedexSectionInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.spec.ApplySpecInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time.DelayInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time.SetCooldownInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Each field holds a single shared InteractionResultType. Several field names differ from their
 * result class (HEAL_PLAYER, UNLOCK_TERA, RELEARN_MOVE, GIVE_LOOT_TABLE, DELAY_RESULTS), so search
 * by class name when tracing where a type is defined.
 */
public class InteractionResults {
    /**
     * The player-run and console-run command results are separate types with separate codecs, and
     * both are built with no-argument of() calls here.
     */
    public static final InteractionResultType<PlayerExecuteCommandInteractionResult> PLAYER_EXECUTE_COMMAND = new InteractionResultType<>(PlayerExecuteCommandInteractionResult.CODEC, PlayerExecuteCommandInteractionResult.of());
    public static final InteractionResultType<ConsoleExecuteCommandInteractionResult> CONSOLE_EXECUTE_COMMAND = new InteractionResultType<>(ConsoleExecuteCommandInteractionResult.CODEC, ConsoleExecuteCommandInteractionResult.of());
    public static final InteractionResultType<GiveItemInteractionResult> GIVE_ITEM = new InteractionResultType<>(GiveItemInteractionResult.CODEC, GiveItemInteractionResult.of());
    public static final InteractionResultType<GivePokemonInteractionResult> GIVE_POKEMON = new InteractionResultType<>(GivePokemonInteractionResult.CODEC, GivePokemonInteractionResult.of());
    /**
     * Uses the factory form, so the lambda body, and with it the read of
     * PixelmonInteractionEvents.RIGHT_CLICK_ENTITY, runs only when the factory is invoked and not
     * while this class initializes.
     */
    public static final InteractionResultType<TriggerInteractionEventInteractionResult> TRIGGER_INTERACTION_EVENT = InteractionResultType.of(TriggerInteractionEventInteractionResult.CODEC, () -> TriggerInteractionEventInteractionResult.of(PixelmonInteractionEvents.RIGHT_CLICK_ENTITY));
    /**
     * The method reference points at the no-argument of and fits the same factory slot as the
     * lambda above, so a fresh instance is produced each time the factory is called.
     */
    public static final InteractionResultType<PlayerStartNPCBattleInteractionResult> PLAYER_START_NPC_BATTLE = InteractionResultType.of(PlayerStartNPCBattleInteractionResult.CODEC, PlayerStartNPCBattleInteractionResult::of);
    public static final InteractionResultType<EmptyInteractionResult> EMPTY = new InteractionResultType<>(EmptyInteractionResult.CODEC, EmptyInteractionResult.of());
    public static final InteractionResultType<MessagePlayerInteractionResult> MESSAGE_PLAYER = new InteractionResultType<>(MessagePlayerInteractionResult.CODEC, MessagePlayerInteractionResult.of());
    /**
     * The result takes a boolean data provider rather than a bare boolean, so the literal true is
     * wrapped in a ConstantBooleanDataProvider.
     */
    public static final InteractionResultType<HealPlayerPartyInteractionResult> HEAL_PLAYER = new InteractionResultType<>(HealPlayerPartyInteractionResult.CODEC, HealPlayerPartyInteractionResult.of(ConstantBooleanDataProvider.of(true)));
    public static final InteractionResultType<SetIconInteractionResult> SET_ICON = new InteractionResultType<>(SetIconInteractionResult.CODEC, SetIconInteractionResult.of());
    /**
     * The prebuilt trade is given two species names as plain strings, magikarp and bulbasaur,
     * rather than parsed specification objects.
     */
    public static final InteractionResultType<OpenTradeInteractionResult> OPEN_TRADE = new InteractionResultType<>(OpenTradeInteractionResult.CODEC, OpenTradeInteractionResult.of("magikarp", "bulbasaur"));
    /**
     * The shop instance carries one ShopItem: a stack of one stone plus two numeric values, both
     * 1.0.
     */
    public static final InteractionResultType<OpenShopInteractionResult> OPEN_SHOP = new InteractionResultType<>(OpenShopInteractionResult.CODEC, OpenShopInteractionResult.of(new ShopItem(new ItemStack(Items.STONE, 1), 1.0, 1.0)));
    public static final InteractionResultType<OpenDialogueInteractionResult> OPEN_DIALOGUE = new InteractionResultType<>(OpenDialogueInteractionResult.CODEC, OpenDialogueInteractionResult.of("title", "message"));
    /**
     * The paged dialogue takes its pages as an ordered list, here three strings, next to a single
     * title string.
     */
    public static final InteractionResultType<OpenPagedDialogueInteractionResult> OPEN_PAGED_DIALOGUE = new InteractionResultType<>(OpenPagedDialogueInteractionResult.CODEC, OpenPagedDialogueInteractionResult.of("title", List.of("page 1", "page 2", "page 3")));
    public static final InteractionResultType<AppraiseRodInteractionResult> APPRAISE_ROD = new InteractionResultType<>(AppraiseRodInteractionResult.CODEC, AppraiseRodInteractionResult.of("Old Fisherman"));
    /**
     * The relearner instance is built with ItemStack.EMPTY, so it carries no item.
     */
    public static final InteractionResultType<RelearnerInteractionResult> RELEARN_MOVE = new InteractionResultType<>(RelearnerInteractionResult.CODEC, RelearnerInteractionResult.of(ItemStack.EMPTY));
    public static final InteractionResultType<TutorInteractionResult> TUTOR_MOVE = new InteractionResultType<>(TutorInteractionResult.CODEC, TutorInteractionResult.of());
    /**
     * Experience is passed as the int 20, while the money result below takes the double 20.0. Keep
     * these types when changing either value.
     */
    public static final InteractionResultType<GiveExperienceInteractionResult> GIVE_EXPERIENCE = new InteractionResultType<>(GiveExperienceInteractionResult.CODEC, GiveExperienceInteractionResult.of(20));
    public static final InteractionResultType<GiveMoneyInteractionResult> GIVE_MONEY = new InteractionResultType<>(GiveMoneyInteractionResult.CODEC, GiveMoneyInteractionResult.of(20.0));
    /**
     * The battle instance is configured by the spec string "random shiny" rather than a built
     * PokemonSpecification object.
     */
    public static final InteractionResultType<SpawnAndEnterBattleInteractionResult> SPAWN_AND_ENTER_BATTLE = new InteractionResultType<>(SpawnAndEnterBattleInteractionResult.CODEC, SpawnAndEnterBattleInteractionResult.of("random shiny"));
    /**
     * Built from a loot table resource location, here the vanilla minecraft:chests/simple_dungeon
     * table.
     */
    public static final InteractionResultType<RewardLootTableInteractionResult> GIVE_LOOT_TABLE = new InteractionResultType<>(RewardLootTableInteractionResult.CODEC, RewardLootTableInteractionResult.of(ResourceLocationHelper.of("minecraft:chests/simple_dungeon")));
    public static final InteractionResultType<PokedexSeenInteractionResult> POKEDEX_SEEN = new InteractionResultType<>(PokedexSeenInteractionResult.CODEC, PokedexSeenInteractionResult.of());
    public static final InteractionResultType<PokedexCaughtInteractionResult> POKEDEX_CAUGHT = new InteractionResultType<>(PokedexCaughtInteractionResult.CODEC, PokedexCaughtInteractionResult.of());
    public static final InteractionResultType<UnlockPokedexSectionInteractionResult> UNLOCK_POKEDEX_SECTION = new InteractionResultType<>(UnlockPokedexSectionInteractionResult.CODEC, UnlockPokedexSectionInteractionResult.of());
    /**
     * The message component holds three %s format slots, so any replacement text should keep the
     * same number of slots.
     */
    public static final InteractionResultType<MessageSpawnLocationInteractionResult> MESSAGE_SPAWN_LOCATION = new InteractionResultType<>(MessageSpawnLocationInteractionResult.CODEC, MessageSpawnLocationInteractionResult.of(Component.literal("%s %s %s")));
    /**
     * The cooldown instance pairs a PlayerContextDataProvider, keyed by ContextKeys.PLAYER.key(),
     * with a resource location named example.
     */
    public static final InteractionResultType<SetCooldownInteractionResult> SET_COOLDOWN = new InteractionResultType<>(SetCooldownInteractionResult.CODEC, SetCooldownInteractionResult.of(PlayerContextDataProvider.of(ContextKeys.PLAYER.key()), ResourceLocationHelper.pixelmon("example")));
    public static final InteractionResultType<UnlockDynamaxInteractionResult> UNLOCK_DYNAMAX = new InteractionResultType<>(UnlockDynamaxInteractionResult.CODEC, UnlockDynamaxInteractionResult.of());
    public static final InteractionResultType<UnlockTeraOrbInteractionResult> UNLOCK_TERA = new InteractionResultType<>(UnlockTeraOrbInteractionResult.CODEC, UnlockTeraOrbInteractionResult.of());
    public static final InteractionResultType<UnlockInfiniteTeraEnergyInteractionResult> UNLOCK_INFINITE_TERA_ENERGY = new InteractionResultType<>(UnlockInfiniteTeraEnergyInteractionResult.CODEC, UnlockInfiniteTeraEnergyInteractionResult.of());
    public static final InteractionResultType<UnlockMegaEvolutionInteractionResult> UNLOCK_MEGA_EVOLUTION = new InteractionResultType<>(UnlockMegaEvolutionInteractionResult.CODEC, UnlockMegaEvolutionInteractionResult.of());
    /**
     * The professor dialogue comes from a builder that has build() called with no settings
     * applied.
     */
    public static final InteractionResultType<OpenProfessorDialogueInteractionResult> OPEN_PROFESSOR_DIALOGUE = new InteractionResultType<>(OpenProfessorDialogueInteractionResult.CODEC, OpenProfessorDialogueInteractionResult.of(ProfessorDialogue.builder().build()));
    public static final InteractionResultType<CloseScreenInteractionResult> CLOSE_SCREEN = new InteractionResultType<>(CloseScreenInteractionResult.CODEC, CloseScreenInteractionResult.of());
    /**
     * The delay instance wraps an empty, immutable List.of() of results together with the int 1.
     */
    public static final InteractionResultType<DelayInteractionResult> DELAY_RESULTS = new InteractionResultType<>(DelayInteractionResult.CODEC, DelayInteractionResult.of(List.of(), 1));
    /**
     * This result type is constructed through create rather than of, with a resource location
     * named gym and the string leader.
     */
    public static final InteractionResultType<SetStringContextInteractionResult> SET_STRING_CONTEXT = new InteractionResultType<>(SetStringContextInteractionResult.CODEC, SetStringContextInteractionResult.create(ResourceLocationHelper.pixelmon("gym"), "leader"));
    /**
     * The value from the proxy's get() is cast to PokemonSpecification. If it were another type,
     * the cast would throw ClassCastException while this class initializes, taking every other
     * constant with it.
     */
    public static final InteractionResultType<ApplySpecInteractionResult> APPLY_SPEC = new InteractionResultType<>(ApplySpecInteractionResult.CODEC, ApplySpecInteractionResult.of((PokemonSpecification) PokemonSpecificationProxy.create("form:none").get()));
    /**
     * The selection instance is built from a title, a prompt message, two allowed specs
     * ("form:none" and "form:shiny", each cast like APPLY_SPEC) and two interaction event keys.
     * PixelmonRegistry shares this package, so no import is needed.
     */
    public static final InteractionResultType<OpenPokemonSelectionInteractionResult> OPEN_POKEMON_SELECTION = new InteractionResultType<>(OpenPokemonSelectionInteractionResult.CODEC, OpenPokemonSelectionInteractionResult.of(
            Component.literal("Select a Pokémon"),
            Component.literal("Please select a Pokémon to continue."),
            List.of((PokemonSpecification) PokemonSpecificationProxy.create("form:none").get(), (PokemonSpecification) PokemonSpecificationProxy.create("form:shiny").get()),
            ResourceKey.create(PixelmonRegistry.INTERACTION_EVENT_REGISTRY, ResourceLocationHelper.pixelmon("empty")),
            ResourceKey.create(PixelmonRegistry.INTERACTION_EVENT_REGISTRY, ResourceLocationHelper.pixelmon("empty"))
                                                              ));
    /**
     * The charm instance is built from the Charm.SHINY_CHARM constant.
     */
    public static final InteractionResultType<UnlockCharmInteractionResult> UNLOCK_CHARM = new InteractionResultType<>(UnlockCharmInteractionResult.CODEC, UnlockCharmInteractionResult.of(Charm.SHINY_CHARM));
}
