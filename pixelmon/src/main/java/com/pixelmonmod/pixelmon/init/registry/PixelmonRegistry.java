/*
 * Creates the mod's own registries and fills them with built-in entries during NeoForge's mod-bus
 * startup. Three static handlers run in event order. First, onRegistry builds each registry from a
 * RegistryBuilder made by makeRegistry and keeps the result in a static field. Then onRegister
 * adds named entries to those same registries, and onDatapackRegistry declares registries whose
 * entries are decoded from data packs with the given codecs. The static fields are the shared
 * state: they stay null until NewRegistryEvent has been handled, and the getters at the end hand
 * them out unchanged, so callers must not read them before registry creation.
 */
package com.pixelmonmod.pixelmon.init.registry;

import static com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper.of;
import static com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper.pixelmon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.model.ShaderPresetType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationTypes;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetimeType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.AnimationTransformType;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleScene;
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
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.supplier.TeamSupplierType;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRule;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.api.rules.modifier.BattleModifierType;
import com.pixelmonmod.pixelmon.battles.api.rules.modifier.BattleModifierTypes;
import com.pixelmonmod.pixelmon.battles.api.rules.requirement.BattleRequirementType;
import com.pixelmonmod.pixelmon.battles.api.rules.requirement.BattleRequirementTypes;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIType;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.BattleAIPuzzle;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.PuzzleType;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluatorType;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.MemoryMode;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAllySet;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;
import com.pixelmonmod.pixelmon.battles.raids.data.update.handler.CatchRaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.handler.MultiplayerRaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.handler.QuitRaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.handler.SelectedPokemonIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.handler.StartMultiplayerRaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.handler.StartSoloRaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenModelRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenParticleRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawnSet;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.RaidSpawnStrategyType;
import com.pixelmonmod.pixelmon.battles.raids.strategy.start.BattleStartStrategyType;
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

