/*
 * Serves as the NeoForge entry point for the mod and wires its subsystems together across three
 * stages. At construction, it prepares static registries and configuration, attaches every
 * deferred register and lifecycle listener to the mod bus, and registers permission nodes. On
 * common setup, `init` subscribes handlers to the game bus and to the mod's own `EVENT_BUS`. It
 * then builds default storage, breeding, research and Pokédex services, posts them in a
 * `PixelmonInitEvent`, and installs whatever the event holds into the matching proxies. The server
 * lifecycle methods only receive events because `init` registers `instance` on the game bus, so
 * construction must precede setup. Server stop depends on the save schedulers that `init` placed
 * in the proxies.
 */
package com.pixelmonmod.pixelmon;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.logging.LogUtils;
import com.pixelmonmod.pixelmon.advancements.PixelmonAdvancements;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.daycare.PixelmonDayCare;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;
import com.pixelmonmod.pixelmon.api.events.init.PixelmonInitEvent;
import com.pixelmonmod.pixelmon.api.loot.PixelmonLootContextParamSets;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.storage.impl.SimplePokeDexStorageManager;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicProxy;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.PixelmonBreedingLogic;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonTypeRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import com.pixelmonmod.pixelmon.api.registries.PixelmonRequirements;
import com.pixelmonmod.pixelmon.api.registries.PixelmonTicketType;
import com.pixelmonmod.pixelmon.api.registries.StatueRequirements;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.api.storage.PixelmonStorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.manager.impl.SimpleResearchStorageManager;
import com.pixelmonmod.pixelmon.api.storage.research.save.impl.NBTStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.research.save.impl.PixelmonStorageAsyncScheduler;
import com.pixelmonmod.pixelmon.api.test.BattleTestRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.client.BuildCreativeMenuTabs;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.comm.PacketRegistry;
import com.pixelmonmod.pixelmon.command.PixelmonCommands;
import com.pixelmonmod.pixelmon.dev.DevTools;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;
import com.pixelmonmod.pixelmon.init.registry.CreativeModeTabRegistration;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.FireworkRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.ParticleRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonBlockTags;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.pixelmon.init.registry.PixelmonItemTags;
import com.pixelmonmod.pixelmon.init.registry.PixelmonLootConditionTypes;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;
import com.pixelmonmod.pixelmon.init.registry.PixelmonWoodType;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;
import com.pixelmonmod.pixelmon.init.registry.SensorTypeRegistration;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.init.registry.StructurePieceTypeRegistry;
import com.pixelmonmod.pixelmon.init.registry.StructureTypeRegistry;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.listener.EntityPlayerExtension;
import com.pixelmonmod.pixelmon.listener.PokemonSpecialShadersListener;
import com.pixelmonmod.pixelmon.listener.PixelmonStatisticsPixelmonListener;
import com.pixelmonmod.pixelmon.listener.TeraEnergyListener;
import com.pixelmonmod.pixelmon.listener.ObtainedPokemonListener;
import com.pixelmonmod.pixelmon.listener.UnbattleableListener;
import com.pixelmonmod.pixelmon.listener.UncatchableListener;
import com.pixelmonmod.pixelmon.listener.UndexableListener;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.world.dimension.DimensionRegistration;
import com.pixelmonmod.pixelmon.world.generation.BlockStateProviderTypes;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.PixelmonFeatures;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;
import com.pixelmonmod.pixelmon.world.generation.TrunkRegistration;
import com.pixelmonmod.pixelmon.world.structure.PixelmonPoolElementTypes;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.slf4j.Logger;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

@Mod("pixelmon")
public final class Pixelmon {

