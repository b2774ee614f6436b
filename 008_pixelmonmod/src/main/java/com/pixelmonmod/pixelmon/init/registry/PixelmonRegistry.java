/*
 * Creates the mod's own registries during NeoForge start-up, fills them with built-in entries and
 * hands them out through static getters. The first step is onRegistry, on NewRegistryEvent: it
 * builds each code-filled registry through makeRegistry, which applies a shared id cap, marks some
 * registries for client sync, and stores the resulting Registry in a static field. The second step
 * is onRegister, on RegisterEvent: it fills those registries, and several others created under
 * keys held by other classes, with named objects. onDatapackRegistry declares a further set of
 * registries whose entries come from data packs instead of code. The static registry fields are
 * the shared mutable state, and they stay null until onRegistry has run, so a getter called before
 * that returns null.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProviderType;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProviders;
import com.pixelmonmod.pixelmon.api.camera.CameraFilter;
import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.model.RenderingHandlerType;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.api.model.type.PokemonRenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.BuildableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.BuildableDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexTrigger;
import com.pixelmonmod.pixelmon.api.pokedex.Region;
import com.pixelmonmod.pixelmon.api.pokedex.predicate.PokemonPredicateType;
import com.pixelmonmod.pixelmon.api.pokedex.predicate.PokemonPredicateTypes;
import com.pixelmonmod.pixelmon.api.pokedex.provider.PokemonProviderType;
import com.pixelmonmod.pixelmon.api.pokedex.provider.PokemonProviderTypes;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparatorType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.BattleModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.FlyingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.RidingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.SwimmingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.WalkingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.MovementType;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSelectorTypes;
import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogicType;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogicType;
import com.pixelmonmod.pixelmon.api.replacement.detection.PartialDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.detection.SimpleDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.BeeReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.NoReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.SimpleReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.logic.VillagerReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.replacement.SpawnReplacement;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.ResearchTrigger;
import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageType;
import com.pixelmonmod.pixelmon.api.storage.supplier.TeamSupplierType;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRule;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.api.rules.modifier.BattleModifierType;
import com.pixelmonmod.pixelmon.battles.api.rules.modifier.BattleModifierTypes;
import com.pixelmonmod.pixelmon.battles.api.rules.requirement.BattleRequirementType;
import com.pixelmonmod.pixelmon.battles.api.rules.requirement.BattleRequirementTypes;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIType;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAllySet;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawnSet;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.DexNoPredicate;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.PCSortingLogic;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.PrimaryTypePredicate;
import com.pixelmonmod.pixelmon.client.gui.pc.sorting.ShinyPredicate;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.CachedModelLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.EntityRenderer;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, modid = "pixelmon")
public class PixelmonRegistry
{
    /**
     * Upper bound passed to RegistryBuilder.maxId for every registry that makeRegistry builds,
     * capping the integer ids those registries can assign. It equals Integer.MAX_VALUE minus one,
     * which is 2147483646. The cap applies to each registry separately, not to all of them
     * together.
     */
    private static final int MAX_VARINT = 0x7FFFFFFE;

    /**
     * Keys for the registries this class creates in onRegistry or declares in onDatapackRegistry.
     * A key is only a name: creating it allocates no registry, and the matching Registry exists
     * only after the handler for it has run. The same key object must be used to create, fill and
     * later look up a registry, because NeoForge matches registries by key. Changing a path
     * therefore changes the registry's identity.
     */
    public static final ResourceKey<Registry<MovementType<?>>> MOVEMENT_LOGIC_TYPES_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("movement_logic_type"));
    public static final ResourceKey<Registry<MapCodec<? extends ModelPredicate>>> MODEL_PREDICATE_TYPES_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("model_predicate_type"));
    public static final ResourceKey<Registry<SelectorType<?>>> SELECTOR_TYPES_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("selector_types"));
    public static final ResourceKey<Registry<TextureProviderType<?>>> TEXTURE_PROVIDER_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("texture_providers"));
    public static final ResourceKey<Registry<RenderingHandlerType<?>>> RENDERING_HANDLER_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("rendering_handlers"));
    public static final ResourceKey<Registry<InteractionEventType<?>>> INTERACTION_EVENT_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("interaction_event_type"));
    public static final ResourceKey<Registry<InteractionConditionType<?>>> INTERACTION_CONDITION_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("interaction_condition_type"));
    public static final ResourceKey<Registry<InteractionResultType<?>>> INTERACTION_RESULT_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("interaction_result_type"));
    /**
     * NPC presets, like the other keys passed to onDatapackRegistry, name a data pack registry.
     * NeoForge reads such a registry's files from a data folder derived from the key. Renaming the
     * path of one of these keys moves where its data files must sit, as well as changing how it is
     * looked up.
     */
    public static final ResourceKey<Registry<NPCPreset>> NPC_PRESET_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("npc/preset"));
    /**
     * The value type of this registry takes two type parameters, unlike the other type registries
     * here, which take one.
     */
    public static final ResourceKey<Registry<DataProviderType<?,?>>> DATA_PROVIDER_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("data_provider_type"));
    public static final ResourceKey<Registry<InputElementType<?>>> INPUT_ELEMENT_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("input_element_type"));
    public static final ResourceKey<Registry<BattleEndCause>> BATTLE_END_CAUSE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle_end_cause"));
    /**
     * STORAGE_TYPE and TEAM_SUPPLIER_TYPE have no _REGISTRY suffix, but they are registry keys
     * exactly like their neighbours. They are created and filled the same way, in onRegistry and
     * onRegister.
     */
    public static final ResourceKey<Registry<StorageType<?>>> STORAGE_TYPE = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("storage_type"));
    public static final ResourceKey<Registry<TeamSupplierType<?>>> TEAM_SUPPLIER_TYPE = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("team_supplier_type"));
    public static final ResourceKey<Registry<PCSortingLogic>> PC_SORTING_LOGIC_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("pc_sorting_logic_type"));
    public static final ResourceKey<Registry<Research>> RESEARCH_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("research/research"));
    public static final ResourceKey<Registry<ResearchTrigger>> RESEARCH_TRIGGER_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("research/trigger"));
    /**
     * GROWTH_REGISTRY is a data pack registry declared in onDatapackRegistry.
     * GROWTH_COMPARATOR_REGISTRY, on the next line, is a code-filled registry of comparator types
     * created in onRegistry. The two are separate registries with different lifecycles despite
     * their similar paths.
     */
    public static final ResourceKey<Registry<Growth>> GROWTH_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("pixelmon", "growth"));
    public static final ResourceKey<Registry<GrowthComparatorType<?>>> GROWTH_COMPARATOR_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("pixelmon", "growth_comparator"));
    /**
     * The replacement-logic and detection-logic registries hold types added in code by onRegister.
     * SPAWN_REPLACEMENT_REGISTRY, by contrast, is filled from data packs, and its entries are
     * decoded with SpawnReplacement.CODEC.
     */
    public static final ResourceKey<Registry<SpawnReplacementLogicType<?>>> SPAWN_REPLACEMENT_LOGIC_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("spawn_replacement_logic"));
    public static final ResourceKey<Registry<SpawnDetectionLogicType<?>>> SPAWN_DETECTION_LOGIC_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("spawn_detection_logic"));
    public static final ResourceKey<Registry<SpawnReplacement>> SPAWN_REPLACEMENT_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("spawn_replacement"));
    public static final ResourceKey<Registry<RaidAllySet>> RAID_ALLY_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("pixelmon", "raid/ally"));
    public static final ResourceKey<Registry<RaidSpawnSet>> RAID_SPAWN_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("pixelmon", "raid/spawn"));
    /**
     * The entity renderer and model loader registries are created without sync, and onRegister
     * registers entries under the names assimp and smd in each of them. Each registry resolves
     * those names independently.
     */
    public static final ResourceKey<Registry<EntityRenderer>> ENTITY_RENDERER_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("pixelmon", "entity/render_type"));
    public static final ResourceKey<Registry<CachedModelLoader>> MODEL_LOADER_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("pixelmon", "rendering/model_loader"));
    /**
     * Context keys are registered by the key objects themselves in onRegister, not by explicit
     * names here. Each key therefore supplies its own registered name.
     */
    public static final ResourceKey<Registry<ContextKey<?>>> CONTEXT_KEY_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("context_key"));
    /**
     * INTERACTION_EVENT_REGISTRY is a data pack registry of InteractionEvent entries.
     * INTERACTION_EVENT_TYPE_REGISTRY, further up, holds the code-registered event types. The two
     * keys must not be mixed up when looking entries up.
     */
    public static final ResourceKey<Registry<InteractionEvent>> INTERACTION_EVENT_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("interaction_event"));
    /**
     * Pokemon types come from data packs, and onDatapackRegistry passes them the same codec for
     * disk and network, so clients receive the full decoded form.
     */
    public static final ResourceKey<Registry<Type>> TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/type"));
    /**
     * Battle modifier and requirement types are filled in code. Rules and rule sets, on the
     * following lines, are read from data packs.
     */
    public static final ResourceKey<Registry<BattleModifierType<?>>> BATTLE_MODIFIER_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/modifier_type"));
    public static final ResourceKey<Registry<BattleRequirementType<?>>> BATTLE_REQUIREMENT_TYPE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/requirement_type"));
    public static final ResourceKey<Registry<BattleRule>> BATTLE_RULE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/rule"));
    public static final ResourceKey<Registry<BattleRuleSet>> BATTLE_RULE_SET_REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/rule_set"));

    /**
     * Handles NewRegistryEvent by creating every code-filled registry this class owns and storing
     * each one in its static field. event.create takes a RegistryBuilder and returns the Registry
     * that NeoForge builds from it, so the fields become non-null here and are not reassigned
     * afterwards in this class. NewRegistryEvent fires before RegisterEvent, so these registries
     * already exist when onRegister adds entries to them. Builders marked sync(true) are
     * synchronised to connecting clients; the rest are kept separately on each side.
     */
    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static void onRegistry(NewRegistryEvent event)
    {
        // Movement logic types are not synced. Client and server each register their own copy in
        // onRegister, so the ids on each side are not aligned by the network.
        movementLogicTypes = event.create(makeRegistry(PixelmonRegistry.MOVEMENT_LOGIC_TYPES_REGISTRY));
        // The entries of this registry are bare MapCodec objects rather than a wrapper type. A
        // model predicate kind is identified only by the name its codec was registered under, and
        // sync keeps those names and ids consistent between server and client.
        modelPredicateTypes = event.create(makeRegistry(PixelmonRegistry.MODEL_PREDICATE_TYPES_REGISTRY).sync(true));
        selectorTypes = event.create(makeRegistry(PixelmonRegistry.SELECTOR_TYPES_REGISTRY).sync(true));
        textureProviders = event.create(makeRegistry(PixelmonRegistry.TEXTURE_PROVIDER_REGISTRY).sync(true));
        renderingHandlerType = event.create(makeRegistry(PixelmonRegistry.RENDERING_HANDLER_TYPE_REGISTRY).sync(true));
        // The three interaction registries, for event, condition and result types, and the battle
        // end cause registry have no sync flag. Their contents come only from what each side
        // registers itself.
        interactionEventTypes = event.create(makeRegistry(PixelmonRegistry.INTERACTION_EVENT_TYPE_REGISTRY));
        interactionConditionTypes = event.create(makeRegistry(PixelmonRegistry.INTERACTION_CONDITION_TYPE_REGISTRY));
        interactionResultTypes = event.create(makeRegistry(PixelmonRegistry.INTERACTION_RESULT_TYPE_REGISTRY));
        battleEndCause = event.create(makeRegistry(PixelmonRegistry.BATTLE_END_CAUSE_REGISTRY));
        // Data provider and input element types are synced. Both sides must register the same
        // names in onRegister, or the sync handshake sees a mismatch.
        dataProviderTypes = event.create(makeRegistry(PixelmonRegistry.DATA_PROVIDER_TYPE_REGISTRY).sync(true));
        inputElementTypes = event.create(makeRegistry(PixelmonRegistry.INPUT_ELEMENT_TYPE_REGISTRY).sync(true));
        storageType = event.create(makeRegistry(PixelmonRegistry.STORAGE_TYPE).sync(true));
        pcSortingLogicTypes = event.create(makeRegistry(PixelmonRegistry.PC_SORTING_LOGIC_REGISTRY).sync(true));
        teamSupplierRegistry = event.create(makeRegistry(PixelmonRegistry.TEAM_SUPPLIER_TYPE).sync(true));
        growthComparatorRegistry = event.create(makeRegistry(PixelmonRegistry.GROWTH_COMPARATOR_REGISTRY).sync(true));
        // From here through the battle AI types, no registry sets sync(true), so none of these is
        // synchronised to clients.
        spawnReplacementLogicRegistry = event.create(makeRegistry(PixelmonRegistry.SPAWN_REPLACEMENT_LOGIC_REGISTRY));
        spawnDetectionLogicRegistry = event.create(makeRegistry(PixelmonRegistry.SPAWN_DETECTION_LOGIC_REGISTRY));
        entityRendererRegistry = event.create(makeRegistry(PixelmonRegistry.ENTITY_RENDERER_REGISTRY));
        modelLoaderRegistry = event.create(makeRegistry(PixelmonRegistry.MODEL_LOADER_REGISTRY));
        contextKeyRegistry = event.create(makeRegistry(PixelmonRegistry.CONTEXT_KEY_REGISTRY));
        modifierTypeRegistry = event.create(makeRegistry(BATTLE_MODIFIER_TYPE_REGISTRY));
        requirementTypeRegistry = event.create(makeRegistry(BATTLE_REQUIREMENT_TYPE_REGISTRY));
        // These last four registries use keys declared on their entry type classes instead of in
        // this class. The builder needs only the key, so the registries are still created here and
        // stored in fields that the getters below expose.
        predicateTypeRegistry = event.create(makeRegistry(PokemonPredicateType.REGISTRY));
        providerTypeRegistry = event.create(makeRegistry(PokemonProviderType.REGISTRY));
        behaviourProviderTypeRegistry = event.create(makeRegistry(BehaviourProviderType.REGISTRY));
        battleAiTypeRegistry = event.create(makeRegistry(BattleAIType.REGISTRY));
    }

    /**
     * Handles RegisterEvent, which NeoForge fires once per registry. Each event.register call
     * names a registry key, and its consumer runs only when the event is for that key, so the
     * order of these blocks does not decide which entries go where. Inside a block,
     * helper.register binds a name to an object in that one registry. The same name, such as
     * empty, simple or logical_and, can therefore appear in several registries without clashing,
     * while a name repeated within one registry is rejected. This method adds only built-in
     * entries; data pack content goes through onDatapackRegistry.
     */
    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static void onRegister(RegisterEvent event)
    {
        // The movement logic registry gets a single entry, default, whose MovementType wraps
        // MountedFlyingParameters.CODEC. A lookup under any other name in this registry finds
        // nothing.
        event.register(PixelmonRegistry.MOVEMENT_LOGIC_TYPES_REGISTRY, helper -> helper.register(ResourceLocationHelper.pixelmon("default"), new MovementType<>(MountedFlyingParameters.CODEC)));
        // Growth comparator names range, less_than and greater_than live only in this registry.
        // The identical words registered later as interaction conditions are separate entries in a
        // separate registry.
        event.register(PixelmonRegistry.GROWTH_COMPARATOR_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("range"), GrowthComparators.RANGE);
            helper.register(ResourceLocationHelper.pixelmon("less_than"), GrowthComparators.LESS_THAN);
            helper.register(ResourceLocationHelper.pixelmon("greater_than"), GrowthComparators.GREATER_THAN);
        });
        // Each replacement logic type wraps the codec of one logic class. The name chosen here is
        // what selects that codec when callers look the type up. none maps to NoReplacementLogic,
        // so a no-op choice is still an explicit entry, not a missing one.
        event.register(PixelmonRegistry.SPAWN_REPLACEMENT_LOGIC_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("simple"), new SpawnReplacementLogicType<>(SimpleReplacementLogic.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("bees"), new SpawnReplacementLogicType<>(BeeReplacementLogic.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("villager"), new SpawnReplacementLogicType<>(VillagerReplacementLogic.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("none"), new SpawnReplacementLogicType<>(NoReplacementLogic.CODEC));
        });
        // Only two detection logic types exist: simple and partial. simple here is a different
        // entry from simple in the replacement logic registry above.
        event.register(PixelmonRegistry.SPAWN_DETECTION_LOGIC_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("simple"), new SpawnDetectionLogicType<>(SimpleDetectionLogic.CODEC));
            helper.register(ResourceLocationHelper.pixelmon("partial"), new SpawnDetectionLogicType<>(PartialDetectionLogic.CODEC));
        });
        // The name for the walking predicate is walk, not walking. Because model predicates are
        // resolved by name, data that refers to them must use these exact paths.
        event.register(PixelmonRegistry.MODEL_PREDICATE_TYPES_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("always"), AlwaysModelPredicate.CODEC);
            helper.register(ResourceLocationHelper.pixelmon("flying"), FlyingModelPredicate.CODEC);
            helper.register(ResourceLocationHelper.pixelmon("riding"), RidingModelPredicate.CODEC);
            helper.register(ResourceLocationHelper.pixelmon("battle"), BattleModelPredicate.CODEC);
            helper.register(ResourceLocationHelper.pixelmon("walk"), WalkingModelPredicate.CODEC);
            helper.register(ResourceLocationHelper.pixelmon("swimming"), SwimmingModelPredicate.CODEC);
        });
        // Selector types are shared constants from PixelmonSelectorTypes, so every lookup under
        // one of these names yields the same object that was registered.
        event.register(PixelmonRegistry.SELECTOR_TYPES_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("uniformly_random"), PixelmonSelectorTypes.UNIFORMLY_RANDOM);
            helper.register(ResourceLocationHelper.pixelmon("constant"), PixelmonSelectorTypes.CONSTANT);
            helper.register(ResourceLocationHelper.pixelmon("weighted_random"), PixelmonSelectorTypes.WEIGHTED_RANDOM);
        });
        // TextureProviderTypes.SKIN is registered under player_skin_url, so the registered name
        // differs from the constant's name. Lookups go by the registered name.
        event.register(PixelmonRegistry.TEXTURE_PROVIDER_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("fallback"), TextureProviderTypes.FALLBACK);
            helper.register(ResourceLocationHelper.pixelmon("url"), TextureProviderTypes.URL);
            helper.register(ResourceLocationHelper.pixelmon("player_skin_url"), TextureProviderTypes.SKIN);
        });
        // The rendering handler types come from the TYPE field of each handler class. The registry
        // holds just those two, player and pokemon.
        event.register(PixelmonRegistry.RENDERING_HANDLER_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("player"), PlayerRenderingHandler.TYPE);
            helper.register(ResourceLocationHelper.pixelmon("pokemon"), PokemonRenderingHandler.TYPE);
        });
        // Seventy interaction event types are registered, one per line. Several names differ from
        // their constants: right_click maps to RIGHT_CLICK_ENTITY, first_join to FIRST_JOIN_SERVER
        // and join to JOIN_SERVER. battle_throw_pokeball and throw_pokeball_in_battle are two
        // distinct entries bound to two distinct constants.
        event.register(PixelmonRegistry.INTERACTION_EVENT_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("right_click"), PixelmonInteractionEventTypes.RIGHT_CLICK_ENTITY);
            helper.register(ResourceLocationHelper.pixelmon("left_click"), PixelmonInteractionEventTypes.LEFT_CLICK_ENTITY);
            helper.register(ResourceLocationHelper.pixelmon("hit_with_poke_ball"), PixelmonInteractionEventTypes.HIT_WITH_POKE_BALL);
            helper.register(ResourceLocationHelper.pixelmon("select_starter"), PixelmonInteractionEventTypes.SELECT_STARTER);
            helper.register(ResourceLocationHelper.pixelmon("first_join"), PixelmonInteractionEventTypes.FIRST_JOIN_SERVER);
            helper.register(ResourceLocationHelper.pixelmon("join"), PixelmonInteractionEventTypes.JOIN_SERVER);
            helper.register(ResourceLocationHelper.pixelmon("craft_item"), PixelmonInteractionEventTypes.CRAFT_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("fill_shrine_orb"), PixelmonInteractionEventTypes.FILL_SHRINE_ORB);
            helper.register(ResourceLocationHelper.pixelmon("find_structure"), PixelmonInteractionEventTypes.FIND_STRUCTURE);
            helper.register(ResourceLocationHelper.pixelmon("activate_shrine"), PixelmonInteractionEventTypes.ACTIVATE_SHRINE);
            helper.register(ResourceLocationHelper.pixelmon("battle_throw_pokeball"), PixelmonInteractionEventTypes.BATTLE_THROW_POKE_BALL);
            helper.register(ResourceLocationHelper.pixelmon("enter_wild_battle"), PixelmonInteractionEventTypes.ENTER_WILD_BATTLE);
            helper.register(ResourceLocationHelper.pixelmon("capture_pokemon"), PixelmonInteractionEventTypes.CAPTURE_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("pick_up_item"), PixelmonInteractionEventTypes.PICK_UP_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("pokemon_drop_item"), PixelmonInteractionEventTypes.POKEMON_DROP_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("raid_drop_item"), PixelmonInteractionEventTypes.RAID_DROP_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("spin_pokestop"), PixelmonInteractionEventTypes.SPIN_POKESTOP);
            helper.register(ResourceLocationHelper.pixelmon("release_pokemon"), PixelmonInteractionEventTypes.RELEASE_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("hatch_egg"), PixelmonInteractionEventTypes.HATCH_EGG);
            helper.register(ResourceLocationHelper.pixelmon("use_lure"), PixelmonInteractionEventTypes.USE_LURE);
            helper.register(ResourceLocationHelper.pixelmon("throw_pokeball_in_battle"), PixelmonInteractionEventTypes.THROW_POKEBALL_IN_BATTLE);
            helper.register(ResourceLocationHelper.pixelmon("evolve_pokemon"), PixelmonInteractionEventTypes.EVOLVE_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("defeat_raid"), PixelmonInteractionEventTypes.DEFEAT_RAID);
            helper.register(ResourceLocationHelper.pixelmon("pokedex_pokemon"), PixelmonInteractionEventTypes.POKEDEX_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("mega_evolve"), PixelmonInteractionEventTypes.MEGA_EVOLVE);
            helper.register(ResourceLocationHelper.pixelmon("ultra_burst"), PixelmonInteractionEventTypes.ULTRA_BURST);
            helper.register(ResourceLocationHelper.pixelmon("use_battle_item"), PixelmonInteractionEventTypes.USE_BATTLE_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("dynamax"), PixelmonInteractionEventTypes.DYNAMAX);
            helper.register(ResourceLocationHelper.pixelmon("gigantamax"), PixelmonInteractionEventTypes.GIGANTAMAX);
            helper.register(ResourceLocationHelper.pixelmon("level_pokemon"), PixelmonInteractionEventTypes.LEVEL_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("break_block"), PixelmonInteractionEventTypes.BREAK_BLOCK);
            helper.register(ResourceLocationHelper.pixelmon("knockout_pokemon"), PixelmonInteractionEventTypes.KNOCKOUT_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("pick_apricorn"), PixelmonInteractionEventTypes.PICK_APRICORN);
            helper.register(ResourceLocationHelper.pixelmon("pick_berry"), PixelmonInteractionEventTypes.PICK_BERRY);
            helper.register(ResourceLocationHelper.pixelmon("harvest_crop"), PixelmonInteractionEventTypes.HARVEST_CROP);
            helper.register(ResourceLocationHelper.pixelmon("change_dimension"), PixelmonInteractionEventTypes.CHANGE_DIMENSION);
            helper.register(ResourceLocationHelper.pixelmon("trade_pokemon"), PixelmonInteractionEventTypes.TRADE_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("open_gift"), PixelmonInteractionEventTypes.OPEN_GIFT);
            helper.register(ResourceLocationHelper.pixelmon("player_tick"), PixelmonInteractionEventTypes.PLAYER_TICK);
            helper.register(ResourceLocationHelper.pixelmon("eat_cake"), PixelmonInteractionEventTypes.EAT_CAKE);
            // The registered name is defeat_npc, even though the constant is DEFEAT_TRAINER. Data
            // and commands must use defeat_npc.
            helper.register(ResourceLocationHelper.pixelmon("defeat_npc"), PixelmonInteractionEventTypes.DEFEAT_TRAINER);
            helper.register(ResourceLocationHelper.pixelmon("empty"), PixelmonInteractionEventTypes.EMPTY);
            helper.register(ResourceLocationHelper.pixelmon("find_new_largest"), PixelmonInteractionEventTypes.FIND_NEW_LARGEST);
            helper.register(ResourceLocationHelper.pixelmon("find_new_smallest"), PixelmonInteractionEventTypes.FIND_NEW_SMALLEST);
            helper.register(ResourceLocationHelper.pixelmon("switch_pokemon"), PixelmonInteractionEventTypes.SWITCH_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("battle_start"), PixelmonInteractionEventTypes.BATTLE_START);
            helper.register(ResourceLocationHelper.pixelmon("receive_pokemon"), PixelmonInteractionEventTypes.RECEIVE_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("outside_battle_capture"), PixelmonInteractionEventTypes.OUTSIDE_BATTLE_CAPTURE);
            helper.register(ResourceLocationHelper.pixelmon("item_form_change"), PixelmonInteractionEventTypes.ITEM_FORM_CHANGE);
            helper.register(ResourceLocationHelper.pixelmon("curry_pokemon_join_player"), PixelmonInteractionEventTypes.CURRY_POKEMON_JOIN_PLAYER);
            helper.register(ResourceLocationHelper.pixelmon("curry_finish"), PixelmonInteractionEventTypes.CURRY_FINISH);
            helper.register(ResourceLocationHelper.pixelmon("set_online_form"), PixelmonInteractionEventTypes.SET_ONLINE_FORM);
            helper.register(ResourceLocationHelper.pixelmon("caught_transformed_ditto"), PixelmonInteractionEventTypes.CAUGHT_TRANSFORMED_DITTO);
            helper.register(ResourceLocationHelper.pixelmon("spawn_spiky_ear_pichu"), PixelmonInteractionEventTypes.SPAWN_SPIKY_EAR_PICHU);
            helper.register(ResourceLocationHelper.pixelmon("roast_magikarp"), PixelmonInteractionEventTypes.ROAST_MAGIKARP);
            helper.register(ResourceLocationHelper.pixelmon("revive_fossil"), PixelmonInteractionEventTypes.REVIVE_FOSSIL);
            helper.register(ResourceLocationHelper.pixelmon("assemble_zygarde"), PixelmonInteractionEventTypes.ASSEMBLE_ZYGARDE);
            helper.register(ResourceLocationHelper.pixelmon("keldeo_form_change"), PixelmonInteractionEventTypes.KELDEO_FORM_CHANGE);
            helper.register(ResourceLocationHelper.pixelmon("rotom_form_change"), PixelmonInteractionEventTypes.ROTOM_FORM_CHANGE);
            helper.register(ResourceLocationHelper.pixelmon("retrieve_displayed_pokemon"), PixelmonInteractionEventTypes.RETRIEVE_DISPLAYED_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("shedinja_appear"), PixelmonInteractionEventTypes.SHEDINJA_APPEAR);
            helper.register(ResourceLocationHelper.pixelmon("poke_gift_open"), PixelmonInteractionEventTypes.POKE_GIFT_OPEN);
            helper.register(ResourceLocationHelper.pixelmon("block_place"), PixelmonInteractionEventTypes.BLOCK_PLACE);
            helper.register(ResourceLocationHelper.pixelmon("consume_item"), PixelmonInteractionEventTypes.CONSUME_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("infuse_item"), PixelmonInteractionEventTypes.INFUSE_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("photograph_pokemon"), PixelmonInteractionEventTypes.PHOTOGRAPH_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("struck_by_lightning"), PixelmonInteractionEventTypes.STRUCK_BY_LIGHTNING);
            helper.register(ResourceLocationHelper.pixelmon("use_move"), PixelmonInteractionEventTypes.USE_MOVE);
            helper.register(ResourceLocationHelper.pixelmon("hit_crit"), PixelmonInteractionEventTypes.HIT_CRIT);
            helper.register(ResourceLocationHelper.pixelmon("equip_item"), PixelmonInteractionEventTypes.EQUIP_ITEM);
        });
        // Registers thirty-eight condition constants from InteractionConditions, then one more
        // condition assembled in place with the builder. That makes thirty-nine names in this
        // registry, including logical operators, numeric and string comparisons, item and block
        // checks, and game-state checks.
        event.register(PixelmonRegistry.INTERACTION_CONDITION_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("true"), InteractionConditions.TRUE);
            helper.register(ResourceLocationHelper.pixelmon("false"), InteractionConditions.FALSE);
            helper.register(ResourceLocationHelper.pixelmon("logical_and"), InteractionConditions.LOGICAL_AND);
            helper.register(ResourceLocationHelper.pixelmon("logical_or"), InteractionConditions.LOGICAL_OR);
            helper.register(ResourceLocationHelper.pixelmon("logical_not"), InteractionConditions.LOGICAL_NOT);
            helper.register(ResourceLocationHelper.pixelmon("logical_xor"), InteractionConditions.LOGICAL_XOR);
            helper.register(ResourceLocationHelper.pixelmon("logical_nor"), InteractionConditions.LOGICAL_NOR);
            helper.register(ResourceLocationHelper.pixelmon("logical_nand"), InteractionConditions.LOGICAL_NAND);
            helper.register(ResourceLocationHelper.pixelmon("logical_xnor"), InteractionConditions.LOGICAL_XNOR);
            helper.register(ResourceLocationHelper.pixelmon("greater_than"), InteractionConditions.GREATER_THAN);
            helper.register(ResourceLocationHelper.pixelmon("greater_than_or_equal"), InteractionConditions.GREATER_THAN_OR_EQUAL);
            helper.register(ResourceLocationHelper.pixelmon("less_than"), InteractionConditions.LESS_THAN);
            helper.register(ResourceLocationHelper.pixelmon("less_than_or_equal"), InteractionConditions.LESS_THAN_OR_EQUAL);
            helper.register(ResourceLocationHelper.pixelmon("equal"), InteractionConditions.EQUAL);
            helper.register(ResourceLocationHelper.pixelmon("not_equal"), InteractionConditions.NOT_EQUAL);
            helper.register(ResourceLocationHelper.pixelmon("in_range_inclusive"), InteractionConditions.IN_RANGE_INCLUSIVE);
            helper.register(ResourceLocationHelper.pixelmon("in_range_exclusive"), InteractionConditions.IN_RANGE_EXCLUSIVE);
            helper.register(ResourceLocationHelper.pixelmon("number_list_contains"), InteractionConditions.NUMBER_LIST_CONTAINS);
            helper.register(ResourceLocationHelper.pixelmon("string_compare"), InteractionConditions.STRING_COMPARE);
            helper.register(ResourceLocationHelper.pixelmon("string_compare_case_insensitive"), InteractionConditions.STRING_COMPARE_CASE_INSENSITIVE);
            helper.register(ResourceLocationHelper.pixelmon("string_contains"), InteractionConditions.STRING_CONTAINS);
            helper.register(ResourceLocationHelper.pixelmon("string_list_contains"), InteractionConditions.STRING_LIST_CONTAINS);
            helper.register(ResourceLocationHelper.pixelmon("items_equal"), InteractionConditions.ITEMS_EQUAL);
            helper.register(ResourceLocationHelper.pixelmon("item_is_one_of"), InteractionConditions.ITEM_IS_ONE_OF);
            helper.register(ResourceLocationHelper.pixelmon("block_is_one_of"), InteractionConditions.BLOCK_IS_ONE_OF);
            helper.register(ResourceLocationHelper.pixelmon("contains_item"), InteractionConditions.CONTAINS_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("item_tags_match"), InteractionConditions.ITEM_TAGS_MATCH);
            helper.register(ResourceLocationHelper.pixelmon("random_chance"), InteractionConditions.RANDOM_CHANCE);
            helper.register(ResourceLocationHelper.pixelmon("recipe_matches"), InteractionConditions.RECIPE_MATCHES);
            helper.register(ResourceLocationHelper.pixelmon("structure_is_one_of"), InteractionConditions.STRUCTURE_IS_ONE_OF);
            helper.register(ResourceLocationHelper.pixelmon("spec_matches"), InteractionConditions.SPEC_MATCHES);
            helper.register(ResourceLocationHelper.pixelmon("spec_matches_entity"), InteractionConditions.SPEC_MATCHES_ENTITY);
            helper.register(ResourceLocationHelper.pixelmon("month_is"), InteractionConditions.MONTH_IS);
            helper.register(ResourceLocationHelper.pixelmon("on_cooldown"), InteractionConditions.ON_COOLDOWN);
            helper.register(ResourceLocationHelper.pixelmon("can_battle"), InteractionConditions.CAN_BATTLE);
            helper.register(ResourceLocationHelper.pixelmon("has_pokemon_in_party"), InteractionConditions.HAS_POKEMON_IN_PARTY);
            helper.register(ResourceLocationHelper.pixelmon("has_research"), InteractionConditions.HAS_RESEARCH);
            helper.register(ResourceLocationHelper.pixelmon("slicing_move"), InteractionConditions.SLICING_MOVE);

            // Condition built with the builder: true when the item's custom data contains the given key
            BuildableInteractionCondition hasTagCondition = InteractionCondition.builder()
                    .dataProvider(
                            "item",
                            Component.translatable("pixelmon.dataprovider.itemstack"),
                            ItemStack.class,
                            DataProvider.codec(ItemStack.class),
                            ConstantItemStackDataProvider.of(new ItemStack(Items.APPLE, 1))
                    )
                    .variable(
                            "tag",
                            Component.translatable("pixelmon.dataprovider.tag"),
                            "#minecraft:arrows",
                            Codec.STRING
                    )
                    .test((context, variables) -> {
                        // Index 0 is the item data provider, declared first in the builder, and
                        // index 1 is the tag variable, declared second. Reordering the builder
                        // calls would shift these indices. The provider is evaluated against the
                        // current context; unless configured otherwise, it yields the apple stack
                        // of count 1 given as its default.
                        ItemStack itemStack = variables.getProvider(0, ItemStack.class).get(context);
                        // The variable arrives as a String. Its default is #minecraft:arrows, and
                        // it is used below as a key name in the item's custom data.
                        final String tag = variables.get(1, String.class);
                        // A stack that has no CUSTOM_DATA component returns null from get, so the
                        // null check below turns that case into false rather than an exception.
                        // For example, the default apple stack has no custom data, so with the
                        // defaults the test is false.
                        CustomData compoundTag = itemStack.get(DataComponents.CUSTOM_DATA);
                        // getUnsafe exposes the underlying compound tag without a copy, so this
                        // code must only read it. contains checks for a top-level key whose name
                        // exactly equals the string: a stack whose custom data holds a key named
                        // #minecraft:arrows passes, and a key nested deeper does not.
                        return compoundTag != null && compoundTag.getUnsafe().contains(tag);
                    })
                    .build();
            // The registry holds condition types, so the built condition is registered through its
            // type() under item_has_tag, alongside the constants above.
            helper.register(
                    ResourceLocationHelper.pixelmon("item_has_tag"),
                    hasTagCondition.type()
            );
        });
        // Thirty-four result types are registered. Names such as empty also exist in the
        // event-type and team-supplier registries, but each registry resolves its own entry.
        event.register(PixelmonRegistry.INTERACTION_RESULT_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("player_execute_command"), InteractionResults.PLAYER_EXECUTE_COMMAND);
            helper.register(ResourceLocationHelper.pixelmon("console_execute_command"), InteractionResults.CONSOLE_EXECUTE_COMMAND);
            helper.register(ResourceLocationHelper.pixelmon("give_item"), InteractionResults.GIVE_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("give_pokemon"), InteractionResults.GIVE_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("trigger_interaction_event"), InteractionResults.TRIGGER_INTERACTION_EVENT);
            helper.register(ResourceLocationHelper.pixelmon("player_start_npc_battle"), InteractionResults.PLAYER_START_NPC_BATTLE);
            helper.register(ResourceLocationHelper.pixelmon("empty"), InteractionResults.EMPTY);
            helper.register(ResourceLocationHelper.pixelmon("message_player"), InteractionResults.MESSAGE_PLAYER);
            helper.register(ResourceLocationHelper.pixelmon("heal_player"), InteractionResults.HEAL_PLAYER);
            helper.register(ResourceLocationHelper.pixelmon("set_icon"), InteractionResults.SET_ICON);
            helper.register(ResourceLocationHelper.pixelmon("open_trade"), InteractionResults.OPEN_TRADE);
            helper.register(ResourceLocationHelper.pixelmon("open_shop"), InteractionResults.OPEN_SHOP);
            helper.register(ResourceLocationHelper.pixelmon("open_dialogue"), InteractionResults.OPEN_DIALOGUE);
            helper.register(ResourceLocationHelper.pixelmon("open_paged_dialogue"), InteractionResults.OPEN_PAGED_DIALOGUE);
            helper.register(ResourceLocationHelper.pixelmon("appraise_rod"), InteractionResults.APPRAISE_ROD);
            helper.register(ResourceLocationHelper.pixelmon("relearn_move"), InteractionResults.RELEARN_MOVE);
            helper.register(ResourceLocationHelper.pixelmon("tutor_move"), InteractionResults.TUTOR_MOVE);
            helper.register(ResourceLocationHelper.pixelmon("give_experience"), InteractionResults.GIVE_EXPERIENCE);
            helper.register(ResourceLocationHelper.pixelmon("give_money"), InteractionResults.GIVE_MONEY);
            helper.register(ResourceLocationHelper.pixelmon("spawn_and_enter_battle"), InteractionResults.SPAWN_AND_ENTER_BATTLE);
            helper.register(ResourceLocationHelper.pixelmon("give_loot_table"), InteractionResults.GIVE_LOOT_TABLE);
            helper.register(ResourceLocationHelper.pixelmon("pokedex_seen"), InteractionResults.POKEDEX_SEEN);
            helper.register(ResourceLocationHelper.pixelmon("pokedex_caught"), InteractionResults.POKEDEX_CAUGHT);
            helper.register(ResourceLocationHelper.pixelmon("unlock_pokedex_section"), InteractionResults.UNLOCK_POKEDEX_SECTION);
            helper.register(ResourceLocationHelper.pixelmon("message_spawn_location"), InteractionResults.MESSAGE_SPAWN_LOCATION);
            helper.register(ResourceLocationHelper.pixelmon("set_cooldown"), InteractionResults.SET_COOLDOWN);
            helper.register(ResourceLocationHelper.pixelmon("unlock_dynamax"), InteractionResults.UNLOCK_DYNAMAX);
            helper.register(ResourceLocationHelper.pixelmon("unlock_mega_evolution"), InteractionResults.UNLOCK_MEGA_EVOLUTION);
            helper.register(ResourceLocationHelper.pixelmon("open_professor_dialogue"), InteractionResults.OPEN_PROFESSOR_DIALOGUE);
            helper.register(ResourceLocationHelper.pixelmon("close_screen"), InteractionResults.CLOSE_SCREEN);
            helper.register(ResourceLocationHelper.pixelmon("delay_results"), InteractionResults.DELAY_RESULTS);
            helper.register(ResourceLocationHelper.pixelmon("set_string_context"), InteractionResults.SET_STRING_CONTEXT);
            helper.register(ResourceLocationHelper.pixelmon("apply_spec"), InteractionResults.APPLY_SPEC);
            helper.register(ResourceLocationHelper.pixelmon("open_pokemon_selection"), InteractionResults.OPEN_POKEMON_SELECTION);
        });
        // Registers twenty-eight data provider constants from DataProviders, then a player armour
        // provider built in place. Each name here maps to exactly one provider type.
        event.register(PixelmonRegistry.DATA_PROVIDER_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("party_slot"), DataProviders.PARTY_SLOT);
            helper.register(ResourceLocationHelper.pixelmon("player_exp_level"), DataProviders.PLAYER_EXP_LEVEL);
            helper.register(ResourceLocationHelper.pixelmon("constant_number"), DataProviders.CONSTANT_NUMBER);
            helper.register(ResourceLocationHelper.pixelmon("constant_boolean"), DataProviders.CONSTANT_BOOLEAN);
            helper.register(ResourceLocationHelper.pixelmon("constant_string"), DataProviders.CONSTANT_STRING);
            helper.register(ResourceLocationHelper.pixelmon("constant_itemstack"), DataProviders.CONSTANT_ITEMSTACK);
            helper.register(ResourceLocationHelper.pixelmon("context_item"), DataProviders.CONTEXT_ITEM);
            helper.register(ResourceLocationHelper.pixelmon("context_player"), DataProviders.CONTEXT_PLAYER);
            helper.register(ResourceLocationHelper.pixelmon("constant_block_state"), DataProviders.CONSTANT_BLOCK_STATE);
            helper.register(ResourceLocationHelper.pixelmon("context_block_state"), DataProviders.CONTEXT_BLOCK_STATE);
            helper.register(ResourceLocationHelper.pixelmon("interaction_condition"), DataProviders.INTERACTION_CONDITION);
            helper.register(ResourceLocationHelper.pixelmon("pokemon_matches"), DataProviders.POKEMON_MATCHES);
            helper.register(ResourceLocationHelper.pixelmon("has_permission"), DataProviders.HAS_PERMISSION);
            helper.register(ResourceLocationHelper.pixelmon("player_name"), DataProviders.PLAYER_NAME);
            helper.register(ResourceLocationHelper.pixelmon("player_uuid"), DataProviders.PLAYER_UUID);
            helper.register(ResourceLocationHelper.pixelmon("player_ip"), DataProviders.PLAYER_IP);
            helper.register(ResourceLocationHelper.pixelmon("player_game_mode"), DataProviders.PLAYER_GAME_MODE);
            helper.register(ResourceLocationHelper.pixelmon("player_inventory"), DataProviders.PLAYER_INVENTORY);
            helper.register(ResourceLocationHelper.pixelmon("hand_used"), DataProviders.HAND_USED);
            helper.register(ResourceLocationHelper.pixelmon("pokedex"), DataProviders.POKEDEX);
            helper.register(ResourceLocationHelper.pixelmon("pokedex_percentage"), DataProviders.POKEDEX_PERCENTAGE);
            helper.register(ResourceLocationHelper.pixelmon("pokemon_level"), DataProviders.POKEMON_LEVEL);
            helper.register(ResourceLocationHelper.pixelmon("context_pokemon"), DataProviders.CONTEXT_POKEMON);
            helper.register(ResourceLocationHelper.pixelmon("context_pokemon_entity"), DataProviders.CONTEXT_POKEMON_ENTITY);
            helper.register(ResourceLocationHelper.pixelmon("integer_context"), DataProviders.INTEGER_CONTEXT);
            helper.register(ResourceLocationHelper.pixelmon("string_context"), DataProviders.STRING_CONTEXT);
            helper.register(ResourceLocationHelper.pixelmon("day_of_month"), DataProviders.DAY_OF_MONTH);
            helper.register(ResourceLocationHelper.pixelmon("world_time"), DataProviders.WORLD_TIME);

            // Builds a provider with one string variable, slot, whose default is HEAD. Its
            // converter turns the slot name plus the interaction context into the ItemStack worn
            // in that slot, and build(ItemStack.class) fixes the provider's output type.
            BuildableDataProvider<ItemStack> playerArmorProvider = DataProvider.builder(ItemStack.class).variable("slot",
                    Component.translatable("data.provider.player.armor.input"), "HEAD", Codec.STRING)
                    .converter((context, variables) -> {
                        // getNullableContext returns null when the context holds no player. In
                        // that case the converter returns null instead of an empty stack, so
                        // callers of this provider must handle a null result.
                        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
                        if (player == null) return null;

                        // variables.get(0) is the slot string, passed straight to Enum.valueOf,
                        // which matches constant names exactly and case-sensitively. HEAD or FEET
                        // resolve, while head or helmet throw IllegalArgumentException out of the
                        // converter.
                        EquipmentSlot slot = EquipmentSlot.valueOf(variables.get(0));
                        // getItemBySlot returns the empty item stack, not null, for an empty slot.
                        // A null result from this converter therefore only ever means there was no
                        // player.
                        return player.getItemBySlot(slot);
                    }).build(ItemStack.class);
            // As with item_has_tag, only the built provider's type() goes into the registry, here
            // under player_armor.
            helper.register(ResourceLocationHelper.pixelmon("player_armor"), playerArmorProvider.type());
        });
        // Input element types name the kinds of input fields, from text and number to
        // registry-backed ones. The registry holds only these nine names.
        event.register(PixelmonRegistry.INPUT_ELEMENT_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("text"), InputElementTypes.TEXT);
            helper.register(ResourceLocationHelper.pixelmon("number"), InputElementTypes.NUMBER);
            helper.register(ResourceLocationHelper.pixelmon("boolean"), InputElementTypes.BOOLEAN);
            helper.register(ResourceLocationHelper.pixelmon("expandable_list"), InputElementTypes.EXPANDABLE_LIST);
            helper.register(ResourceLocationHelper.pixelmon("data_provider"), InputElementTypes.DATA_PROVIDER);
            helper.register(ResourceLocationHelper.pixelmon("item_stack"), InputElementTypes.ITEM_STACK);
            helper.register(ResourceLocationHelper.pixelmon("registry"), InputElementTypes.REGISTRY);
            helper.register(ResourceLocationHelper.pixelmon("datapackable_registry"), InputElementTypes.DATAPACKABLE_REGISTRY);
            helper.register(ResourceLocationHelper.pixelmon("cyclic_button"), InputElementTypes.CYCLIC_BUTTON);
        });
        // Battle end causes are constants on BattleEndCause itself, and the registry maps eleven
        // names to them. The registry is not synced, so each side registers the same set locally.
        event.register(PixelmonRegistry.BATTLE_END_CAUSE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("forfeit"), BattleEndCause.FORFEIT);
            helper.register(ResourceLocationHelper.pixelmon("flee"), BattleEndCause.FLEE);
            helper.register(ResourceLocationHelper.pixelmon("normal"), BattleEndCause.NORMAL);
            helper.register(ResourceLocationHelper.pixelmon("poke_ball_capture"), BattleEndCause.POKE_BALL_CAPTURE);
            helper.register(ResourceLocationHelper.pixelmon("entity_death"), BattleEndCause.ENTITY_DEATH);
            helper.register(ResourceLocationHelper.pixelmon("entity_despawn"), BattleEndCause.ENTITY_DESPAWN);
            helper.register(ResourceLocationHelper.pixelmon("player_login"), BattleEndCause.PLAYER_LOGIN);
            helper.register(ResourceLocationHelper.pixelmon("player_quit"), BattleEndCause.PLAYER_QUIT);
            helper.register(ResourceLocationHelper.pixelmon("battle_error"), BattleEndCause.BATTLE_ERROR);
            helper.register(ResourceLocationHelper.pixelmon("command"), BattleEndCause.COMMAND);
            helper.register(ResourceLocationHelper.pixelmon("force"), BattleEndCause.FORCE);
        });
        // Unlike most registries here, which hold types, this one holds sorting logic instances
        // created once, at registration time. Lookups by name return those particular instances.
        event.register(PixelmonRegistry.PC_SORTING_LOGIC_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("dexno"), new DexNoPredicate());
            helper.register(ResourceLocationHelper.pixelmon("shiny"), new ShinyPredicate());
            helper.register(ResourceLocationHelper.pixelmon("primary_type"), new PrimaryTypePredicate());
        });
        // Each StorageType wraps a constructor reference, such as PCStorage::new, that it can call
        // to create storage. The names come from PixelmonStorageTypes constants rather than being
        // built here, so code that holds those constants uses the same names this registry was
        // filled with.
        event.register(PixelmonRegistry.STORAGE_TYPE, helper -> {
            helper.register(PixelmonStorageTypes.PC, new StorageType<>(PCStorage::new));
            helper.register(PixelmonStorageTypes.BOX, new StorageType<>(PCBox::new));
            helper.register(PixelmonStorageTypes.PLAYER_PARTY, new StorageType<>(PlayerPartyStorage::new));
            helper.register(PixelmonStorageTypes.PARTY, new StorageType<>(PartyStorage::new));
        });
        // The spec name maps to TeamSuppliers.POKEMON_SPEC, and empty is a supplier entry in its
        // own right, separate from the empty entries in other registries.
        event.register(PixelmonRegistry.TEAM_SUPPLIER_TYPE, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("poke_paste"), TeamSuppliers.POKE_PASTE);
            helper.register(ResourceLocationHelper.pixelmon("spec"), TeamSuppliers.POKEMON_SPEC);
            helper.register(ResourceLocationHelper.pixelmon("empty"), TeamSuppliers.EMPTY);
            helper.register(ResourceLocationHelper.pixelmon("random_combination"), TeamSuppliers.RANDOM_COMBINATION);
        });
        // assimp and smd are registered both as renderers here and as model loaders below. The two
        // registries are independent, so a name existing in one does not make it exist in the
        // other.
        event.register(PixelmonRegistry.ENTITY_RENDERER_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("assimp"), PixelmonRenderingTypes.ASSIMP);
            helper.register(ResourceLocationHelper.pixelmon("smd"), PixelmonRenderingTypes.SMD);
        });
        event.register(PixelmonRegistry.MODEL_LOADER_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("assimp"), PixelmonModelLoaders.ASSIMP);
            helper.register(ResourceLocationHelper.pixelmon("smd"), PixelmonModelLoaders.SMD);
        });
        // Each context key registers itself through the helper, so the registered name comes from
        // the key object, not from this method. A key left out of this list stays unregistered,
        // and any by-name lookup for it finds nothing.
        event.register(PixelmonRegistry.CONTEXT_KEY_REGISTRY, helper -> {
            ContextKeys.NPC.register(helper);
            ContextKeys.PLAYER.register(helper);
            ContextKeys.PLAYER_UUID.register(helper);
            ContextKeys.HAND.register(helper);
            ContextKeys.LEVEL.register(helper);
            ContextKeys.POSITION.register(helper);
            ContextKeys.MAIN_HAND.register(helper);
            ContextKeys.OFF_HAND.register(helper);
            ContextKeys.HELMET.register(helper);
            ContextKeys.CHESTPLATE.register(helper);
            ContextKeys.LEGGINGS.register(helper);
            ContextKeys.BOOTS.register(helper);
            ContextKeys.RECIPE.register(helper);
            ContextKeys.ITEM.register(helper);
            ContextKeys.STRUCTURE.register(helper);
            ContextKeys.POKEMON.register(helper);
            ContextKeys.POKEMON_LIST.register(helper);
            ContextKeys.POKEMON_ENTITY.register(helper);
            ContextKeys.BLOCK.register(helper);
            ContextKeys.BLOCK_POS.register(helper);
            ContextKeys.STARS.register(helper);
            ContextKeys.DIMENSION_FROM.register(helper);
            ContextKeys.DIMENSION_TO.register(helper);
            ContextKeys.GIVEN_POKEMON.register(helper);
            ContextKeys.RECEIVED_POKEMON.register(helper);
            ContextKeys.BIOME.register(helper);
            ContextKeys.DIMENSION.register(helper);
            ContextKeys.POKEBALL.register(helper);
            ContextKeys.RAID_BOSS.register(helper);
            ContextKeys.MONEY_MULTIPLIER.register(helper);
            ContextKeys.RAISE_TO_CAP.register(helper);
            ContextKeys.FULL_HEAL.register(helper);
            ContextKeys.TEAM_PREVIEW.register(helper);
            ContextKeys.LEVEL_CAP.register(helper);
            ContextKeys.TEAM_SELECT.register(helper);
            ContextKeys.TURN_TIME.register(helper);
            ContextKeys.BATTLE_TYPE.register(helper);
            ContextKeys.GEN_MODE.register(helper);
            ContextKeys.NO_CRITS.register(helper);
            ContextKeys.SPAWN_ENTITIES.register(helper);
            ContextKeys.EXITABLE.register(helper);
            ContextKeys.CANNOT_FORFEIT.register(helper);
            ContextKeys.INVERSE_BATTLE.register(helper);
            ContextKeys.SLEEP_CLAUSE.register(helper);
            ContextKeys.BAG_CLAUSE.register(helper);
            ContextKeys.MONOTYPE.register(helper);
            ContextKeys.POKEDEX_TYPE.register(helper);
            ContextKeys.PLAYERS.register(helper);
            ContextKeys.CURRY_QUALITY.register(helper);
            ContextKeys.CURRY_RATING.register(helper);
            ContextKeys.CURRY_FLAVOUR.register(helper);
            ContextKeys.CURRY_KEY.register(helper);
        });
        // Battle modifier types: context and sync_context. The registry is created without the
        // sync flag.
        event.register(PixelmonRegistry.BATTLE_MODIFIER_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("context"), BattleModifierTypes.CONTEXT);
            helper.register(ResourceLocationHelper.pixelmon("sync_context"), BattleModifierTypes.SYNC_CONTEXT);
        });
        // Some names differ from their constants: no_duplicate_item maps to NO_DUPLICATE_ITEMS,
        // and spec_based_ban_list maps to SPEC_BASED_BAN. The logical_and and logical_or names
        // here are distinct from the interaction conditions of the same name.
        event.register(PixelmonRegistry.BATTLE_REQUIREMENT_TYPE_REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("no_duplicate_item"), BattleRequirementTypes.NO_DUPLICATE_ITEMS);
            helper.register(ResourceLocationHelper.pixelmon("spec_based_ban_list"), BattleRequirementTypes.SPEC_BASED_BAN);
            helper.register(ResourceLocationHelper.pixelmon("spec_based_allow_list"), BattleRequirementTypes.SPEC_BASED_ALLOW_LIST);
            helper.register(ResourceLocationHelper.pixelmon("logical_and"), BattleRequirementTypes.LOGICAL_AND);
            helper.register(ResourceLocationHelper.pixelmon("logical_or"), BattleRequirementTypes.LOGICAL_OR);
            helper.register(ResourceLocationHelper.pixelmon("item_ban"), BattleRequirementTypes.ITEM_BAN);
            helper.register(ResourceLocationHelper.pixelmon("no_duplicate_specs"), BattleRequirementTypes.NO_DUPLICATE_SPECS);
            helper.register(ResourceLocationHelper.pixelmon("no_duplicate_species"), BattleRequirementTypes.NO_DUPLICATE_SPECIES);
            helper.register(ResourceLocationHelper.pixelmon("speed"), BattleRequirementTypes.SPEED);
            helper.register(ResourceLocationHelper.pixelmon("monotype"), BattleRequirementTypes.MONOTYPE);
        });
        // The registry was created in onRegistry under PokemonProviderType.REGISTRY, so this
        // block, keyed the same way, runs for that registry's RegisterEvent.
        event.register(PokemonProviderType.REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("all"), PokemonProviderTypes.ALL);
            helper.register(ResourceLocationHelper.pixelmon("all_with_palette_tag"), PokemonProviderTypes.ALL_WITH_PALETTE_TAG);
            helper.register(ResourceLocationHelper.pixelmon("dex"), PokemonProviderTypes.DEX);
        });
        event.register(PokemonPredicateType.REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("any"), PokemonPredicateTypes.ANY);
            helper.register(ResourceLocationHelper.pixelmon("spec"), PokemonPredicateTypes.SPEC);
        });
        // Behaviour provider types are registered under the key owned by BehaviourProviderType,
        // which onRegistry used when creating that registry.
        event.register(BehaviourProviderType.REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("empty"), BehaviourProviders.EMPTY);
            helper.register(ResourceLocationHelper.pixelmon("standard_npc"), BehaviourProviders.STANDARD_NPC);
            helper.register(ResourceLocationHelper.pixelmon("stand_and_look"), BehaviourProviders.STAND_AND_LOOK);
        });
        // These are the code-registered battle AI types. The separate BattleAI.REGISTRY, declared
        // in onDatapackRegistry, holds data pack entries decoded with BattleAI.DIRECT_CODEC.
        event.register(BattleAIType.REGISTRY, helper -> {
            helper.register(ResourceLocationHelper.pixelmon("no_op"), PixelmonBattleAITypes.NO_OP);
            helper.register(ResourceLocationHelper.pixelmon("random"), PixelmonBattleAITypes.RANDOM);
            helper.register(ResourceLocationHelper.pixelmon("aggressive"), PixelmonBattleAITypes.AGGRESSIVE);
            helper.register(ResourceLocationHelper.pixelmon("tactical"), PixelmonBattleAITypes.TACTICAL);
            helper.register(ResourceLocationHelper.pixelmon("raid"), PixelmonBattleAITypes.RAID);
            helper.register(ResourceLocationHelper.pixelmon("advanced"), PixelmonBattleAITypes.ADVANCED);
        });
    }

    /**
     * Handles DataPackRegistryEvent.NewRegistry by declaring registries whose entries are read
     * from data packs and decoded with the given codec. With one codec, a registry's contents stay
     * on the server; a second, network codec also sends them to clients, encoded in that form. No
     * static field is stored for these registries, so none of the getters below reaches them. They
     * are looked up by key through the registry access of the running world.
     */
    @SubscribeEvent
    public static void onDatapackRegistry(DataPackRegistryEvent.NewRegistry event)
    {
        // NPC presets, raid spawn and ally sets, research, research triggers, spawn replacements,
        // interaction events and battle rules each get a single codec. They are therefore not sent
        // to clients.
        event.dataPackRegistry(PixelmonRegistry.NPC_PRESET_REGISTRY, NPCPreset.CODEC);
        event.dataPackRegistry(PixelmonRegistry.RAID_SPAWN_REGISTRY, RaidSpawnSet.CODEC);
        event.dataPackRegistry(PixelmonRegistry.RAID_ALLY_REGISTRY, RaidAllySet.CODEC);
        // Growth passes the same codec twice, so clients receive entries in exactly the form read
        // from disk. Type, Region and CameraFilter do the same below.
        event.dataPackRegistry(PixelmonRegistry.GROWTH_REGISTRY, Growth.CODEC, Growth.CODEC);
        event.dataPackRegistry(PixelmonRegistry.RESEARCH_REGISTRY, Research.REGISTRY_CODEC);
        event.dataPackRegistry(PixelmonRegistry.RESEARCH_TRIGGER_REGISTRY, ResearchTrigger.CODEC);
        event.dataPackRegistry(PixelmonRegistry.SPAWN_REPLACEMENT_REGISTRY, SpawnReplacement.CODEC);
        event.dataPackRegistry(PixelmonRegistry.INTERACTION_EVENT_REGISTRY, InteractionEvent.DIRECT_CODEC);
        event.dataPackRegistry(PixelmonRegistry.TYPE_REGISTRY, Type.DIRECT_CODEC, Type.DIRECT_CODEC);
        event.dataPackRegistry(PixelmonRegistry.BATTLE_RULE_REGISTRY, BattleRule.DIRECT_CODEC);
        // Rule sets are read with DIRECT_CODEC but sent with NETWORK_CODEC, so what clients
        // receive can differ from the disk form. Pokedex and BattleAI follow the same pattern.
        event.dataPackRegistry(PixelmonRegistry.BATTLE_RULE_SET_REGISTRY, BattleRuleSet.DIRECT_CODEC, BattleRuleSet.NETWORK_CODEC);
        event.dataPackRegistry(Pokedex.REGISTRY, Pokedex.DIRECT_CODEC, Pokedex.NETWORK_CODEC);
        event.dataPackRegistry(Region.REGISTRY, Region.DIRECT_CODEC, Region.DIRECT_CODEC);
        event.dataPackRegistry(PokedexTrigger.REGISTRY, PokedexTrigger.DIRECT_CODEC);
        event.dataPackRegistry(BattleAI.REGISTRY, BattleAI.DIRECT_CODEC, BattleAI.NETWORK_CODEC);
        event.dataPackRegistry(CameraFilter.REGISTRY, CameraFilter.CODEC, CameraFilter.CODEC);
    }

    /**
     * Shared starting point for every registry built in onRegistry. It creates a RegistryBuilder
     * for the key and applies the MAX_VARINT id cap, and callers chain sync(true) or other options
     * before passing the builder to event.create. The type parameter ties the builder's entry type
     * to the key's registry type, so a key of the wrong type does not compile.
     */
    private static <T> RegistryBuilder<T> makeRegistry(ResourceKey<? extends Registry<T>> key) {
        return new RegistryBuilder<>(key).maxId(MAX_VARINT);
    }



    /**
     * Registry handles assigned in onRegistry. Every field is null before NewRegistryEvent is
     * handled, and the getters return them as they are.
     */
    private static Registry<MovementType<?>> movementLogicTypes;
    private static Registry<MapCodec<? extends ModelPredicate>> modelPredicateTypes;
    private static Registry<SelectorType<?>> selectorTypes;
    private static Registry<TextureProviderType<?>> textureProviders;
    private static Registry<RenderingHandlerType<?>> renderingHandlerType;
    private static Registry<InteractionEventType<?>> interactionEventTypes;
    private static Registry<InteractionConditionType<?>> interactionConditionTypes;
    private static Registry<InteractionResultType<?>> interactionResultTypes;
    private static Registry<DataProviderType<?, ?>> dataProviderTypes;
    private static Registry<InputElementType<?>> inputElementTypes;
    private static Registry<BattleEndCause> battleEndCause;
    private static Registry<StorageType<?>> storageType;
    /**
     * Unlike its neighbours this field is public, so it can be read directly as well as through
     * getPcSortingLogicTypes.
     */
    public static Registry<PCSortingLogic> pcSortingLogicTypes;
    private static Registry<TeamSupplierType<?>> teamSupplierRegistry;
    private static Registry<GrowthComparatorType<?>> growthComparatorRegistry;
    private static Registry<SpawnReplacementLogicType<?>> spawnReplacementLogicRegistry;
    private static Registry<SpawnDetectionLogicType<?>> spawnDetectionLogicRegistry;
    private static Registry<EntityRenderer> entityRendererRegistry;
    private static Registry<CachedModelLoader> modelLoaderRegistry;
    private static Registry<ContextKey<?>> contextKeyRegistry;
    private static Registry<BattleModifierType<?>> modifierTypeRegistry;
    private static Registry<BattleRequirementType<?>> requirementTypeRegistry;
    private static Registry<PokemonPredicateType<?>> predicateTypeRegistry;
    private static Registry<PokemonProviderType<?>> providerTypeRegistry;
    private static Registry<BehaviourProviderType<?>> behaviourProviderTypeRegistry;
    private static Registry<BattleAIType<?>> battleAiTypeRegistry;

    /**
     * Returns the stored movement logic registry, or null if onRegistry has not yet run. The other
     * getters below behave the same way for their own fields.
     */
    public static Registry<MovementType<?>> getMovementLogicTypes()
    {
        return movementLogicTypes;
    }

    public static Registry<MapCodec<? extends ModelPredicate>> getModelPredicateTypes()
    {
        return modelPredicateTypes;
    }

    public static Registry<SelectorType<?>> getSelectorTypes()
    {
        return selectorTypes;
    }

    public static Registry<TextureProviderType<?>> getTextureProviders()
    {
        return textureProviders;
    }

    public static Registry<RenderingHandlerType<?>> getRenderingHandlerType()
    {
        return renderingHandlerType;
    }

    public static Registry<InteractionEventType<?>> getInteractionEventTypes() { return interactionEventTypes; }

    public static Registry<InteractionConditionType<?>> getInteractionConditionTypes() {return interactionConditionTypes;}

    public static Registry<InteractionResultType<?>> getInteractionResultTypes() { return interactionResultTypes; }

    /**
     * The getter keeps the registry's two type parameters as wildcards, so callers must cast or
     * use the specific DataProviderType they hold.
     */
    public static Registry<DataProviderType<?, ?>> getDataProviderTypes() { return dataProviderTypes; }

    public static Registry<InputElementType<?>> getInputElementTypes() { return inputElementTypes; }

    public static Registry<BattleEndCause> getBattleEndCause()
    {
        return battleEndCause;
    }

    public static Registry<StorageType<?>> getStorageType() {
        return storageType;
    }

    /**
     * Returns the same public field that other code can also read directly.
     */
    public static Registry<PCSortingLogic> getPcSortingLogicTypes() {
        return pcSortingLogicTypes;
    }

    public static Registry<TeamSupplierType<?>> getTeamSupplierRegistry() {
        return teamSupplierRegistry;
    }

    public static Registry<GrowthComparatorType<?>> getGrowthComparatorRegistry() {
        return growthComparatorRegistry;
    }

    public static Registry<SpawnReplacementLogicType<?>> getSpawnReplacementLogicRegistry() {
        return spawnReplacementLogicRegistry;
    }

    public static Registry<SpawnDetectionLogicType<?>> getSpawnDetectionLogicRegistry() {
        return spawnDetectionLogicRegistry;
    }

    public static Registry<EntityRenderer> getEntityRendererRegistry() {
        return entityRendererRegistry;
    }

    public static Registry<CachedModelLoader> getModelLoaderRegistry() {
        return modelLoaderRegistry;
    }

    public static Registry<ContextKey<?>> getContextKeyRegistry() {
        return contextKeyRegistry;
    }

    public static Registry<BattleModifierType<?>> getBattleModifierTypeRegistry() {
        return modifierTypeRegistry;
    }

    public static Registry<BattleRequirementType<?>> getBattleRequirementTypeRegistry() {
        return requirementTypeRegistry;
    }

    /**
     * Returns the registry created under PokemonProviderType.REGISTRY, which onRegister fills with
     * the all, all_with_palette_tag and dex types.
     */
    public static Registry<PokemonProviderType<?>> getPokemonProviderTypeRegistry() {
        return providerTypeRegistry;
    }

    public static Registry<PokemonPredicateType<?>> getPokemonPredicateTypeRegistry() {
        return predicateTypeRegistry;
    }

    public static Registry<BehaviourProviderType<?>> getBehaviourProviderTypeRegistry() {
        return behaviourProviderTypeRegistry;
    }

    /**
     * Returns the code-filled battle AI type registry, not the data pack BattleAI registry. That
     * one has no getter here and must be reached by its key.
     */
    public static Registry<BattleAIType<?>> getBattleAITypeRegistry() {
        return battleAiTypeRegistry;
    }
}