/**
 * Registered as a subscriber on the mod event bus of the "pixelmon" mod, which is where NeoForge
 * posts registry events, rather than on the game bus. Every handler here is static, so NeoForge
 * attaches the annotated static methods directly and no instance of the class is ever needed for
 * events to arrive.
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD)
public class PixelmonRegistry {

    /**
     * Id cap passed to every RegistryBuilder through makeRegistry's maxId call, so numeric ids
     * handed out by these registries stay at or below Integer.MAX_VALUE - 1, which is 2147483646.
     * Registries declared in onDatapackRegistry do not go through makeRegistry and so are not
     * given this cap here.
     */
    private static final int MAX_VARINT = Integer.MAX_VALUE - 1;
    /**
     * Each key's type parameter fixes what its registry may hold, so a helper.register call in
     * onRegister that passes the wrong kind of value does not compile. This registry receives only
     * one entry, "default", in onRegister.
     */
    public static final ResourceKey<Registry<MovementType<?>>> MOVEMENT_LOGIC_TYPES_REGISTRY = ResourceKey.createRegistryKey(pixelmon("movement_logic_type"));
    /**
     * This registry stores codecs themselves rather than wrapper type objects: each entry is the
     * MapCodec of one ModelPredicate subtype, so a name looked up here yields the codec for that
     * predicate directly.
     */
    public static final ResourceKey<Registry<MapCodec<? extends ModelPredicate>>> MODEL_PREDICATE_TYPES_REGISTRY = ResourceKey.createRegistryKey(pixelmon("model_predicate_type"));
    /**
     * Holds selector types and is created with sync(true); its entries are the three
     * PixelmonSelectorTypes constants registered in onRegister.
     */
    public static final ResourceKey<Registry<SelectorType<?>>> SELECTOR_TYPES_REGISTRY = ResourceKey.createRegistryKey(pixelmon("selector_types"));
    public static final ResourceKey<Registry<TextureProviderType<?>>> TEXTURE_PROVIDER_REGISTRY = ResourceKey.createRegistryKey(pixelmon("texture_providers"));
    public static final ResourceKey<Registry<RenderingHandlerType<?>>> RENDERING_HANDLER_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("rendering_handlers"));
    /**
     * Registry of interaction event types, distinct from INTERACTION_EVENT_REGISTRY further down,
     * which is a data-pack registry holding InteractionEvent values rather than their types.
     */
    public static final ResourceKey<Registry<InteractionEventType<?>>> INTERACTION_EVENT_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("interaction_event_type"));
    public static final ResourceKey<Registry<InteractionConditionType<?>>> INTERACTION_CONDITION_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("interaction_condition_type"));
    public static final ResourceKey<Registry<InteractionResultType<?>>> INTERACTION_RESULT_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("interaction_result_type"));
    /**
     * Key of a data-pack registry declared in onDatapackRegistry. No Registry field exists for it
     * in this class, because data-pack entries come from the loaded data packs. The slash in
     * "npc/preset" gives the registry a nested path.
     */
    public static final ResourceKey<Registry<NPCPreset>> NPC_PRESET_REGISTRY = ResourceKey.createRegistryKey(pixelmon("npc/preset"));
    /**
     * DataProviderType takes two type arguments, unlike the other type registries here, and its
     * registry is synced; the buildable "player_armor" provider is registered into it alongside
     * the constant providers.
     */
    public static final ResourceKey<Registry<DataProviderType<?, ?>>> DATA_PROVIDER_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("data_provider_type"));
    public static final ResourceKey<Registry<InputElementType<?>>> INPUT_ELEMENT_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("input_element_type"));
    /**
     * Holds the fixed set of BattleEndCause constants registered in onRegister, keyed by names
     * such as "forfeit" and "flee"; this registry is not synced.
     */
    public static final ResourceKey<Registry<BattleEndCause>> BATTLE_END_CAUSE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("battle_end_cause"));
    /**
     * Unlike most registries here, its entries are keyed by PixelmonStorageTypes constants instead
     * of pixelmon(path) calls made in this class.
     */
    public static final ResourceKey<Registry<StorageType<?>>> STORAGE_TYPE = ResourceKey.createRegistryKey(pixelmon("storage_type"));
    public static final ResourceKey<Registry<TeamSupplierType<?>>> TEAM_SUPPLIER_TYPE = ResourceKey.createRegistryKey(pixelmon("team_supplier_type"));
    /**
     * Entries of this registry are PCSortingLogic instances created with new during onRegister,
     * not shared constants, so each registered object exists only once, inside the registry.
     */
    public static final ResourceKey<Registry<PCSortingLogic>> PC_SORTING_LOGIC_REGISTRY = ResourceKey.createRegistryKey(pixelmon("pc_sorting_logic_type"));
    /**
     * Data-pack registry decoded with Research.REGISTRY_CODEC; it is given no network codec in
     * onDatapackRegistry, so its entries are not sent to clients.
     */
    public static final ResourceKey<Registry<Research>> RESEARCH_REGISTRY = ResourceKey.createRegistryKey(pixelmon("research/research"));
    public static final ResourceKey<Registry<ResearchTrigger>> RESEARCH_TRIGGER_REGISTRY = ResourceKey.createRegistryKey(pixelmon("research/trigger"));
    /**
     * Built with of("pixelmon", "growth") instead of the pixelmon(path) helper used by most keys.
     * It is a data-pack registry sent to clients using Growth.CODEC for both loading and network.
     */
    public static final ResourceKey<Registry<Growth>> GROWTH_REGISTRY = ResourceKey.createRegistryKey(of("pixelmon", "growth"));
    /**
     * Built-in, synced registry of growth comparator types, filled with the range, less-than and
     * greater-than comparators.
     */
    public static final ResourceKey<Registry<GrowthComparatorType<?>>> GROWTH_COMPARATOR_REGISTRY = ResourceKey.createRegistryKey(of("pixelmon", "growth_comparator"));
    /**
     * Built-in registry of spawn replacement logic types; together with
     * SPAWN_DETECTION_LOGIC_REGISTRY it supplies the named logic kinds, while the replacements
     * themselves come from the data-pack SPAWN_REPLACEMENT_REGISTRY.
     */
    public static final ResourceKey<Registry<SpawnReplacementLogicType<?>>> SPAWN_REPLACEMENT_LOGIC_REGISTRY = ResourceKey.createRegistryKey(pixelmon("spawn_replacement_logic"));
    public static final ResourceKey<Registry<SpawnDetectionLogicType<?>>> SPAWN_DETECTION_LOGIC_REGISTRY = ResourceKey.createRegistryKey(pixelmon("spawn_detection_logic"));
    /**
     * Data-pack registry of spawn replacements decoded with SpawnReplacement.CODEC, with no
     * network codec, so it is not sent to clients.
     */
    public static final ResourceKey<Registry<SpawnReplacement>> SPAWN_REPLACEMENT_REGISTRY = ResourceKey.createRegistryKey(pixelmon("spawn_replacement"));
    /**
     * Both raid keys name data-pack registries with no network codec, so raid ally and raid spawn
     * sets are not sent to clients.
     */
    public static final ResourceKey<Registry<RaidAllySet>> RAID_ALLY_REGISTRY = ResourceKey.createRegistryKey(of("pixelmon", "raid/ally"));
    public static final ResourceKey<Registry<RaidSpawnSet>> RAID_SPAWN_REGISTRY = ResourceKey.createRegistryKey(of("pixelmon", "raid/spawn"));
    /**
     * The entity renderer and model loader registries each get an "assimp" and an "smd" entry,
     * using the same paths in both so the two can be paired by name; neither is synced.
     */
    public static final ResourceKey<Registry<EntityRenderer>> ENTITY_RENDERER_REGISTRY = ResourceKey.createRegistryKey(of("pixelmon", "entity/render_type"));
    public static final ResourceKey<Registry<CachedModelLoader>> MODEL_LOADER_REGISTRY = ResourceKey.createRegistryKey(of("pixelmon", "rendering/model_loader"));
    /**
     * Filled by handing the helper to each ContextKeys constant in onRegister, rather than by
     * pixelmon(path) calls here.
     */
    public static final ResourceKey<Registry<ContextKey<?>>> CONTEXT_KEY_REGISTRY = ResourceKey.createRegistryKey(pixelmon("context_key"));
    public static final ResourceKey<Registry<InteractionEvent>> INTERACTION_EVENT_REGISTRY = ResourceKey.createRegistryKey(pixelmon("interaction_event"));
    /**
     * Data-pack registry of battle types sent to clients, using Type.DIRECT_CODEC for both loading
     * and network.
     */
    public static final ResourceKey<Registry<Type>> TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("battle/type"));
    /**
     * The modifier and requirement type keys name built-in registries; the rule and rule-set keys
     * below name data-pack registries, and of those only rule sets are sent to clients.
     */
    public static final ResourceKey<Registry<BattleModifierType<?>>> BATTLE_MODIFIER_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("battle/modifier_type"));
    public static final ResourceKey<Registry<BattleRequirementType<?>>> BATTLE_REQUIREMENT_TYPE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("battle/requirement_type"));
    public static final ResourceKey<Registry<BattleRule>> BATTLE_RULE_REGISTRY = ResourceKey.createRegistryKey(pixelmon("battle/rule"));
    public static final ResourceKey<Registry<BattleRuleSet>> BATTLE_RULE_SET_REGISTRY = ResourceKey.createRegistryKey(pixelmon("battle/rule_set"));

    /**
     * Each field below is assigned from event.create in onRegistry and returned by its getter;
     * until NewRegistryEvent has been handled every one is null, since static reference fields
     * start as null.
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
     * getPcSortingLogicTypes; both give the same reference.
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
    /**
     * From here on several registries are created with keys declared on their entry classes, such
     * as PokemonPredicateType.REGISTRY, instead of key constants in this class.
     */
    private static Registry<PokemonPredicateType<?>> predicateTypeRegistry;
    private static Registry<PokemonProviderType<?>> providerTypeRegistry;
    private static Registry<BehaviourProviderType<?>> behaviourProviderTypeRegistry;
    private static Registry<BattleAIType<?>> battleAiTypeRegistry;
    private static Registry<PuzzleType<?>> puzzleTypeRegistry;
    private static Registry<BattleEvaluatorType<?>> battleEvaluatorRegistry;
    /**
     * Holds MemoryMode values themselves, produced by the standard() and cheat() factory calls in
     * onRegister, rather than type objects.
     */
    private static Registry<MemoryMode> memoryModeRegistry;
    private static Registry<BattleEvaluationModuleType<?>> evaluationModuleTypeRegistry;
    private static Registry<BattleActionType<?>> battleActionTypeRegistry;
    private static Registry<RaidStrategyType<?>> raidStrategyTypeRegistry;
    private static Registry<BattleStartStrategyType<?>> battleStartStrategyTypeRegistry;
    private static Registry<RaidSpawnStrategyType<?>> raidSpawnStrategyTypeRegistry;
    private static Registry<DenBeamRenderEffectType<?>> denBeamRenderEffectTypeRegistry;
    private static Registry<DenModelRenderEffectType<?>> denModelRenderEffectTypeRegistry;
    private static Registry<DenParticleRenderEffectType<?>> denParticleRenderEffectTypeRegistry;
    private static Registry<RaidIntentType<?>> raidIntentTypeRegistry;
    /**
     * Holds one handler instance per raid intent, registered under the same paths as the raid
     * intent types.
     */
    private static Registry<RaidIntentHandler<?>> raidIntentHandlerRegistry;
    private static Registry<BattleAnimationActionType<?>> battleAnimationActionTypeRegistry;
    private static Registry<ShaderPresetType<?>> battleAnimationShaderPresetRegistry;
    private static Registry<AttackAnimationType<?>> attackAnimationTypeRegistry;
    private static Registry<AnimationLifetimeType<?>> animationLifetimeRegistry;
    private static Registry<AnimationTransformType<?>> animationTransformTypeRegistry;

    /**
     * Handles NewRegistryEvent, which fires before any RegisterEvent, creating every built-in
     * registry of this class and storing what event.create returns in the matching field. A
     * registry must exist here before onRegister can add entries to it, because RegisterEvent is
     * only posted for registries that exist. Each builder comes from makeRegistry, and those
     * marked sync(true) are checked against the server's contents and id mapping when a client
     * connects; unmarked registries are left out of that exchange.
     */
    @SubscribeEvent
    public static void onRegistry(NewRegistryEvent event) {
        // The movement logic registry is built without sync(true), while the model predicate,
        // selector, texture provider and rendering handler registries after it are synced.
        movementLogicTypes = event.create(PixelmonRegistry.makeRegistry(MOVEMENT_LOGIC_TYPES_REGISTRY));
        // sync(true) is chained on the builder before event.create receives it, since the registry
        // is built from the builder as passed to create.
        modelPredicateTypes = event.create(PixelmonRegistry.makeRegistry(MODEL_PREDICATE_TYPES_REGISTRY).sync(true));
        selectorTypes = event.create(PixelmonRegistry.makeRegistry(SELECTOR_TYPES_REGISTRY).sync(true));
        textureProviders = event.create(PixelmonRegistry.makeRegistry(TEXTURE_PROVIDER_REGISTRY).sync(true));
        renderingHandlerType = event.create(PixelmonRegistry.makeRegistry(RENDERING_HANDLER_TYPE_REGISTRY).sync(true));
        // The three interaction type registries are not synced, while the data provider and input
        // element type registries two lines down are.
        interactionEventTypes = event.create(PixelmonRegistry.makeRegistry(INTERACTION_EVENT_TYPE_REGISTRY));
        interactionConditionTypes = event.create(PixelmonRegistry.makeRegistry(INTERACTION_CONDITION_TYPE_REGISTRY));
        interactionResultTypes = event.create(PixelmonRegistry.makeRegistry(INTERACTION_RESULT_TYPE_REGISTRY));
        battleEndCause = event.create(PixelmonRegistry.makeRegistry(PixelmonRegistry.BATTLE_END_CAUSE_REGISTRY));
        dataProviderTypes = event.create(PixelmonRegistry.makeRegistry(DATA_PROVIDER_TYPE_REGISTRY).sync(true));
        inputElementTypes = event.create(PixelmonRegistry.makeRegistry(INPUT_ELEMENT_TYPE_REGISTRY).sync(true));
        storageType = event.create(PixelmonRegistry.makeRegistry(PixelmonRegistry.STORAGE_TYPE).sync(true));
        // The result is written to the public field pcSortingLogicTypes as well, so both the field
        // and its getter see it from this point.
        pcSortingLogicTypes = event.create(PixelmonRegistry.makeRegistry(PC_SORTING_LOGIC_REGISTRY).sync(true));
        teamSupplierRegistry = event.create(PixelmonRegistry.makeRegistry(TEAM_SUPPLIER_TYPE).sync(true));
        growthComparatorRegistry = event.create(PixelmonRegistry.makeRegistry(GROWTH_COMPARATOR_REGISTRY).sync(true));
        spawnReplacementLogicRegistry = event.create(PixelmonRegistry.makeRegistry(SPAWN_REPLACEMENT_LOGIC_REGISTRY));
        // From here on the unqualified makeRegistry is used; it is the same private helper called
        // as PixelmonRegistry.makeRegistry on the lines above.
        spawnDetectionLogicRegistry = event.create(makeRegistry(SPAWN_DETECTION_LOGIC_REGISTRY));
        entityRendererRegistry = event.create(makeRegistry(ENTITY_RENDERER_REGISTRY));
        modelLoaderRegistry = event.create(makeRegistry(MODEL_LOADER_REGISTRY));
        contextKeyRegistry = event.create(makeRegistry(CONTEXT_KEY_REGISTRY));
        modifierTypeRegistry = event.create(makeRegistry(BATTLE_MODIFIER_TYPE_REGISTRY));
        requirementTypeRegistry = event.create(makeRegistry(BATTLE_REQUIREMENT_TYPE_REGISTRY));
        // The key passed here, PokemonPredicateType.REGISTRY, is the same constant onRegister
        // later registers into, so creation and registration refer to one key even though it is
        // declared on the entry class.
        predicateTypeRegistry = event.create(makeRegistry(PokemonPredicateType.REGISTRY));
        providerTypeRegistry = event.create(makeRegistry(PokemonProviderType.REGISTRY));
        behaviourProviderTypeRegistry = event.create(makeRegistry(BehaviourProviderType.REGISTRY));
        battleAiTypeRegistry = event.create(makeRegistry(BattleAIType.REGISTRY));
        puzzleTypeRegistry = event.create(makeRegistry(PuzzleType.REGISTRY));
        battleEvaluatorRegistry = event.create(makeRegistry(BattleEvaluatorType.REGISTRY));
        // MemoryMode.REGISTRY is created like the type registries, although its entries are
        // MemoryMode values rather than type objects.
        memoryModeRegistry = event.create(makeRegistry(MemoryMode.REGISTRY));
        evaluationModuleTypeRegistry = event.create(makeRegistry(BattleEvaluationModuleType.REGISTRY));
        // Among the battle AI, evaluation and raid strategy registries created here, only battle
        // action types are synced.
        battleActionTypeRegistry = event.create(makeRegistry(BattleActionType.REGISTRY).sync(true));
        raidStrategyTypeRegistry = event.create(makeRegistry(RaidStrategyType.REGISTRY));
        battleStartStrategyTypeRegistry = event.create(makeRegistry(BattleStartStrategyType.REGISTRY));
        raidSpawnStrategyTypeRegistry = event.create(makeRegistry(RaidSpawnStrategyType.REGISTRY));
        denBeamRenderEffectTypeRegistry = event.create(makeRegistry(DenBeamRenderEffectType.REGISTRY).sync(true));
        denModelRenderEffectTypeRegistry = event.create(makeRegistry(DenModelRenderEffectType.REGISTRY).sync(true));
        denParticleRenderEffectTypeRegistry = event.create(makeRegistry(DenParticleRenderEffectType.REGISTRY).sync(true));
        raidIntentTypeRegistry = event.create(makeRegistry(RaidIntentType.REGISTRY).sync(true));
        raidIntentHandlerRegistry = event.create(makeRegistry(RaidIntentHandler.REGISTRY));
        // Battle animation action types and shader presets are synced; the attack animation,
        // lifetime and transform type registries after them are not.
        battleAnimationActionTypeRegistry = event.create(makeRegistry(BattleAnimationActionType.REGISTRY).sync(true));
        battleAnimationShaderPresetRegistry = event.create(makeRegistry(ShaderPresetType.REGISTRY).sync(true));
        attackAnimationTypeRegistry = event.create(makeRegistry(AttackAnimationType.REGISTRY));
        animationLifetimeRegistry = event.create(makeRegistry(AnimationLifetimeType.REGISTRY));
        animationTransformTypeRegistry = event.create(makeRegistry(AnimationTransformType.REGISTRY));
    }

    /**
     * Handles each RegisterEvent posted on the mod bus; NeoForge posts one per registry. Each
     * event.register(key, lambda) call runs its lambda only when the current event is for that
     * key, so every lambda runs once, for its own registry, and the order of the blocks has no
     * effect. Every registry named here was created in onRegistry. A path may recur in different
     * registries, such as "empty" or "greater_than", because each registry keeps its own names,
     * but registering a name twice in one registry is rejected by the registry.
     */
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // Registers a single "default" MovementType built around MountedFlyingParameters.CODEC;
        // the diamond lets the type argument follow from that codec.
        event.register(PixelmonRegistry.MOVEMENT_LOGIC_TYPES_REGISTRY, helper -> helper.register(pixelmon("default"), new MovementType<>(MountedFlyingParameters.CODEC)));
        // Paths here are "range", "less_than" and "greater_than"; the same "less_than" and
        // "greater_than" paths appear again in the interaction condition registry without
        // clashing, since they live in a different registry.
        event.register(PixelmonRegistry.GROWTH_COMPARATOR_REGISTRY, helper -> {
            helper.register(pixelmon("range"), GrowthComparators.RANGE);
            helper.register(pixelmon("less_than"), GrowthComparators.LESS_THAN);
            helper.register(pixelmon("greater_than"), GrowthComparators.GREATER_THAN);
        });
        // Each entry is a new SpawnReplacementLogicType around one logic class's CODEC, so the
        // registered name is what links a replacement logic kind to the codec that reads it;
        // "none" pairs with NoReplacementLogic.
        event.register(PixelmonRegistry.SPAWN_REPLACEMENT_LOGIC_REGISTRY, helper -> {
            helper.register(pixelmon("simple"), new SpawnReplacementLogicType<>(SimpleReplacementLogic.CODEC));
            helper.register(pixelmon("bees"), new SpawnReplacementLogicType<>(BeeReplacementLogic.CODEC));
            helper.register(pixelmon("villager"), new SpawnReplacementLogicType<>(VillagerReplacementLogic.CODEC));
            helper.register(pixelmon("none"), new SpawnReplacementLogicType<>(NoReplacementLogic.CODEC));
        });
        // Detection logic has only two kinds: "simple" for SimpleDetectionLogic and "partial" for
        // PartialDetectionLogic, each wrapped in a new SpawnDetectionLogicType.
        event.register(PixelmonRegistry.SPAWN_DETECTION_LOGIC_REGISTRY, helper -> {
            helper.register(pixelmon("simple"), new SpawnDetectionLogicType<>(SimpleDetectionLogic.CODEC));
            helper.register(pixelmon("partial"), new SpawnDetectionLogicType<>(PartialDetectionLogic.CODEC));
        });
        // The values registered here are the predicates' MapCodecs themselves, matching the
        // registry's MapCodec element type. The path for WalkingModelPredicate is "walk", not
        // derived from the class name.
        event.register(MODEL_PREDICATE_TYPES_REGISTRY, helper -> {
            helper.register(pixelmon("always"), AlwaysModelPredicate.CODEC);
            helper.register(pixelmon("flying"), FlyingModelPredicate.CODEC);
            helper.register(pixelmon("riding"), RidingModelPredicate.CODEC);
            helper.register(pixelmon("battle"), BattleModelPredicate.CODEC);
            helper.register(pixelmon("walk"), WalkingModelPredicate.CODEC);
            helper.register(pixelmon("swimming"), SwimmingModelPredicate.CODEC);
        });
        // Registers the three PixelmonSelectorTypes constants; the paths mirror the constant names
        // in lower case.
        event.register(SELECTOR_TYPES_REGISTRY, helper -> {
            helper.register(pixelmon("uniformly_random"), PixelmonSelectorTypes.UNIFORMLY_RANDOM);
            helper.register(pixelmon("constant"), PixelmonSelectorTypes.CONSTANT);
            helper.register(pixelmon("weighted_random"), PixelmonSelectorTypes.WEIGHTED_RANDOM);
        });
        // The "player_skin_url" path maps to TextureProviderTypes.SKIN, so the path, not the
        // constant name, is what must be used to refer to it.
        event.register(TEXTURE_PROVIDER_REGISTRY, helper -> {
            helper.register(pixelmon("fallback"), TextureProviderTypes.FALLBACK);
            helper.register(pixelmon("url"), TextureProviderTypes.URL);
            helper.register(pixelmon("player_skin_url"), TextureProviderTypes.SKIN);

        });
        // Each rendering handler class supplies its own TYPE constant: "player" for
        // PlayerRenderingHandler and "pokemon" for PokemonRenderingHandler.
        event.register(RENDERING_HANDLER_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("player"), PlayerRenderingHandler.TYPE);
            helper.register(pixelmon("pokemon"), PokemonRenderingHandler.TYPE);
        });
        // Paths in this block need not match the constant names: "right_click" maps to
        // RIGHT_CLICK_ENTITY, "first_join" to FIRST_JOIN_SERVER and "join" to JOIN_SERVER. Any
        // renamed path changes the name by which the event type is found in this registry.
        event.register(INTERACTION_EVENT_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("right_click"), PixelmonInteractionEventTypes.RIGHT_CLICK_ENTITY);
            helper.register(pixelmon("left_click"), PixelmonInteractionEventTypes.LEFT_CLICK_ENTITY);
            helper.register(pixelmon("hit_with_poke_ball"), PixelmonInteractionEventTypes.HIT_WITH_POKE_BALL);
            helper.register(pixelmon("select_starter"), PixelmonInteractionEventTypes.SELECT_STARTER);
            helper.register(pixelmon("first_join"), PixelmonInteractionEventTypes.FIRST_JOIN_SERVER);
            helper.register(pixelmon("join"), PixelmonInteractionEventTypes.JOIN_SERVER);
            helper.register(pixelmon("craft_item"), PixelmonInteractionEventTypes.CRAFT_ITEM);
            helper.register(pixelmon("fill_shrine_orb"), PixelmonInteractionEventTypes.FILL_SHRINE_ORB);
            helper.register(pixelmon("find_structure"), PixelmonInteractionEventTypes.FIND_STRUCTURE);
            helper.register(pixelmon("activate_shrine"), PixelmonInteractionEventTypes.ACTIVATE_SHRINE);
            // "battle_throw_pokeball" (BATTLE_THROW_POKE_BALL) and "throw_pokeball_in_battle"
            // (THROW_POKEBALL_IN_BATTLE), a few lines down, are two separate constants under two
            // separate names; both are registered.
            helper.register(pixelmon("battle_throw_pokeball"), PixelmonInteractionEventTypes.BATTLE_THROW_POKE_BALL);
            helper.register(pixelmon("enter_wild_battle"), PixelmonInteractionEventTypes.ENTER_WILD_BATTLE);
            helper.register(pixelmon("capture_pokemon"), PixelmonInteractionEventTypes.CAPTURE_POKEMON);
            helper.register(pixelmon("pick_up_item"), PixelmonInteractionEventTypes.PICK_UP_ITEM);
            helper.register(pixelmon("pokemon_drop_item"), PixelmonInteractionEventTypes.POKEMON_DROP_ITEM);
            helper.register(pixelmon("raid_drop_item"), PixelmonInteractionEventTypes.RAID_DROP_ITEM);
            helper.register(pixelmon("spin_pokestop"), PixelmonInteractionEventTypes.SPIN_POKESTOP);
            helper.register(pixelmon("release_pokemon"), PixelmonInteractionEventTypes.RELEASE_POKEMON);
            helper.register(pixelmon("hatch_egg"), PixelmonInteractionEventTypes.HATCH_EGG);
            helper.register(pixelmon("use_lure"), PixelmonInteractionEventTypes.USE_LURE);
            helper.register(pixelmon("throw_pokeball_in_battle"), PixelmonInteractionEventTypes.THROW_POKEBALL_IN_BATTLE);
            helper.register(pixelmon("evolve_pokemon"), PixelmonInteractionEventTypes.EVOLVE_POKEMON);
            helper.register(pixelmon("defeat_raid"), PixelmonInteractionEventTypes.DEFEAT_RAID);
            helper.register(pixelmon("pokedex_pokemon"), PixelmonInteractionEventTypes.POKEDEX_POKEMON);
            helper.register(pixelmon("mega_evolve"), PixelmonInteractionEventTypes.MEGA_EVOLVE);
            helper.register(pixelmon("ultra_burst"), PixelmonInteractionEventTypes.ULTRA_BURST);
            helper.register(pixelmon("use_battle_item"), PixelmonInteractionEventTypes.USE_BATTLE_ITEM);
            helper.register(pixelmon("dynamax"), PixelmonInteractionEventTypes.DYNAMAX);
            helper.register(pixelmon("gigantamax"), PixelmonInteractionEventTypes.GIGANTAMAX);
            helper.register(pixelmon("level_pokemon"), PixelmonInteractionEventTypes.LEVEL_POKEMON);
            helper.register(pixelmon("break_block"), PixelmonInteractionEventTypes.BREAK_BLOCK);
            helper.register(pixelmon("knockout_pokemon"), PixelmonInteractionEventTypes.KNOCKOUT_POKEMON);
            helper.register(pixelmon("pick_apricorn"), PixelmonInteractionEventTypes.PICK_APRICORN);
            helper.register(pixelmon("pick_berry"), PixelmonInteractionEventTypes.PICK_BERRY);
            helper.register(pixelmon("harvest_crop"), PixelmonInteractionEventTypes.HARVEST_CROP);
            helper.register(pixelmon("change_dimension"), PixelmonInteractionEventTypes.CHANGE_DIMENSION);
            helper.register(pixelmon("trade_pokemon"), PixelmonInteractionEventTypes.TRADE_POKEMON);
            helper.register(pixelmon("open_gift"), PixelmonInteractionEventTypes.OPEN_GIFT);
            helper.register(pixelmon("player_tick"), PixelmonInteractionEventTypes.PLAYER_TICK);
            helper.register(pixelmon("eat_cake"), PixelmonInteractionEventTypes.EAT_CAKE);
            // The path "defeat_npc" maps to DEFEAT_TRAINER; the path wording and the constant name
            // differ.
            helper.register(pixelmon("defeat_npc"), PixelmonInteractionEventTypes.DEFEAT_TRAINER);
            // "empty" is registered here as an event type and again, under the same path, in the
            // interaction result and team supplier registries, each time as a different object in
            // a different registry.
            helper.register(pixelmon("empty"), PixelmonInteractionEventTypes.EMPTY);
            helper.register(pixelmon("find_new_largest"), PixelmonInteractionEventTypes.FIND_NEW_LARGEST);
            helper.register(pixelmon("find_new_smallest"), PixelmonInteractionEventTypes.FIND_NEW_SMALLEST);
            helper.register(pixelmon("switch_pokemon"), PixelmonInteractionEventTypes.SWITCH_POKEMON);
            helper.register(pixelmon("revived_pokemon"), PixelmonInteractionEventTypes.REVIVED_POKEMON);
            helper.register(pixelmon("remove_pokemon"), PixelmonInteractionEventTypes.REMOVE_POKEMON);
            helper.register(pixelmon("battle_start"), PixelmonInteractionEventTypes.BATTLE_START);
            helper.register(pixelmon("battle_end"), PixelmonInteractionEventTypes.BATTLE_END);
            helper.register(pixelmon("receive_pokemon"), PixelmonInteractionEventTypes.RECEIVE_POKEMON);
            helper.register(pixelmon("outside_battle_capture"), PixelmonInteractionEventTypes.OUTSIDE_BATTLE_CAPTURE);
            helper.register(pixelmon("item_form_change"), PixelmonInteractionEventTypes.ITEM_FORM_CHANGE);
            helper.register(pixelmon("curry_pokemon_join_player"), PixelmonInteractionEventTypes.CURRY_POKEMON_JOIN_PLAYER);
            helper.register(pixelmon("curry_finish"), PixelmonInteractionEventTypes.CURRY_FINISH);
            helper.register(pixelmon("set_online_form"), PixelmonInteractionEventTypes.SET_ONLINE_FORM);
            helper.register(pixelmon("caught_transformed_ditto"), PixelmonInteractionEventTypes.CAUGHT_TRANSFORMED_DITTO);
            helper.register(pixelmon("spawn_spiky_ear_pichu"), PixelmonInteractionEventTypes.SPAWN_SPIKY_EAR_PICHU);
            helper.register(pixelmon("roast_magikarp"), PixelmonInteractionEventTypes.ROAST_MAGIKARP);
            helper.register(pixelmon("revive_fossil"), PixelmonInteractionEventTypes.REVIVE_FOSSIL);
            helper.register(pixelmon("assemble_zygarde"), PixelmonInteractionEventTypes.ASSEMBLE_ZYGARDE);
            helper.register(pixelmon("keldeo_form_change"), PixelmonInteractionEventTypes.KELDEO_FORM_CHANGE);
            helper.register(pixelmon("rotom_form_change"), PixelmonInteractionEventTypes.ROTOM_FORM_CHANGE);
            helper.register(pixelmon("retrieve_displayed_pokemon"), PixelmonInteractionEventTypes.RETRIEVE_DISPLAYED_POKEMON);
            helper.register(pixelmon("shedinja_appear"), PixelmonInteractionEventTypes.SHEDINJA_APPEAR);
            helper.register(pixelmon("poke_gift_open"), PixelmonInteractionEventTypes.POKE_GIFT_OPEN);
            helper.register(pixelmon("block_place"), PixelmonInteractionEventTypes.BLOCK_PLACE);
            helper.register(pixelmon("consume_item"), PixelmonInteractionEventTypes.CONSUME_ITEM);
            helper.register(pixelmon("infuse_item"), PixelmonInteractionEventTypes.INFUSE_ITEM);
            helper.register(pixelmon("photograph_pokemon"), PixelmonInteractionEventTypes.PHOTOGRAPH_POKEMON);
            helper.register(pixelmon("struck_by_lightning"), PixelmonInteractionEventTypes.STRUCK_BY_LIGHTNING);
            helper.register(pixelmon("use_move"), PixelmonInteractionEventTypes.USE_MOVE);
            helper.register(pixelmon("hit_crit"), PixelmonInteractionEventTypes.HIT_CRIT);
            helper.register(pixelmon("equip_item"), PixelmonInteractionEventTypes.EQUIP_ITEM);
            helper.register(pixelmon("equip_held_item"), PixelmonInteractionEventTypes.EQUIP_HELD_ITEM);
            helper.register(pixelmon("terastallize"), PixelmonInteractionEventTypes.TERASTALLIZE);
            helper.register(pixelmon("damage_dealt"), PixelmonInteractionEventTypes.DAMAGE_DEALT);
            helper.register(pixelmon("heal_pokemon"), PixelmonInteractionEventTypes.HEAL_POKEMON);
        });
        // Condition types range from the constants "true" and "false" through logical combinators
        // and numeric, string and item comparisons to game-state checks; each path maps to the
        // InteractionConditions constant of the same name in upper case.
        event.register(INTERACTION_CONDITION_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("true"), InteractionConditions.TRUE);
            helper.register(pixelmon("false"), InteractionConditions.FALSE);
            helper.register(pixelmon("logical_and"), InteractionConditions.LOGICAL_AND);
            helper.register(pixelmon("logical_or"), InteractionConditions.LOGICAL_OR);
            helper.register(pixelmon("logical_not"), InteractionConditions.LOGICAL_NOT);
            helper.register(pixelmon("logical_xor"), InteractionConditions.LOGICAL_XOR);
            helper.register(pixelmon("logical_nor"), InteractionConditions.LOGICAL_NOR);
            helper.register(pixelmon("logical_nand"), InteractionConditions.LOGICAL_NAND);
            helper.register(pixelmon("logical_xnor"), InteractionConditions.LOGICAL_XNOR);
            helper.register(pixelmon("greater_than"), InteractionConditions.GREATER_THAN);
            helper.register(pixelmon("greater_than_or_equal"), InteractionConditions.GREATER_THAN_OR_EQUAL);
            helper.register(pixelmon("less_than"), InteractionConditions.LESS_THAN);
            helper.register(pixelmon("less_than_or_equal"), InteractionConditions.LESS_THAN_OR_EQUAL);
            helper.register(pixelmon("equal"), InteractionConditions.EQUAL);
            helper.register(pixelmon("not_equal"), InteractionConditions.NOT_EQUAL);
            helper.register(pixelmon("in_range_inclusive"), InteractionConditions.IN_RANGE_INCLUSIVE);
            helper.register(pixelmon("in_range_exclusive"), InteractionConditions.IN_RANGE_EXCLUSIVE);
            helper.register(pixelmon("number_list_contains"), InteractionConditions.NUMBER_LIST_CONTAINS);
            helper.register(pixelmon("string_compare"), InteractionConditions.STRING_COMPARE);
            helper.register(pixelmon("string_compare_case_insensitive"), InteractionConditions.STRING_COMPARE_CASE_INSENSITIVE);
            helper.register(pixelmon("string_contains"), InteractionConditions.STRING_CONTAINS);
            helper.register(pixelmon("string_list_contains"), InteractionConditions.STRING_LIST_CONTAINS);
            helper.register(pixelmon("items_equal"), InteractionConditions.ITEMS_EQUAL);
            helper.register(pixelmon("item_is_one_of"), InteractionConditions.ITEM_IS_ONE_OF);
            helper.register(pixelmon("block_is_one_of"), InteractionConditions.BLOCK_IS_ONE_OF);
            helper.register(pixelmon("contains_item"), InteractionConditions.CONTAINS_ITEM);
            helper.register(pixelmon("item_tags_match"), InteractionConditions.ITEM_TAGS_MATCH);
            // Registered beside the deterministic comparisons, so conditions of this type can give
            // different results for the same input on repeated evaluation.
            helper.register(pixelmon("random_chance"), InteractionConditions.RANDOM_CHANCE);
            helper.register(pixelmon("recipe_matches"), InteractionConditions.RECIPE_MATCHES);
            helper.register(pixelmon("structure_is_one_of"), InteractionConditions.STRUCTURE_IS_ONE_OF);
            helper.register(pixelmon("spec_matches"), InteractionConditions.SPEC_MATCHES);
            helper.register(pixelmon("spec_matches_entity"), InteractionConditions.SPEC_MATCHES_ENTITY);
            helper.register(pixelmon("month_is"), InteractionConditions.MONTH_IS);
            helper.register(pixelmon("on_cooldown"), InteractionConditions.ON_COOLDOWN);
            helper.register(pixelmon("can_battle"), InteractionConditions.CAN_BATTLE);
            helper.register(pixelmon("has_pokemon_in_party"), InteractionConditions.HAS_POKEMON_IN_PARTY);
            helper.register(pixelmon("has_research"), InteractionConditions.HAS_RESEARCH);
            helper.register(pixelmon("has_completed_research"), InteractionConditions.HAS_COMPLETED_RESEARCH);
            helper.register(pixelmon("attack_is_one_of"), InteractionConditions.ATTACK_IS_ONE_OF);
            helper.register(pixelmon("slicing_move"), InteractionConditions.SLICING_MOVE);
            helper.register(pixelmon("owns_battle_pokemon"), InteractionConditions.OWNS_BATTLE_POKEMON);
            helper.register(pixelmon("participant_owns_battle_pokemon"), InteractionConditions.PARTICIPANT_OWNS_BATTLE_POKEMON);

            // Buildable condition: true when the item's custom data contains the given key
            BuildableInteractionCondition hasTagCondition = InteractionCondition.builder()
                    .dataProvider("item", Component.translatable("pixelmon.dataprovider.itemstack"), ItemStack.class, DataProvider.codec(ItemStack.class), ConstantItemStackDataProvider.of(new ItemStack(Items.APPLE, 1)))
                    .variable("tag", Component.translatable("pixelmon.dataprovider.tag"), "#minecraft:arrows", Codec.STRING)
                    .test((context, variables) -> {
                        // Values are fetched by position: index 0 is the item data provider and
                        // index 1 is the "tag" string variable, following the order in which the
                        // builder declared them, so reordering those builder calls would change
                        // what each index returns.
                        ItemStack itemStack = variables.getProvider(0, ItemStack.class).get(context);
                        String tag = variables.get(1, String.class);
                        // Items with no custom data component give null here, and the test then
                        // returns false without reading the variable any further.
                        CustomData compoundTag = itemStack.get(DataComponents.CUSTOM_DATA);
                        // getUnsafe exposes the stored compound without copying it, and contains
                        // only reads it. The check is for a top-level key equal to the variable's
                        // text: with the variable set to "foo", an item whose custom data is
                        // {foo:1b} passes and one with {bar:1b} fails.
                        return compoundTag != null && compoundTag.getUnsafe().contains(tag);
                    })
                    .build();
            // Only the type obtained from the built condition is stored in the registry, under
            // "item_has_tag"; the condition's definition, including its test lambda, lives in that
            // object.
            helper.register(pixelmon("item_has_tag"), hasTagCondition.type());
        });
        // Result types registered here are the actions an interaction can perform, such as running
        // commands, giving items or Pokémon, opening screens and unlocking features; each path
        // maps to an InteractionResults constant.
        event.register(INTERACTION_RESULT_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("player_execute_command"), InteractionResults.PLAYER_EXECUTE_COMMAND);
            helper.register(pixelmon("console_execute_command"), InteractionResults.CONSOLE_EXECUTE_COMMAND);
            helper.register(pixelmon("give_item"), InteractionResults.GIVE_ITEM);
            helper.register(pixelmon("give_pokemon"), InteractionResults.GIVE_POKEMON);
            helper.register(pixelmon("trigger_interaction_event"), InteractionResults.TRIGGER_INTERACTION_EVENT);
            helper.register(pixelmon("player_start_npc_battle"), InteractionResults.PLAYER_START_NPC_BATTLE);
            helper.register(pixelmon("empty"), InteractionResults.EMPTY);
            helper.register(pixelmon("message_player"), InteractionResults.MESSAGE_PLAYER);
            helper.register(pixelmon("heal_player"), InteractionResults.HEAL_PLAYER);
            helper.register(pixelmon("set_icon"), InteractionResults.SET_ICON);
            helper.register(pixelmon("open_trade"), InteractionResults.OPEN_TRADE);
            helper.register(pixelmon("open_shop"), InteractionResults.OPEN_SHOP);
            helper.register(pixelmon("open_dialogue"), InteractionResults.OPEN_DIALOGUE);
            helper.register(pixelmon("open_paged_dialogue"), InteractionResults.OPEN_PAGED_DIALOGUE);
            helper.register(pixelmon("appraise_rod"), InteractionResults.APPRAISE_ROD);
            helper.register(pixelmon("relearn_move"), InteractionResults.RELEARN_MOVE);
            helper.register(pixelmon("tutor_move"), InteractionResults.TUTOR_MOVE);
            helper.register(pixelmon("give_experience"), InteractionResults.GIVE_EXPERIENCE);
            helper.register(pixelmon("give_money"), InteractionResults.GIVE_MONEY);
            helper.register(pixelmon("spawn_and_enter_battle"), InteractionResults.SPAWN_AND_ENTER_BATTLE);
            helper.register(pixelmon("give_loot_table"), InteractionResults.GIVE_LOOT_TABLE);
            helper.register(pixelmon("pokedex_seen"), InteractionResults.POKEDEX_SEEN);
            helper.register(pixelmon("pokedex_caught"), InteractionResults.POKEDEX_CAUGHT);
            helper.register(pixelmon("unlock_pokedex_section"), InteractionResults.UNLOCK_POKEDEX_SECTION);
            helper.register(pixelmon("message_spawn_location"), InteractionResults.MESSAGE_SPAWN_LOCATION);
            helper.register(pixelmon("set_cooldown"), InteractionResults.SET_COOLDOWN);
            helper.register(pixelmon("unlock_dynamax"), InteractionResults.UNLOCK_DYNAMAX);
            helper.register(pixelmon("unlock_tera"), InteractionResults.UNLOCK_TERA);
            helper.register(pixelmon("unlock_infinite_tera_energy"), InteractionResults.UNLOCK_INFINITE_TERA_ENERGY);
            helper.register(pixelmon("unlock_mega_evolution"), InteractionResults.UNLOCK_MEGA_EVOLUTION);
            helper.register(pixelmon("open_professor_dialogue"), InteractionResults.OPEN_PROFESSOR_DIALOGUE);
            helper.register(pixelmon("close_screen"), InteractionResults.CLOSE_SCREEN);
            // "delay_results" is registered like any other result type; this block only records
            // its name, whatever delaying it does happens in its own type.
            helper.register(pixelmon("delay_results"), InteractionResults.DELAY_RESULTS);
            helper.register(pixelmon("set_string_context"), InteractionResults.SET_STRING_CONTEXT);
            helper.register(pixelmon("apply_spec"), InteractionResults.APPLY_SPEC);
            helper.register(pixelmon("open_pokemon_selection"), InteractionResults.OPEN_POKEMON_SELECTION);
            helper.register(pixelmon("unlock_charm"), InteractionResults.UNLOCK_CHARM);
        });
        // Data provider types: constant providers such as "constant_number", context providers
        // such as "context_item" and "context_player", and player-derived values such as name,
        // UUID, game mode and inventory.
        event.register(DATA_PROVIDER_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("party_slot"), DataProviders.PARTY_SLOT);
            helper.register(pixelmon("player_exp_level"), DataProviders.PLAYER_EXP_LEVEL);
            helper.register(pixelmon("constant_number"), DataProviders.CONSTANT_NUMBER);
            helper.register(pixelmon("constant_boolean"), DataProviders.CONSTANT_BOOLEAN);
            helper.register(pixelmon("constant_string"), DataProviders.CONSTANT_STRING);
            helper.register(pixelmon("constant_itemstack"), DataProviders.CONSTANT_ITEMSTACK);
            helper.register(pixelmon("context_item"), DataProviders.CONTEXT_ITEM);
            helper.register(pixelmon("context_player"), DataProviders.CONTEXT_PLAYER);
            helper.register(pixelmon("constant_block_state"), DataProviders.CONSTANT_BLOCK_STATE);
            helper.register(pixelmon("context_block_state"), DataProviders.CONTEXT_BLOCK_STATE);
            helper.register(pixelmon("interaction_condition"), DataProviders.INTERACTION_CONDITION);
            helper.register(pixelmon("pokemon_matches"), DataProviders.POKEMON_MATCHES);
            helper.register(pixelmon("has_permission"), DataProviders.HAS_PERMISSION);
            helper.register(pixelmon("player_name"), DataProviders.PLAYER_NAME);
            helper.register(pixelmon("player_uuid"), DataProviders.PLAYER_UUID);
            // Registered under "player_ip" like the other player-derived providers.
            helper.register(pixelmon("player_ip"), DataProviders.PLAYER_IP);
            helper.register(pixelmon("player_game_mode"), DataProviders.PLAYER_GAME_MODE);
            helper.register(pixelmon("player_inventory"), DataProviders.PLAYER_INVENTORY);
            helper.register(pixelmon("hand_used"), DataProviders.HAND_USED);
            helper.register(pixelmon("pokedex"), DataProviders.POKEDEX);
            helper.register(pixelmon("pokedex_percentage"), DataProviders.POKEDEX_PERCENTAGE);
            helper.register(pixelmon("pokemon_level"), DataProviders.POKEMON_LEVEL);
            helper.register(pixelmon("context_pokemon"), DataProviders.CONTEXT_POKEMON);
            helper.register(pixelmon("context_pokemon_entity"), DataProviders.CONTEXT_POKEMON_ENTITY);
            helper.register(pixelmon("integer_context"), DataProviders.INTEGER_CONTEXT);
            helper.register(pixelmon("string_context"), DataProviders.STRING_CONTEXT);
            helper.register(pixelmon("day_of_month"), DataProviders.DAY_OF_MONTH);
            helper.register(pixelmon("world_time"), DataProviders.WORLD_TIME);

            // Buildable provider: the item the context player wears in the named equipment slot
            BuildableDataProvider<ItemStack> playerArmorProvider = DataProvider.builder(ItemStack.class)
                    .variable("slot", Component.translatable("data.provider.player.armor.input"), "HEAD", Codec.STRING)
                    .converter((context, variables) -> {
                        // With no player in the context the provider yields null rather than an
                        // empty stack, so code that uses this provider must cope with a null item.
                        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
                        if (player == null) {
                            return null;
                        }
                        // Enum.valueOf needs the exact constant name: the default "HEAD" gives
                        // EquipmentSlot.HEAD, and other names such as "CHEST" or "MAINHAND" also
                        // resolve, but a lower-case "head" or an unknown name throws
                        // IllegalArgumentException.
                        EquipmentSlot slot = EquipmentSlot.valueOf(variables.get(0));
                        // An empty slot gives Minecraft's empty ItemStack rather than null, so
                        // null from this provider only ever means there was no player.
                        return player.getItemBySlot(slot);
                    })
                    .build(ItemStack.class);
            // The buildable provider is registered through its type under "player_armor",
            // alongside the constant providers registered above.
            helper.register(pixelmon("player_armor"), playerArmorProvider.type());
        });
        // Input element kinds available to UI forms, from plain "text", "number" and "boolean"
        // fields to lists, item stacks, data provider pickers and registry choosers; the registry
        // and data-pack registry variants are separate entries.
        event.register(INPUT_ELEMENT_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("text"), InputElementTypes.TEXT);
            helper.register(pixelmon("number"), InputElementTypes.NUMBER);
            helper.register(pixelmon("boolean"), InputElementTypes.BOOLEAN);
            helper.register(pixelmon("expandable_list"), InputElementTypes.EXPANDABLE_LIST);
            helper.register(pixelmon("data_provider"), InputElementTypes.DATA_PROVIDER);
            helper.register(pixelmon("item_stack"), InputElementTypes.ITEM_STACK);
            helper.register(pixelmon("registry"), InputElementTypes.REGISTRY);
            helper.register(pixelmon("datapackable_registry"), InputElementTypes.DATAPACKABLE_REGISTRY);
            helper.register(pixelmon("cyclic_button"), InputElementTypes.CYCLIC_BUTTON);
        });
        // Battle end causes are fixed constants on BattleEndCause itself, each stored under a
        // lower-case path such as "poke_ball_capture" or "player_quit".
        event.register(BATTLE_END_CAUSE_REGISTRY, helper -> {
            helper.register(pixelmon("forfeit"), BattleEndCause.FORFEIT);
            helper.register(pixelmon("flee"), BattleEndCause.FLEE);
            helper.register(pixelmon("normal"), BattleEndCause.NORMAL);
            helper.register(pixelmon("poke_ball_capture"), BattleEndCause.POKE_BALL_CAPTURE);
            helper.register(pixelmon("entity_death"), BattleEndCause.ENTITY_DEATH);
            helper.register(pixelmon("entity_despawn"), BattleEndCause.ENTITY_DESPAWN);
            helper.register(pixelmon("player_login"), BattleEndCause.PLAYER_LOGIN);
            helper.register(pixelmon("player_quit"), BattleEndCause.PLAYER_QUIT);
            helper.register(pixelmon("battle_error"), BattleEndCause.BATTLE_ERROR);
            helper.register(pixelmon("command"), BattleEndCause.COMMAND);
            helper.register(pixelmon("force"), BattleEndCause.FORCE);
        });
        // Each sorting logic is constructed here with new, so the registry holds the only instance
        // of each; "dexno" maps to DexNoPredicate.
        event.register(PC_SORTING_LOGIC_REGISTRY, helper -> {
            helper.register(pixelmon("dexno"), new DexNoPredicate());
            helper.register(pixelmon("shiny"), new ShinyPredicate());
            helper.register(pixelmon("primary_type"), new PrimaryTypePredicate());
        });
        // Keys come from PixelmonStorageTypes rather than pixelmon(path), and each StorageType is
        // built around a constructor reference for PCStorage, PCBox, PlayerPartyStorage or
        // PartyStorage.
        event.register(STORAGE_TYPE, helper -> {
            helper.register(PixelmonStorageTypes.PC, new StorageType<>(PCStorage::new));
            helper.register(PixelmonStorageTypes.BOX, new StorageType<>(PCBox::new));
            helper.register(PixelmonStorageTypes.PLAYER_PARTY, new StorageType<>(PlayerPartyStorage::new));
            helper.register(PixelmonStorageTypes.PARTY, new StorageType<>(PartyStorage::new));

        });
        // Team supplier types: "poke_paste", "spec" (POKEMON_SPEC), "empty" and
        // "random_combination".
        event.register(TEAM_SUPPLIER_TYPE, helper -> {
            helper.register(pixelmon("poke_paste"), TeamSuppliers.POKE_PASTE);
            helper.register(pixelmon("spec"), TeamSuppliers.POKEMON_SPEC);
            helper.register(pixelmon("empty"), TeamSuppliers.EMPTY);
            helper.register(pixelmon("random_combination"), TeamSuppliers.RANDOM_COMBINATION);
        });
        // The "assimp" and "smd" paths match the model loader block below, so a renderer and a
        // loader can be paired by the same name.
        event.register(ENTITY_RENDERER_REGISTRY, helper -> {
            helper.register(pixelmon("assimp"), PixelmonRenderingTypes.ASSIMP);
            helper.register(pixelmon("smd"), PixelmonRenderingTypes.SMD);
        });
        event.register(MODEL_LOADER_REGISTRY, helper -> {
            helper.register(pixelmon("assimp"), PixelmonModelLoaders.ASSIMP);
            helper.register(pixelmon("smd"), PixelmonModelLoaders.SMD);
        });
        // Registration is delegated to each ContextKeys constant, which receives the helper, so
        // the names these keys carry are defined with the constants rather than in this block. A
        // constant left out of this list has no registry entry.
        event.register(CONTEXT_KEY_REGISTRY, helper -> {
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
            ContextKeys.BATTLE_TIME_REMAINING.register(helper);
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
        // Only two modifier types exist: "context" and "sync_context".
        event.register(BATTLE_MODIFIER_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("context"), BattleModifierTypes.CONTEXT);
            helper.register(pixelmon("sync_context"), BattleModifierTypes.SYNC_CONTEXT);
        });
        // Some paths differ from their constant names: "no_duplicate_item" maps to
        // NO_DUPLICATE_ITEMS and "spec_based_ban_list" to SPEC_BASED_BAN. The "logical_and" and
        // "logical_or" entries share paths with interaction conditions but live in this separate
        // registry.
        event.register(BATTLE_REQUIREMENT_TYPE_REGISTRY, helper -> {
            helper.register(pixelmon("no_duplicate_item"), BattleRequirementTypes.NO_DUPLICATE_ITEMS);
            helper.register(pixelmon("spec_based_ban_list"), BattleRequirementTypes.SPEC_BASED_BAN);
            helper.register(pixelmon("spec_based_allow_list"), BattleRequirementTypes.SPEC_BASED_ALLOW_LIST);
            helper.register(pixelmon("logical_and"), BattleRequirementTypes.LOGICAL_AND);
            helper.register(pixelmon("logical_or"), BattleRequirementTypes.LOGICAL_OR);
            helper.register(pixelmon("item_ban"), BattleRequirementTypes.ITEM_BAN);
            helper.register(pixelmon("no_duplicate_specs"), BattleRequirementTypes.NO_DUPLICATE_SPECS);
            helper.register(pixelmon("no_duplicate_species"), BattleRequirementTypes.NO_DUPLICATE_SPECIES);
            helper.register(pixelmon("speed"), BattleRequirementTypes.SPEED);
            helper.register(pixelmon("monotype"), BattleRequirementTypes.MONOTYPE);
        });
        // Registers into the registry keyed by PokemonProviderType.REGISTRY, which onRegistry
        // created under that same key; the entries are "all", "all_with_palette_tag" and "dex".
        event.register(PokemonProviderType.REGISTRY, helper -> {
            helper.register(pixelmon("all"), PokemonProviderTypes.ALL);
            helper.register(pixelmon("all_with_palette_tag"), PokemonProviderTypes.ALL_WITH_PALETTE_TAG);
            helper.register(pixelmon("dex"), PokemonProviderTypes.DEX);
        });
        // Two predicate types: "any" and "spec".
        event.register(PokemonPredicateType.REGISTRY, helper -> {
            helper.register(pixelmon("any"), PokemonPredicateTypes.ANY);
            helper.register(pixelmon("spec"), PokemonPredicateTypes.SPEC);
        });
        // Behaviour provider types for NPCs: "empty", "standard_npc" and "stand_and_look".
        event.register(BehaviourProviderType.REGISTRY, helper -> {
            helper.register(pixelmon("empty"), BehaviourProviders.EMPTY);
            helper.register(pixelmon("standard_npc"), BehaviourProviders.STANDARD_NPC);
            helper.register(pixelmon("stand_and_look"), BehaviourProviders.STAND_AND_LOOK);
        });
        // Battle AI types from PixelmonBattleAITypes, each under the lower-case form of its
        // constant name, from "no_op" to "kingfisher".
        event.register(BattleAIType.REGISTRY, helper -> {
            helper.register(pixelmon("no_op"), PixelmonBattleAITypes.NO_OP);
            helper.register(pixelmon("random"), PixelmonBattleAITypes.RANDOM);
            helper.register(pixelmon("aggressive"), PixelmonBattleAITypes.AGGRESSIVE);
            helper.register(pixelmon("tactical"), PixelmonBattleAITypes.TACTICAL);
            helper.register(pixelmon("raid"), PixelmonBattleAITypes.RAID);
            helper.register(pixelmon("advanced"), PixelmonBattleAITypes.ADVANCED);
            helper.register(pixelmon("kingfisher"), PixelmonBattleAITypes.KINGFISHER);
        });
        // Puzzle paths describe the expected answer rather than repeating the constant:
        // "correct_move_choice" maps to MOVE_PUZZLE, "correct_switch_choice" to SWITCH_PUZZLE and
        // "preferred_move_over" to PREFERRED_MOVE_PUZZLE.
        event.register(PuzzleType.REGISTRY, helper -> {
            helper.register(pixelmon("correct_move_choice"), PuzzleType.MOVE_PUZZLE);
            helper.register(pixelmon("correct_switch_choice"), PuzzleType.SWITCH_PUZZLE);
            helper.register(pixelmon("preferred_move_over"), PuzzleType.PREFERRED_MOVE_PUZZLE);
        });
        // The evaluator registry receives a single entry, "standard".
        event.register(BattleEvaluatorType.REGISTRY, helper -> {
            helper.register(pixelmon("standard"), BattleEvaluatorType.STANDARD);
        });
        // standard() and cheat() are called once, during this event, and the returned MemoryMode
        // objects are the registry entries.
        event.register(MemoryMode.REGISTRY, helper -> {
            helper.register(pixelmon("standard"), MemoryMode.standard());
            helper.register(pixelmon("cheat"), MemoryMode.cheat());
        });
        // Six evaluation module types, each stored under the lower-case form of its
        // BattleEvaluationModuleType constant.
        event.register(BattleEvaluationModuleType.REGISTRY, helper -> {
            helper.register(pixelmon("resources"), BattleEvaluationModuleType.RESOURCES);
            helper.register(pixelmon("match_up"), BattleEvaluationModuleType.MATCH_UP);
            helper.register(pixelmon("status"), BattleEvaluationModuleType.STATUS);
            helper.register(pixelmon("board_control"), BattleEvaluationModuleType.BOARD_CONTROL);
            helper.register(pixelmon("flexibility"), BattleEvaluationModuleType.FLEXIBILITY);
            helper.register(pixelmon("risk"), BattleEvaluationModuleType.RISK);
        });
        // Raid strategy types come in two families, "dynamax_" and "tera_" prefixed, plus
        // "gigantamax_gimmick" and "gigantamax_pokemon_modifier"; tera adds "tera_charge" and
        // "tera_boss_action", while dynamax has "dynamax_shockwave".
        event.register(RaidStrategyType.REGISTRY, helper -> {
            helper.register(pixelmon("dynamax_boss_tier"), RaidStrategyType.DYNAMAX_BOSS_TIER);
            helper.register(pixelmon("dynamax_gimmick"), RaidStrategyType.DYNAMAX_GIMMICK);
            helper.register(pixelmon("gigantamax_gimmick"), RaidStrategyType.GIGANTAMAX_GIMMICK);
            helper.register(pixelmon("dynamax_battle_ai"), RaidStrategyType.DYNAMAX_BATTLE_AI);
            helper.register(pixelmon("dynamax_cheer"), RaidStrategyType.DYNAMAX_CHEER);
            helper.register(pixelmon("dynamax_attack"), RaidStrategyType.DYNAMAX_ATTACK);
            helper.register(pixelmon("dynamax_shockwave"), RaidStrategyType.DYNAMAX_SHOCKWAVE);
            helper.register(pixelmon("dynamax_shield"), RaidStrategyType.DYNAMAX_SHIELD);
            helper.register(pixelmon("dynamax_revive"), RaidStrategyType.DYNAMAX_REVIVE);
            helper.register(pixelmon("dynamax_progress"), RaidStrategyType.DYNAMAX_PROGRESS);
            helper.register(pixelmon("dynamax_pokemon_modifier"), RaidStrategyType.DYNAMAX_POKEMON_MODIFIER);
            helper.register(pixelmon("gigantamax_pokemon_modifier"), RaidStrategyType.GIGANTAMAX_POKEMON_MODIFIER);
            helper.register(pixelmon("tera_boss_tier"), RaidStrategyType.TERA_BOSS_TIER);
            helper.register(pixelmon("tera_gimmick"), RaidStrategyType.TERA_GIMMICK);
            helper.register(pixelmon("tera_battle_ai"), RaidStrategyType.TERA_BATTLE_AI);
            helper.register(pixelmon("tera_cheer"), RaidStrategyType.TERA_CHEER);
            helper.register(pixelmon("tera_attack"), RaidStrategyType.TERA_ATTACK);
            helper.register(pixelmon("tera_shield"), RaidStrategyType.TERA_SHIELD);
            helper.register(pixelmon("tera_revive"), RaidStrategyType.TERA_REVIVE);
            helper.register(pixelmon("tera_progress"), RaidStrategyType.TERA_PROGRESS);
            helper.register(pixelmon("tera_charge"), RaidStrategyType.TERA_CHARGE);
            helper.register(pixelmon("tera_boss_action"), RaidStrategyType.TERA_BOSS_ACTION);
            helper.register(pixelmon("tera_pokemon_modifier"), RaidStrategyType.TERA_POKEMON_MODIFIER);
        });
        // Two battle start strategies, "dynamax" and "tera".
        event.register(BattleStartStrategyType.REGISTRY, helper -> {
            helper.register(pixelmon("dynamax"), BattleStartStrategyType.DYNAMAX);
            helper.register(pixelmon("tera"), BattleStartStrategyType.TERA);
        });
        // These six paths are repeated in the RaidIntentHandler block below, one handler per
        // intent type, and both registries must use matching paths for the two to line up by name.
        event.register(RaidIntentType.REGISTRY, helper -> {
            helper.register(pixelmon("selected_pokemon"), RaidIntentType.SELECTED_POKEMON);
            helper.register(pixelmon("start_solo"), RaidIntentType.START_SOLO);
            helper.register(pixelmon("start_multiplayer"), RaidIntentType.START_MULTIPLAYER);
            helper.register(pixelmon("multiplayer"), RaidIntentType.MULTIPLAYER);
            helper.register(pixelmon("quit"), RaidIntentType.QUIT);
            helper.register(pixelmon("catch"), RaidIntentType.CATCH);
        });
        // Battle action types; "tera_cheer" and "dynamax_cheer" also appear as paths in the raid
        // strategy registry, as separate entries there.
        event.register(BattleActionType.REGISTRY, helper -> {
            helper.register(pixelmon("attack"), BattleActionType.ATTACK);
            helper.register(pixelmon("struggle"), BattleActionType.STRUGGLE);
            helper.register(pixelmon("use_bag_item"), BattleActionType.USE_BAG_ITEM);
            helper.register(pixelmon("switch"), BattleActionType.SWITCH);
            helper.register(pixelmon("tera_cheer"), BattleActionType.TERA_CHEER);
            helper.register(pixelmon("dynamax_cheer"), BattleActionType.DYNAMAX_CHEER);
        });
        // Each handler is the single INSTANCE of its class, registered under the same path as its
        // raid intent type above.
        event.register(RaidIntentHandler.REGISTRY, helper -> {
            helper.register(pixelmon("selected_pokemon"), SelectedPokemonIntentHandler.INSTANCE);
            helper.register(pixelmon("start_solo"), StartSoloRaidIntentHandler.INSTANCE);
            helper.register(pixelmon("start_multiplayer"), StartMultiplayerRaidIntentHandler.INSTANCE);
            helper.register(pixelmon("multiplayer"), MultiplayerRaidIntentHandler.INSTANCE);
            helper.register(pixelmon("quit"), QuitRaidIntentHandler.INSTANCE);
            helper.register(pixelmon("catch"), CatchRaidIntentHandler.INSTANCE);
        });
        // Raid spawn strategies: "once_a_day" and "config_once_a_day".
        event.register(RaidSpawnStrategyType.REGISTRY, helper -> {
            helper.register(pixelmon("once_a_day"), RaidSpawnStrategyType.ONCE_A_DAY);
            helper.register(pixelmon("config_once_a_day"), RaidSpawnStrategyType.CONFIG_ONCE_A_DAY);
        });
        // Den beam effects include an explicit "none" entry, so a den with no beam still names a
        // registered effect; the particle registry below does the same.
        event.register(DenBeamRenderEffectType.REGISTRY, helper -> {
            helper.register(pixelmon("none"), DenBeamRenderEffectType.NONE);
            helper.register(pixelmon("dynamax"), DenBeamRenderEffectType.DYNAMAX);
            helper.register(pixelmon("tera"), DenBeamRenderEffectType.TERA);
        });
        // Den model effects: "standard" and "tera_crystal".
        event.register(DenModelRenderEffectType.REGISTRY, helper -> {
            helper.register(pixelmon("standard"), DenModelRenderEffectType.STANDARD);
            helper.register(pixelmon("tera_crystal"), DenModelRenderEffectType.TERA_CRYSTAL);
        });
        event.register(DenParticleRenderEffectType.REGISTRY, helper -> {
            helper.register(pixelmon("none"), DenParticleRenderEffectType.NONE);
            helper.register(pixelmon("tera_dust"), DenParticleRenderEffectType.TERA_DUST);
        });
        // Battle animation action types, covering attack motions, scene, camera and model control,
        // Pokémon and UI visibility, particles and sound, health-bar and switch UI updates, and
        // "battle_exit".
        event.register(BattleAnimationActionType.REGISTRY, helper -> {
            helper.register(pixelmon("attack"), BattleAnimationActionType.ATTACK);
            helper.register(pixelmon("attack_movement"), BattleAnimationActionType.ATTACK_MOVEMENT);
            helper.register(pixelmon("attack_effect"), BattleAnimationActionType.ATTACK_EFFECT);
            helper.register(pixelmon("leap_forward"), BattleAnimationActionType.LEAP_FORWARD);
            helper.register(pixelmon("run"), BattleAnimationActionType.RUN);
            helper.register(pixelmon("vertical_stomp"), BattleAnimationActionType.VERTICAL_STOMP);
            helper.register(pixelmon("delayed"), BattleAnimationActionType.DELAYED);
            helper.register(pixelmon("scene_block"), BattleAnimationActionType.SCENE_BLOCK);
            helper.register(pixelmon("camera"), BattleAnimationActionType.CAMERA);
            helper.register(pixelmon("model"), BattleAnimationActionType.MODEL);
            helper.register(pixelmon("pokemon_animation"), BattleAnimationActionType.POKEMON_ANIMATION);
            helper.register(pixelmon("pokemon_visibility"), BattleAnimationActionType.POKEMON_VISIBILITY);
            helper.register(pixelmon("pokemon_tera_effect"), BattleAnimationActionType.POKEMON_TERA_EFFECT);
            helper.register(pixelmon("ui_visibility"), BattleAnimationActionType.UI_VISIBILITY);
            helper.register(pixelmon("particle"), BattleAnimationActionType.PARTICLE);
            helper.register(pixelmon("sound"), BattleAnimationActionType.SOUND);
            helper.register(pixelmon("pokemon_ui_current_health"), BattleAnimationActionType.POKEMON_UI_CURRENT_HEALTH);
            helper.register(pixelmon("pokemon_ui_health"), BattleAnimationActionType.POKEMON_UI_HEALTH);
            helper.register(pixelmon("pokemon_ui_faint"), BattleAnimationActionType.POKEMON_UI_FAINT);
            helper.register(pixelmon("pokemon_ui_switch_in"), BattleAnimationActionType.POKEMON_UI_SWITCH_IN);
            helper.register(pixelmon("pokemon_ui_switch_out"), BattleAnimationActionType.POKEMON_UI_SWITCH_OUT);
            helper.register(pixelmon("battle_exit"), BattleAnimationActionType.BATTLE_EXIT);
        });
        // Holds one shader preset, "tera".
        event.register(ShaderPresetType.REGISTRY, helper -> {
            helper.register(pixelmon("tera"), ShaderPresetType.TERA);
        });
        // Attack animation types come from AttackAnimationTypes, not from constants on
        // AttackAnimationType, whose REGISTRY key is used here.
        event.register(AttackAnimationType.REGISTRY, helper -> {
            helper.register(pixelmon("delayed"), AttackAnimationTypes.DELAYED);
            helper.register(pixelmon("modelled"), AttackAnimationTypes.MODELLED);
            helper.register(pixelmon("movement"), AttackAnimationTypes.MOVEMENT);
            helper.register(pixelmon("legacy"), AttackAnimationTypes.LEGACY);
        });
        // Lifetime types are "duration", "effect_removed" and "any_of".
        event.register(AnimationLifetimeType.REGISTRY, helper -> {
            helper.register(pixelmon("duration"), AnimationLifetimeType.DURATION);
            helper.register(pixelmon("effect_removed"), AnimationLifetimeType.EFFECT_REMOVED);
            helper.register(pixelmon("any_of"), AnimationLifetimeType.ANY_OF);

        });
        // Transform types: "anchor", "attached", "move_between", "orbit" and "between", each a
        // constant on AnimationTransformType.
        event.register(AnimationTransformType.REGISTRY, helper -> {
            helper.register(pixelmon("anchor"), AnimationTransformType.ANCHOR);
            helper.register(pixelmon("attached"), AnimationTransformType.ATTACHED);
            helper.register(pixelmon("move_between"), AnimationTransformType.MOVE_BETWEEN);
            helper.register(pixelmon("orbit"), AnimationTransformType.ORBIT);
            helper.register(pixelmon("between"), AnimationTransformType.BETWEEN);
        });
    }

    /**
     * Declares registries whose entries are loaded from data packs. With one codec the registry is
     * used to load entries and is not sent to clients; with a second codec, that one encodes the
     * entries sent to connecting clients, so any such registry that clients must read needs one.
     * Passing the same codec twice, as Growth, Type, Region and others do, sends entries in the
     * same form they are loaded in.
     */
    @SubscribeEvent
    public static void onDatapackRegistry(DataPackRegistryEvent.NewRegistry event) {
        // NPC presets, raid spawn sets and raid ally sets are given no network codec, so they stay
        // off the client.
        event.dataPackRegistry(NPC_PRESET_REGISTRY, NPCPreset.CODEC);
        event.dataPackRegistry(RAID_SPAWN_REGISTRY, RaidSpawnSet.CODEC);
        event.dataPackRegistry(RAID_ALLY_REGISTRY, RaidAllySet.CODEC);
        // Growth entries use Growth.CODEC both for loading and for sending to clients.
        event.dataPackRegistry(GROWTH_REGISTRY, Growth.CODEC, Growth.CODEC);
        // Research uses REGISTRY_CODEC for loading, while research triggers on the next line use
        // ResearchTrigger.CODEC; neither is sent to clients.
        event.dataPackRegistry(RESEARCH_REGISTRY, Research.REGISTRY_CODEC);
        event.dataPackRegistry(RESEARCH_TRIGGER_REGISTRY, ResearchTrigger.CODEC);
        event.dataPackRegistry(SPAWN_REPLACEMENT_REGISTRY, SpawnReplacement.CODEC);
        // InteractionEvent values are loaded with DIRECT_CODEC and, having no network codec, stay
        // off the client; their types live in the built-in INTERACTION_EVENT_TYPE_REGISTRY.
        event.dataPackRegistry(INTERACTION_EVENT_REGISTRY, InteractionEvent.DIRECT_CODEC);
        event.dataPackRegistry(TYPE_REGISTRY, Type.DIRECT_CODEC, Type.DIRECT_CODEC);
        // Battle rules stay off the client, while rule sets on the next line are sent to clients
        // using a separate NETWORK_CODEC, so a rule set's client form may differ from its
        // data-pack form.
        event.dataPackRegistry(BATTLE_RULE_REGISTRY, BattleRule.DIRECT_CODEC);
        event.dataPackRegistry(BATTLE_RULE_SET_REGISTRY, BattleRuleSet.DIRECT_CODEC, BattleRuleSet.NETWORK_CODEC);
        // Pokedex entries go to clients through NETWORK_CODEC, whereas Region reuses its
        // DIRECT_CODEC for both and PokedexTrigger is not sent at all.
        event.dataPackRegistry(Pokedex.REGISTRY, Pokedex.DIRECT_CODEC, Pokedex.NETWORK_CODEC);
        event.dataPackRegistry(Region.REGISTRY, Region.DIRECT_CODEC, Region.DIRECT_CODEC);
        event.dataPackRegistry(PokedexTrigger.REGISTRY, PokedexTrigger.DIRECT_CODEC);
        // Battle AI definitions come from data packs and are sent to clients through
        // NETWORK_CODEC; the built-in BattleAIType registry supplies the types they refer to by
        // name.
        event.dataPackRegistry(BattleAI.REGISTRY, BattleAI.DIRECT_CODEC, BattleAI.NETWORK_CODEC);
        event.dataPackRegistry(CameraFilter.REGISTRY, CameraFilter.CODEC, CameraFilter.CODEC);
        // Charm uses a key named REGISTRY_KEY instead of REGISTRY like its neighbours, and is sent
        // to clients with its CODEC.
        event.dataPackRegistry(Charm.REGISTRY_KEY, Charm.CODEC, Charm.CODEC);
        // AI puzzles stay off the client; raid types on the next line go to clients through
        // NETWORK_CODEC.
        event.dataPackRegistry(BattleAIPuzzle.REGISTRY, BattleAIPuzzle.CODEC);
        event.dataPackRegistry(RaidType.REGISTRY, RaidType.CODEC, RaidType.NETWORK_CODEC);
        // Battle scenes stay off the client, while battle animations are sent with the same CODEC
        // they are loaded with.
        event.dataPackRegistry(BattleScene.REGISTRY, BattleScene.CODEC);
        event.dataPackRegistry(BattleAnimation.REGISTRY, BattleAnimation.CODEC, BattleAnimation.CODEC);
    }

    /**
     * Shared factory for the builders used in onRegistry: it wraps the key in a new
     * RegistryBuilder and applies the MAX_VARINT id cap. The builder is returned unfinished so the
     * caller can chain sync(true) before passing it to event.create. T is taken from the key, so
     * each builder is typed to the registry it becomes.
     */
    private static <T> RegistryBuilder<T> makeRegistry(ResourceKey<? extends Registry<T>> key) {
        return new RegistryBuilder<T>(key).maxId(MAX_VARINT);
    }

    /**
     * Returns null before onRegistry has run; afterwards the unsynced registry holding the single
     * "default" movement type.
     */
    public static Registry<MovementType<?>> getMovementLogicTypes() {
        return movementLogicTypes;
    }

    /**
     * The synced registry whose entries are model predicate MapCodecs, looked up by names such as
     * "always" or "swimming".
     */
    public static Registry<MapCodec<? extends ModelPredicate>> getModelPredicateTypes() {
        return modelPredicateTypes;
    }

    /**
     * The synced selector type registry; null until NewRegistryEvent is handled.
     */
    public static Registry<SelectorType<?>> getSelectorTypes() {
        return selectorTypes;
    }

    /**
     * The synced texture provider registry with "fallback", "url" and "player_skin_url" entries.
     */
    public static Registry<TextureProviderType<?>> getTextureProviders() {
        return textureProviders;
    }

    /**
     * The synced rendering handler registry with a "player" and a "pokemon" entry.
     */
    public static Registry<RenderingHandlerType<?>> getRenderingHandlerType() {
        return renderingHandlerType;
    }

    /**
     * The built-in interaction event type registry, not the data-pack registry of InteractionEvent
     * values, which is reached through INTERACTION_EVENT_REGISTRY.
     */
    public static Registry<InteractionEventType<?>> getInteractionEventTypes() {
        return interactionEventTypes;
    }

    /**
     * Interaction condition types, including the buildable "item_has_tag" registered in
     * onRegister.
     */
    public static Registry<InteractionConditionType<?>> getInteractionConditionTypes() {
        return interactionConditionTypes;
    }

    /**
     * Interaction result types; null until onRegistry runs.
     */
    public static Registry<InteractionResultType<?>> getInteractionResultTypes() {
        return interactionResultTypes;
    }

    /**
     * Synced data provider types, including the buildable "player_armor" entry.
     */
    public static Registry<DataProviderType<?, ?>> getDataProviderTypes() {
        return dataProviderTypes;
    }

    /**
     * Synced input element types used by UI forms.
     */
    public static Registry<InputElementType<?>> getInputElementTypes() {
        return inputElementTypes;
    }

    /**
     * Battle end causes, keyed by paths such as "forfeit" or "battle_error".
     */
    public static Registry<BattleEndCause> getBattleEndCause() {
        return battleEndCause;
    }

    /**
     * Synced storage types, keyed by PixelmonStorageTypes constants.
     */
    public static Registry<StorageType<?>> getStorageType() {
        return storageType;
    }

    /**
     * Returns the same reference as the public pcSortingLogicTypes field.
     */
    public static Registry<PCSortingLogic> getPcSortingLogicTypes() {
        return pcSortingLogicTypes;
    }

    /**
     * Synced team supplier types, such as "poke_paste" and "spec".
     */
    public static Registry<TeamSupplierType<?>> getTeamSupplierRegistry() {
        return teamSupplierRegistry;
    }

    /**
     * Synced growth comparator types; the data-pack Growth entries are in a separate registry
     * keyed by GROWTH_REGISTRY.
     */
    public static Registry<GrowthComparatorType<?>> getGrowthComparatorRegistry() {
        return growthComparatorRegistry;
    }

    /**
     * Spawn replacement logic types, such as "simple", "bees", "villager" and "none".
     */
    public static Registry<SpawnReplacementLogicType<?>> getSpawnReplacementLogicRegistry() {
        return spawnReplacementLogicRegistry;
    }

    /**
     * Spawn detection logic types: "simple" and "partial".
     */
    public static Registry<SpawnDetectionLogicType<?>> getSpawnDetectionLogicRegistry() {
        return spawnDetectionLogicRegistry;
    }

    /**
     * Entity renderer types keyed "assimp" and "smd", matching the model loader registry's paths.
     */
    public static Registry<EntityRenderer> getEntityRendererRegistry() {
        return entityRendererRegistry;
    }

    /**
     * Model loaders keyed "assimp" and "smd".
     */
    public static Registry<CachedModelLoader> getModelLoaderRegistry() {
        return modelLoaderRegistry;
    }

    /**
     * Context keys, each registered by its own ContextKeys constant.
     */
    public static Registry<ContextKey<?>> getContextKeyRegistry() {
        return contextKeyRegistry;
    }

    /**
     * Battle modifier types; the field is named modifierTypeRegistry although the getter says
     * BattleModifierType.
     */
    public static Registry<BattleModifierType<?>> getBattleModifierTypeRegistry() {
        return modifierTypeRegistry;
    }

    /**
     * Battle requirement types, read from the field requirementTypeRegistry.
     */
    public static Registry<BattleRequirementType<?>> getBattleRequirementTypeRegistry() {
        return requirementTypeRegistry;
    }

    /**
     * Pokémon provider types; the registry was created with the PokemonProviderType.REGISTRY key.
     */
    public static Registry<PokemonProviderType<?>> getPokemonProviderTypeRegistry() {
        return providerTypeRegistry;
    }

    /**
     * Pokémon predicate types "any" and "spec".
     */
    public static Registry<PokemonPredicateType<?>> getPokemonPredicateTypeRegistry() {
        return predicateTypeRegistry;
    }

    /**
     * NPC behaviour provider types.
     */
    public static Registry<BehaviourProviderType<?>> getBehaviourProviderTypeRegistry() {
        return behaviourProviderTypeRegistry;
    }

    /**
     * Battle AI types; the data-pack BattleAI definitions live in a separate registry.
     */
    public static Registry<BattleAIType<?>> getBattleAITypeRegistry() {
        return battleAiTypeRegistry;
    }

    /**
     * AI puzzle types; the puzzles themselves come from the data-pack BattleAIPuzzle registry.
     */
    public static Registry<PuzzleType<?>> getPuzzleTypeRegistry() {
        return puzzleTypeRegistry;
    }

    /**
     * Battle evaluator types; only "standard" is registered.
     */
    public static Registry<BattleEvaluatorType<?>> getBattleEvaluatorRegistry() {
        return battleEvaluatorRegistry;
    }

    /**
     * MemoryMode values produced by standard() and cheat().
     */
    public static Registry<MemoryMode> getMemoryModeRegistry() {
        return memoryModeRegistry;
    }

    /**
     * Evaluation module types such as "resources" and "risk".
     */
    public static Registry<BattleEvaluationModuleType<?>> getBattleEvaluationModuleTypeRegistry() {
        return evaluationModuleTypeRegistry;
    }

    /**
     * Battle action types; the only synced registry among the battle AI ones.
     */
    public static Registry<BattleActionType<?>> getBattleActionTypeRegistry() {
        return battleActionTypeRegistry;
    }

    /**
     * Raid strategy types for both the dynamax and tera families.
     */
    public static Registry<RaidStrategyType<?>> getRaidStrategyTypeRegistry() {
        return raidStrategyTypeRegistry;
    }


    /**
     * Battle start strategies "dynamax" and "tera".
     */
    public static Registry<BattleStartStrategyType<?>> getBattleStartStrategyTypeRegistry() {
        return battleStartStrategyTypeRegistry;
    }

    /**
     * Raid spawn strategy types; null until onRegistry runs.
     */
    public static Registry<RaidSpawnStrategyType<?>> getRaidSpawnStrategyTypeRegistry() {
        return raidSpawnStrategyTypeRegistry;
    }

    /**
     * Synced den beam render effect types, including "none".
     */
    public static Registry<DenBeamRenderEffectType<?>> getDenBeamRenderEffectTypeRegistry() {
        return denBeamRenderEffectTypeRegistry;
    }

    /**
     * Synced den model render effect types.
     */
    public static Registry<DenModelRenderEffectType<?>> getDenModelRenderEffectTypeRegistry() {
        return denModelRenderEffectTypeRegistry;
    }

    /**
     * Synced den particle render effect types, including "none".
     */
    public static Registry<DenParticleRenderEffectType<?>> getDenParticleRenderEffectTypeRegistry() {
        return denParticleRenderEffectTypeRegistry;
    }


    /**
     * Synced raid intent types, whose paths match the handler registry's.
     */
    public static Registry<RaidIntentType<?>> getRaidIntentTypeRegistry() {
        return raidIntentTypeRegistry;
    }
    /**
     * Unsynced raid intent handlers, one INSTANCE per intent path.
     */
    public static Registry<RaidIntentHandler<?>> getRaidIntentHandlerRegistry() {
        return raidIntentHandlerRegistry;
    }

    /**
     * Attack animation types, registered from AttackAnimationTypes constants.
     */
    public static Registry<AttackAnimationType<?>> getAttackAnimationTypeRegistry() {
        return attackAnimationTypeRegistry;
    }

    /**
     * Synced battle animation action types.
     */
    public static Registry<BattleAnimationActionType<?>> getBattleAnimationActionTypeRegistry() {
        return battleAnimationActionTypeRegistry;
    }

    /**
     * Synced shader presets; holds only "tera".
     */
    public static Registry<ShaderPresetType<?>> getBattleAnimationShaderPresetRegistry() {
        return battleAnimationShaderPresetRegistry;
    }

    /**
     * Animation lifetime types: duration, effect removal or any of several.
     */
    public static Registry<AnimationLifetimeType<?>> getAnimationLifetimeRegistry() {
        return animationLifetimeRegistry;
    }

    /**
     * Animation transform types; the field is named animationTransformTypeRegistry while the
     * getter omits "Type".
     */
    public static Registry<AnimationTransformType<?>> getAnimationTransformRegistry() {
        return animationTransformTypeRegistry;
    }
}