    public static final String MODID = "pixelmon";
    public static final String NAME = "Pixelmon";
    public static final String VERSION = "9.3.15";
    /**
     * A private bus separate from `NeoForge.EVENT_BUS`, carrying Pixelmon's own events. `init`
     * registers its handlers here and posts `PixelmonInitEvent` on it, so anything wanting to
     * adjust the default services must be registered on this bus before setup posts the event.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * A general use ExecutorService for pixelmon use.
     */
    public static final ExecutorService POOL = Executors.newCachedThreadPool(
            new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_common_%d").build()
    );
    /**
     * `parseBoolean` returns false for a missing (null) property, so packet logging is off unless
     * the property is set to "true", ignoring case.
     */
    public static final boolean LOG_PACKETS = Boolean.parseBoolean(System.getProperty("pixelmon.log_packets"));

    /**
     * `Boolean.getBoolean` looks up the named system property itself, so this is true only when
     * `-Dneoforge.gameTestServer` equals "true", ignoring case.
     */
    public static final boolean TEST_SERVER = Boolean.getBoolean("neoforge.gameTestServer");

    public static final Random random = new Random();

    public static Pixelmon instance;

    public static CommonProxy proxy;

    @SuppressWarnings("unused")
    public static File modDirectory;

    public static boolean freeze = false;

    public static boolean canSendOutPokemon = true;

    /**
     * FML calls this once, with the mod's bus and container, before any registry or setup events
     * fire. Everything attached to `modEventBus` here therefore takes part in registration, and
     * nothing here may rely on registered objects existing yet.
     */
    public Pixelmon(IEventBus modEventBus, ModContainer modContainer) {
        EntityPlayerExtension.init();
        PixelmonGameRules.init();
        PixelmonRequirements.init();
        StatueRequirements.init();
        // Configuration is loaded here, before any deferred register below is attached to the bus.
        PixelmonConfigProxy.reload();
        BattleTestRegistry.init();
        PixelmonCodecs.init();
        PixelmonLootContextParamSets.init();

        // Set before `init` can run. `init` passes `instance` to `NeoForge.EVENT_BUS.register`, so
        // leaving it unset would break server event handling.
        instance = this;
        // `addListener` takes the event type from each method's parameter, so `init` runs on
        // `FMLCommonSetupEvent` and the other three run on the events their signatures declare.
        modEventBus.addListener(Pixelmon::init);
        modEventBus.addListener(CommonProxy::init);
        modEventBus.addListener(EntityRegistration::registerAttributes);
        modEventBus.addListener(BuildCreativeMenuTabs::addToCreativeMenuTabs);

        PixelmonTicketType.init();

        // Registering a `Class` rather than an object subscribes only that class's static
        // `@SubscribeEvent` methods.
        modEventBus.register(PacketRegistry.class);

        // A deferred register only creates its entries if it is attached to the mod bus during
        // construction, before registration events fire. Each line from here to the recipe call
        // adds one such register.
        PixelmonDataSerializers.DATA_SERIALIZERS.register(modEventBus);
        PixelmonAdvancements.REGISTRY.register(modEventBus);

        ItemRegistration.ITEMS.register(modEventBus);
        BlockRegistration.BLOCKS.register(modEventBus);
        EffectRegistration.EFFECTS.register(modEventBus);
        DimensionRegistration.CHUNK_GENERATOR.register(modEventBus);
        DimensionRegistration.WORLD_CARVERS.register(modEventBus);
        TileEntityRegistration.TILE_ENTITIES.register(modEventBus);
        EntityRegistration.ENTITIES.register(modEventBus);
        CreativeModeTabRegistration.TABS.register(modEventBus);
        ParticleRegistration.PARTICLES_TYPES.register(modEventBus);
        PixelmonDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ContainerRegistration.CONTAINERS.register(modEventBus);
        FoliageRegistration.FOLIAGE_PLACER_TYPES.register(modEventBus);
        TreeDecoratorTypes.TREE_DECORATOR_TYPES.register(modEventBus);
        BlockStateProviderTypes.BLOCK_STATE_PROVIDER_TYPE.register(modEventBus);
        SoundRegistration.SOUNDS.register(modEventBus);
        PixelmonFeatures.FEATURES.register(modEventBus);
        PixelmonPoolElementTypes.ELEMENT_TYPES.register(modEventBus);
        PixelmonPoolElementTypes.STRUCTURE_TYPES.register(modEventBus);
        TrunkRegistration.TRUNK_PLACER_TYPE.register(modEventBus);
        StructureTypeRegistry.STRUCTURE_TYPE.register(modEventBus);
        PixelmonStatisticsRegistry.STAT_TYPES.register(modEventBus);
        PixelmonStatisticsRegistry.CUSTOM_STATS.register(modEventBus);
        StructurePieceTypeRegistry.STRUCTURE_PIECE.register(modEventBus);
        SensorTypeRegistration.SENSOR_TYPES.register(modEventBus);
        PixelmonLootConditionTypes.LOOT_ITEM_CONDITION_TYPES.register(modEventBus);
        // Recipe registration takes the bus itself instead of exposing a single register field, so
        // it may attach more than one register.
        RecipeRegistration.register(modEventBus);
        PixelmonItemTags.bootstrap();
        PixelmonEggGroups.init();

        // The listener instances are not stored anywhere. Whatever effect they have comes from
        // their constructors running at this point.
        new UnbattleableListener();
        new UncatchableListener();
        new UndexableListener();
        new ObtainedPokemonListener();

        PixelmonBlockTags.bootstrap();

        // Permission nodes are registered during construction, ahead of common setup and any
        // server start, so they exist before commands are built.
        registerPermissions();
    }

    /**
     * Passes each node name to `PlayerHelper` unchanged. The command nodes follow the pattern
     * `pixelmon.command.<command>.other`, the spawn checks use `pixelmon.checkspawns.<kind>`, and
     * the `tcg.*` nodes share the same call.
     */
    private void registerPermissions() {
        PlayerHelper.registerPermission("pixelmon.tradesim.bypass.untradeable");
        PlayerHelper.registerPermission("pixelmon.pokesee.exempt");
        PlayerHelper.registerPermission("pixelmon.spawner.use");
        PlayerHelper.registerPermission("pixelmon.denspawner.use");
        PlayerHelper.registerPermission("pixelmon.chisel.use");
        PlayerHelper.registerPermission("pixelmon.npceditor.use");
        PlayerHelper.registerPermission("pixelmon.pokemoneditor.use");
        PlayerHelper.registerPermission("pixelmon.denspawner.use");
        PlayerHelper.registerPermission("pixelmon.grottospawner.use");
        PlayerHelper.registerPermission("tcg.endbattle.others");
        PlayerHelper.registerPermission("tcg.base");
        PlayerHelper.registerPermission("tcg.give");
        PlayerHelper.registerPermission("pixelmon.checkspawns.normal");
        PlayerHelper.registerPermission("pixelmon.checkspawns.curry");
        PlayerHelper.registerPermission("pixelmon.checkspawns.fishing");
        PlayerHelper.registerPermission("pixelmon.checkspawns.sweetscent");
        PlayerHelper.registerPermission("pixelmon.checkspawns.grass");
        PlayerHelper.registerPermission("pixelmon.checkspawns.tallgrass");
        PlayerHelper.registerPermission("pixelmon.checkspawns.seaweed");
        PlayerHelper.registerPermission("pixelmon.checkspawns.caverock");
        PlayerHelper.registerPermission("pixelmon.checkspawns.forage");
        PlayerHelper.registerPermission("pixelmon.checkspawns.legendary");
        PlayerHelper.registerPermission("pixelmon.checkspawns.megaboss");
        PlayerHelper.registerPermission("pixelmon.checkspawns.headbutt");
        PlayerHelper.registerPermission("pixelmon.checkspawns.rocksmash");
        PlayerHelper.registerPermission("pixelmon.command.pokebattle.other");
        PlayerHelper.registerPermission("pixelmon.command.battlelog.other");
        PlayerHelper.registerPermission("pixelmon.command.breed.other");
        PlayerHelper.registerPermission("pixelmon.command.catchingcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.checkspawns.other");
        PlayerHelper.registerPermission("pixelmon.command.compedit.other");
        PlayerHelper.registerPermission("pixelmon.command.compsearch.other");
        PlayerHelper.registerPermission("pixelmon.command.compsee.other");
        PlayerHelper.registerPermission("pixelmon.command.comptake.other");
        PlayerHelper.registerPermission("pixelmon.command.comptest.other");
        PlayerHelper.registerPermission("pixelmon.command.dexcheck.other");
        PlayerHelper.registerPermission("pixelmon.command.disablebattle.other");
        PlayerHelper.registerPermission("pixelmon.command.dolegendaryspawn.other");
        PlayerHelper.registerPermission("pixelmon.command.dynamaxband.other");
        PlayerHelper.registerPermission("pixelmon.command.eggsteps.other");
        PlayerHelper.registerPermission("pixelmon.command.endbattle.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeevolve.other");
        PlayerHelper.registerPermission("pixelmon.command.evs.other");
        PlayerHelper.registerPermission("pixelmon.command.expcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.pokefaint.other");
        PlayerHelper.registerPermission("pixelmon.command.fillcurrydex.other");
        PlayerHelper.registerPermission("pixelmon.command.filldex.other");
        PlayerHelper.registerPermission("pixelmon.command.freeze.other");
        PlayerHelper.registerPermission("pixelmon.command.generatestoragetest.other");
        PlayerHelper.registerPermission("pixelmon.command.pokesell.other");
        PlayerHelper.registerPermission("pixelmon.command.givepixelsprite.other");
        PlayerHelper.registerPermission("pixelmon.command.hatch.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeheal.other");
        PlayerHelper.registerPermission("pixelmon.command.hiddenpower.other");
        PlayerHelper.registerPermission("pixelmon.command.ivs.other");
        PlayerHelper.registerPermission("pixelmon.command.learnmove.other");
        PlayerHelper.registerPermission("pixelmon.command.levelling.other");
        PlayerHelper.registerPermission("pixelmon.command.markcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.megaring.other");
        PlayerHelper.registerPermission("pixelmon.command.movelist.other");
        PlayerHelper.registerPermission("pixelmon.command.npckill.other");
        PlayerHelper.registerPermission("pixelmon.command.ovalcharm.other");
        PlayerHelper.registerPermission("pixelmon.command.pc.other");
        PlayerHelper.registerPermission("pixelmon.command.pokebomb.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeclone.other");
        PlayerHelper.registerPermission("pixelmon.command.pokecolor.other");
        PlayerHelper.registerPermission("pixelmon.command.pokedel.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeedit.other");
        PlayerHelper.registerPermission("pixelmon.command.pokegive.other");
        PlayerHelper.registerPermission("pixelmon.command.pokekill.other");
        PlayerHelper.registerPermission("pixelmon.command.pokereset.other");
        PlayerHelper.registerPermission("pixelmon.command.pokeretrieve.other");
        PlayerHelper.registerPermission("pixelmon.command.pokesee.other");
        PlayerHelper.registerPermission("pixelmon.command.pokespawn.other");
        PlayerHelper.registerPermission("pixelmon.command.poketake.other");
        PlayerHelper.registerPermission("pixelmon.command.poketest.other");
        PlayerHelper.registerPermission("pixelmon.command.redeemfossil.other");
        PlayerHelper.registerPermission("pixelmon.command.reloadmoveanimations.other");
        PlayerHelper.registerPermission("pixelmon.command.setparty.other");
        PlayerHelper.registerPermission("pixelmon.command.setraid.other");
        PlayerHelper.registerPermission("pixelmon.command.shinycharm.other");
        PlayerHelper.registerPermission("pixelmon.command.spawning.other");
        PlayerHelper.registerPermission("pixelmon.command.spectate.other");
        PlayerHelper.registerPermission("pixelmon.command.spectest.other");
        PlayerHelper.registerPermission("pixelmon.command.starter.other");
        PlayerHelper.registerPermission("pixelmon.command.pokestats.other");
        PlayerHelper.registerPermission("pixelmon.command.resetpokestats.other");
        PlayerHelper.registerPermission("pixelmon.command.statuespawn.other");
        PlayerHelper.registerPermission("pixelmon.command.teach.other");
        PlayerHelper.registerPermission("pixelmon.command.tiershow.other");
        PlayerHelper.registerPermission("pixelmon.command.tms.other");
        PlayerHelper.registerPermission("pixelmon.command.tradesim.other");
        PlayerHelper.registerPermission("pixelmon.command.warpplate.other");
        PlayerHelper.registerPermission("pixelmon.command.wiki.other");
    }

    /**
     * Runs once on `FMLCommonSetupEvent`, after all registries are filled. Its order matters in
     * three ways. Handlers go onto both buses first, so they are present when `initEvent` is
     * posted. The proxies are filled only after the post returns. The wood types are deferred to
     * the main thread at the end.
     */
    public static void init(FMLCommonSetupEvent event) {
        LOGGER.info("Loading Pixelmon version " + VERSION);

        FireworkRegistration.init();
        // Subscribes this instance's `@SubscribeEvent` methods to game events, so command
        // registration, server start and server stop are handled from here on.
        NeoForge.EVENT_BUS.register(instance);

        modDirectory = new File("");

        PixelmonAdvancements.init();

        // One handler object is registered on both buses, so it can receive game events and
        // Pixelmon's own events with shared state.
        PixelmonEventHandler peh = new PixelmonEventHandler();
        NeoForge.EVENT_BUS.register(peh);
        EVENT_BUS.register(peh);
        // These are registered as classes, so only their static handler methods are subscribed.
        EVENT_BUS.register(PixelmonStatisticsPixelmonListener.class);
        EVENT_BUS.register(TeraEnergyListener.class);
        NeoForge.EVENT_BUS.register(PokemonSpecialShadersListener.class);

        // Setup storage
        PixelmonStorageManager storageManager = new PixelmonStorageManager();
        PixelmonBreedingLogic pixelmonBreedingLogic = new PixelmonBreedingLogic();
        NBTStorageSaveAdapter researchSaveAdapter = new NBTStorageSaveAdapter();
        PixelmonStorageAsyncScheduler researchSaveScheduler = new PixelmonStorageAsyncScheduler();
        SimpleResearchStorageManager researchStorageManager = new SimpleResearchStorageManager();

        SimplePokeDexStorageManager pokedexStorageManager = new SimplePokeDexStorageManager();
        // The Pokédex adapter and scheduler share simple names with the research ones imported
        // above, so they are fully qualified here to tell them apart.
        com.pixelmonmod.pixelmon.api.pokedex.storage.save.impl.NBTStorageSaveAdapter pokedexSaveAdapter = new com.pixelmonmod.pixelmon.api.pokedex.storage.save.impl.NBTStorageSaveAdapter();
        com.pixelmonmod.pixelmon.api.pokedex.storage.save.impl.PixelmonStorageAsyncScheduler pokedexSaveScheduler = new com.pixelmonmod.pixelmon.api.pokedex.storage.save.impl.PixelmonStorageAsyncScheduler();

        // The constructor takes ten services. The general save adapter and scheduler are created
        // inline and are not kept in locals.
        PixelmonInitEvent initEvent = new PixelmonInitEvent(
                storageManager,
                new com.pixelmonmod.pixelmon.storage.adapters.NBTStorageSaveAdapter(),
                new com.pixelmonmod.pixelmon.storage.schedulers.PixelmonStorageAsyncScheduler(),
                pixelmonBreedingLogic,
                researchSaveAdapter,
                researchSaveScheduler,
                researchStorageManager,
                pokedexStorageManager,
                pokedexSaveAdapter,
                pokedexSaveScheduler
        );

        // `post` runs every handler on `EVENT_BUS` before it returns, so the getters called below
        // read the event's contents after all subscribers have seen it.
        EVENT_BUS.post(initEvent);

        // Ribbon types and Poké Balls are loaded once per game session, here at setup. Abilities,
        // drop items and boss tiers, by contrast, are reloaded at every server start.
        RibbonTypeRegistry.bootstrap();
        PokeBallRegistry.loadFromClasspath();

        // These four checks leave an implementation that was already set in place and fill only
        // empty slots. For example, a storage manager set before setup survives, and the one in
        // `initEvent` is ignored.
        if (StorageProxy.getStorageManager() == null) {
            StorageProxy.setStorageManager(initEvent.getStorageManager());
        }

        if (StorageProxy.getSaveScheduler() == null) {
            StorageProxy.setSaveScheduler(initEvent.getSaveScheduler());
        }

        if (StorageProxy.getSaveAdapter() == null) {
            StorageProxy.setSaveAdapter(initEvent.getSaveAdapter());
        }

        // The bank account manager comes only from the event's getter; no default is built above,
        // so the proxy receives whatever the event holds.
        if (!BankAccountProxy.hasImplementation()) {
            BankAccountProxy.setAccountManager(initEvent.getBankAccountManager());
        }

        if (!BreedingLogicProxy.hasImplementation()) {
            BreedingLogicProxy.setInstance(initEvent.getBreedingLogic());
        }

        // Unlike the general storage proxies, the research and Pokédex proxies are overwritten
        // without a check, so they always end up with the event's values.
        ResearchStorageProxy.setStorageManager(initEvent.getResearchStorageManager());
        ResearchStorageProxy.setSaveAdapter(initEvent.getResearchSaveAdapter());
        ResearchStorageProxy.setSaveScheduler(initEvent.getResearchSaveScheduler());

        PokeDexStorageProxy.setStorageManager(initEvent.getPokeDexStorageManager());
        PokeDexStorageProxy.setSaveAdapter(initEvent.getPokeDexSaveAdapter());
        PokeDexStorageProxy.setSaveScheduler(initEvent.getPokeDexSaveScheduler());

        // Registers the locally built default storage manager, which may differ from the one
        // `StorageProxy` holds after the checks above. The research and Pokédex managers, in
        // contrast, are read back from their proxies.
        NeoForge.EVENT_BUS.register(storageManager);
        NeoForge.EVENT_BUS.register(ResearchStorageProxy.getStorageManager());
        NeoForge.EVENT_BUS.register(PokeDexStorageProxy.getStorageManager());

        // `enqueueWork` defers the block to the main thread after the possibly parallel setup
        // phase. `WoodType.register` writes to a shared vanilla collection, so it is kept off the
        // setup threads.
        event.enqueueWork(() -> {
            WoodType.register(PixelmonWoodType.BLUE_BERRY_WOOD);
            WoodType.register(PixelmonWoodType.GREEN_BERRY_WOOD);
            WoodType.register(PixelmonWoodType.PINK_BERRY_WOOD);
            WoodType.register(PixelmonWoodType.PURPLE_BERRY_WOOD);
            WoodType.register(PixelmonWoodType.RED_BERRY_WOOD);
            WoodType.register(PixelmonWoodType.YELLOW_BERRY_WOOD);
            WoodType.register(PixelmonWoodType.ULTRA_JUNGLE_WOOD);
            WoodType.register(PixelmonWoodType.ULTRA_ELM_WOOD);
            WoodType.register(PixelmonWoodType.ULTRA_GINGKO_WOOD);
        });
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onServerAboutToStart(ServerAboutToStartEvent event) {
        StorageProxy.clearAll();
    }

    /**
     * The `PixelmonCommands` object is not kept. The command tree is built from the dispatcher,
     * the command selection and the registry build context supplied by the event.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        new PixelmonCommands(event.getDispatcher(), event.getCommandSelection(), event.getBuildContext());
    }

    /**
     * Runs after the server has fully started, on every start within the JVM, which matters in
     * single-player where worlds can be reopened.
     */
    @SubscribeEvent
    public void onServerStart(final ServerStartedEvent event) {
        // The null check stops a second coordinator from starting. `onServerStopping` resets the
        // field to null, so each start that follows a stop creates a fresh one.
        if (PixelmonSpawning.coordinator == null) {
            PixelmonSpawning.startTrackingSpawner();
        }

        ServerLevel overworld = event.getServer().getLevel(ServerLevel.OVERWORLD);
        // NPC data lives in `npcs.dat` inside the overworld's data folder. The storage must be set
        // before `load()` reads from it.
        NPCTracker.setNPCStorage(new NBTEntityStorage<>(new File(overworld.getDataStorage().dataFolder, "npcs.dat")));
        NPCTracker.load();
        PixelmonDayCare.init();
        // The abilities the species and battles name (those without a class have no effect).
        AbilityRegistry.loadFromClasspath();
        // Like abilities, these registries are reloaded from the classpath at each server start,
        // not once at setup.
        DropItemRegistry.loadFromClasspath();
        BossTierRegistry.loadFromClasspath();

        PackRepository resourcepacklist = event.getServer().getPackRepository();
        // Reloads the pack repository first, so the selected pack list reflects the packs present
        // now. The selected IDs are then joined with commas for the log, for example
        // "vanilla,mod_data".
        resourcepacklist.reload();
        List<String> datapacks = resourcepacklist.getSelectedPacks().stream().map(Pack::getId).collect(Collectors.toList());
        LOGGER.info("Datapacks found: " + String.join(",", datapacks));

        File dataFolder = overworld.getDataStorage().dataFolder;
        // Migration: if a `pokemon` directory exists under the overworld data folder, it is
        // renamed to `playerdata/pokemon` under the overworld's dimension path. After that, the
        // directory no longer exists, so later starts skip this step.
        File pokemonData = new File(dataFolder, "pokemon");
        if (pokemonData.exists()) {
            // Move old pokemon data to the new location
            //noinspection ResultOfMethodCallIgnored
            pokemonData.renameTo(new File(event.getServer().storageSource.getDimensionPath(ServerLevel.OVERWORLD).toFile(), "playerdata/pokemon"));
            LOGGER.info("Moved old pokemon data to new location: " + pokemonData.getAbsolutePath());
        }

        // Developer tools start in a non-production environment, or whenever `PIXELMON_DEBUG` is
        // defined in the environment, regardless of its value.
        if (isDevEnvironment() || System.getenv("PIXELMON_DEBUG") != null) {
            DevTools.init();
        }
    }

    @SubscribeEvent
    public void onServerStopping(final ServerStoppingEvent event) {
        // Deactivates the coordinator and clears the field, so the next `onServerStart` creates a
        // new one.
        if (PixelmonSpawning.coordinator != null) {
            PixelmonSpawning.coordinator.deactivate();
            PixelmonSpawning.coordinator = null;
        }

        // NPC data is saved first. Each of the three save schedulers then receives the stopping
        // event; these schedulers are the ones the storage proxies were given in `init`.
        NPCTracker.save();
        StorageProxy.getSaveScheduler().onServerStopping(event);
        ResearchStorageProxy.getSaveScheduler().onServerStopping(event);
        PokeDexStorageProxy.getSaveScheduler().onServerStopping(event);
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * The result depends on the calling thread, not the physical side: it is true only on threads
     * that FML places in its client thread group.
     */
    public static boolean isClient() {
        return Thread.currentThread().getThreadGroup() == SidedThreadGroups.CLIENT;
    }

    /**
     * True whenever FML reports a non-production launch, which is also one of the two conditions
     * that enable `DevTools` at server start.
     */
    public static boolean isDevEnvironment() {
        return !FMLLoader.isProduction();
    }
}
