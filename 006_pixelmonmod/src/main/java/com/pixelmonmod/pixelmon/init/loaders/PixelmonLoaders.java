/*
 * Registers the mod's datapack reload listeners and sends the loaded data to players. On each
 * AddReloadListenerEvent, addReloadListeners builds one DatapackLoader per data type. Each loader
 * gets the Gson it parses with, an optional per-file process step, and tasks chained around that
 * step which reset, fill and rebuild registries such as ribbons, moves, species, spawn sets and
 * NPCs. Config files share one loader and are dispatched by file name through CONFIG_PROCESSORS.
 * On OnDatapackSyncEvent, syncData sends a fixed series of sync packets to the player between a
 * start and an end control packet, and tryReloadSearchTrees uses a shared counter so the search
 * trees are rebuilt only after a second call marked last.
 */
package com.pixelmonmod.pixelmon.init.loaders;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.loader.DatapackLoader;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.api.config.FormLogRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.DataCopier;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.replacement.ReplacementLogicRegistry;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementRegistry;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.trading.PossibleTradeList;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.inventory.SearchTreeExtender;
import com.pixelmonmod.pixelmon.client.models.ModelFactoryFactory;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.DataSyncControlPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncAbilityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncMovesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncNPCsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokeBallsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPossibleTradesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncShopKeepersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpawningPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpeciesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncStartersPacket;
import com.pixelmonmod.pixelmon.config.starter.StarterList;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.entities.npcs.registry.RaidSpawningRegistry;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.quests.QuestRegistry;
import com.pixelmonmod.pixelmon.quests.quest.Quest;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.tools.TriConsumer;
import com.pixelmonmod.pixelmon.world.dimension.debug.PixelmonDebugChunkGenerator;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PixelmonLoaders {

    /**
     * Used with find(), so it accepts any string containing a run of three or more digits
     * anywhere: "025_pikachu" matches, while "12_test" and "pikachu" do not.
     */
    private static final Pattern SPECIES_PATTERN = Pattern.compile("[0-9]{3,}");

    /**
     * Maps a config file's lowercased base name to its handler; processConfigFile looks names up
     * here and skips any name with no entry. The map is public and mutable, so more handlers can
     * be put into it.
     */
    public static final Map<String, TriConsumer<Gson, ResourceLocation, JsonElement>> CONFIG_PROCESSORS = Maps.newHashMap();

    static {
        // This handler ignores the resource location; only the Gson and the parsed JSON are passed
        // on.
        CONFIG_PROCESSORS.put(
            "betterspawnerconfig",
            (gson, resourceLocation, json) -> BetterSpawnerConfig.load(gson, json)
        );
        // This handler and the trainers one use only the JSON; the Gson and the location are
        // dropped.
        CONFIG_PROCESSORS.put("shopitems", (gson, resourceLocation, json) -> ServerNPCRegistry.shopkeepers.registerShopItems(json));
        CONFIG_PROCESSORS.put("trainers", (gson, resourceLocation, json) -> ServerNPCRegistry.readTrainerTypes(json));
        // The trades and starters handlers pass the shared Gson on along with the JSON.
        CONFIG_PROCESSORS.put("trades", (gson, resourceLocation, json) -> PossibleTradeList.registerTrades(gson, json));
        CONFIG_PROCESSORS.put("starters", (gson, resourceLocation, json) -> StarterList.readFromJson(gson, json));
    }

    /**
     * Counts down the calls to tryReloadSearchTrees that are marked last; 0 means no round is in
     * progress.
     */
    public static final AtomicInteger SEARCH_TREE_SYNC_COUNTER = new AtomicInteger(0);
    /**
     * With this value a round is primed at 3 and the reload fires on the second last call (3 → 2 →
     * 1).
     */
    public static final int SEARCH_TREE_SYNC_COUNT = 2;

    /**
     * Each name below is a data type string; most are given to type() on one loader in
     * addReloadListeners.
     */
    public static final String ABILITY_DATA = "abilities";
    public static final String SPECIES_DATA = "species";
    public static final String MOVES_DATA = "moves";
    public static final String DROPS_DATA = "drops";
    public static final String BOSS_TIERS_DATA = "bosstiers";
    public static final String QUEST_DATA = "quests";
    public static final String RAID_DATA = "raids";
    public static final String RULES_DATA = "rules";
    public static final String SPAWNING_DATA = "spawning";
    public static final String CONFIG_DATA = "config";
    public static final String NPC_DATA = "npcs";
    public static final String POKEBALL_DATA = "pokeballs";
    public static final String SPAWN_REPLACEMENT = "spawn_replacement";
    public static final String DAY_CARE_DATA = "daycare";
    public static final String RIBBONS = "ribbons";

    /**
     * Runs each time datapacks are loaded; every loader it builds is handed to the event by
     * create(event). Several loaders clear their registry in a task listed before the process
     * step, so entries from an earlier load do not survive, and rebuild derived data in tasks
     * listed after it.
     */
    @SubscribeEvent
    public static void addReloadListeners(AddReloadListenerEvent event) {
        // Ribbons are first read from datapack files through RibbonRegistry::register, and the
        // task then adds the built-in developer ribbons in code.
        DatapackLoader.builder("pixelmon")
            .gson(RibbonRegistry.GSON)
            .type(RIBBONS)
            .process(RibbonRegistry::register)
            .task(() -> {
                // developer ribbons
                RibbonRegistry.ISI.invalidate();
                // Each developer ribbon follows the same pattern: the registry value on the line
                // above is invalidated, then a DeveloperRibbonType with matching id, translation
                // keys and icon path is built and registered.
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devalpha")
                    .translationKey("ribbon.devalpha")
                    .suffix(new TranslationTextComponent("ribbon.devalpha.title"))
                    .description(new TranslationTextComponent("ribbon.devalpha.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devalpha.png")))
                    .build());
                RibbonRegistry.OA10712.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devbravo")
                    .translationKey("ribbon.devbravo")
                    .suffix(new TranslationTextComponent("ribbon.devbravo.title"))
                    .description(new TranslationTextComponent("ribbon.devbravo.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devbravo.png")))
                    .build());
                RibbonRegistry.WATERDUDE.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devcharlie")
                    .translationKey("ribbon.devcharlie")
                    .suffix(new TranslationTextComponent("ribbon.devcharlie.title"))
                    .description(new TranslationTextComponent("ribbon.devcharlie.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devcharlie.png")))
                    .build());
                RibbonRegistry.JAY113355.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devdelta")
                    .translationKey("ribbon.devdelta")
                    .suffix(new TranslationTextComponent("ribbon.devdelta.title"))
                    .description(new TranslationTextComponent("ribbon.devdelta.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devdelta.png")))
                    .build());
                RibbonRegistry.RAS.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devecho")
                    .translationKey("ribbon.devecho")
                    .suffix(new TranslationTextComponent("ribbon.devecho.title"))
                    .description(new TranslationTextComponent("ribbon.devecho.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devecho.png")))
                    .build());
                RibbonRegistry.RIBCHOP.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devfoxtrot")
                    .translationKey("ribbon.devfoxtrot")
                    .suffix(new TranslationTextComponent("ribbon.devfoxtrot.title"))
                    .description(new TranslationTextComponent("ribbon.devfoxtrot.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devfoxtrot.png")))
                    .build());
                RibbonRegistry.ASA.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devgolf")
                    .translationKey("ribbon.devgolf")
                    .suffix(new TranslationTextComponent("ribbon.devgolf.title"))
                    .description(new TranslationTextComponent("ribbon.devgolf.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devgolf.png")))
                    .build());
                RibbonRegistry.WOP.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devhotel")
                    .translationKey("ribbon.devhotel")
                    .suffix(new TranslationTextComponent("ribbon.devhotel.title"))
                    .description(new TranslationTextComponent("ribbon.devhotel.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devhotel.png")))
                    .build());
                // Unlike the others, this ribbon also carries a PaletteProperties with one
                // ModelLocator using AlwaysModelPredicate.INSTANCE, whose pair holds the same base
                // model path twice, plus a texture and a sprite; the two null arguments leave
                // those slots empty.
                RibbonRegistry.DANIEL_N.invalidate();
                RibbonRegistry.register(DeveloperRibbonType.builder()
                    .id("devindia")
                    .translationKey("ribbon.devindia")
                    .suffix(new TranslationTextComponent("ribbon.devindia.title"))
                    .description(new TranslationTextComponent("ribbon.devindia.description"))
                    .icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/devindia.png")))
                    .palette(new PaletteProperties(
                        "devindia",
                        "ribbon.devindia",
                        new ModelLocator[]{
                            new ModelLocator(
                                ModelFactoryFactory.NORMAL,
                                AlwaysModelPredicate.INSTANCE,
                                Lists.newArrayList(
                                    Pair.of(
                                        "pixelmon:pokemon/025_pikachu/all/base/none/model.pqc",
                                        "pixelmon:pokemon/025_pikachu/all/base/none/model.pqc"
                                    )
                                )
                            )
                        },
                        ResourceWithFallback.from(new ResourceLocation("pixelmon:pokemon/025_pikachu/all/base/none/texture.png")),
                        null,
                        ResourceWithFallback.from(new ResourceLocation("pixelmon:pokemon/025_pikachu/all/base/none/sprite.png")),
                        null
                    ))
                    .build()
                );
            }).create(event);
        // Register PokeBalls
        DatapackLoader.builder("pixelmon")
            .gson(PokeBallRegistry.GSON)
            .type(POKEBALL_DATA)
            .process(PokeBallRegistry::register)
            .create(event);

        // Abilities are registered by class name only; the default Gson built here is not used by
        // the process step.
        DatapackLoader.builder("pixelmon")
            .gson(new GsonBuilder().create())
            .type(ABILITY_DATA)
            .process((gson, resourceLocation, jsonElement) -> {
                JsonObject asJsonObject = jsonElement.getAsJsonObject();
                // Each file must be a JSON object with a string "className". A non-object throws
                // from getAsJsonObject, and a missing key yields null, so getAsString then throws.
                AbilityRegistry.register(asJsonObject.get("className").getAsString());
            })
            .create(event);
        // removeAllAttacks is listed before the process step so a reload starts from an empty
        // attack table; each file is parsed into an ImmutableAttack and stored with its location
        // and its raw JSON text.
        DatapackLoader.builder("pixelmon")
            .gson(AttackRegistry.GSON)
            .type(MOVES_DATA)
            .task(AttackRegistry::removeAllAttacks)
            .process((gson, resourceLocation, json) ->
                AttackRegistry.addAttack(gson.fromJson(json, ImmutableAttack.class), resourceLocation, json.toString())
            )
            .create(event);
        // The species loader invalidates the Species registry and adds species file by file. It
        // then runs a chain of tasks over the species data (Pokédex reset and load, DataCopier,
        // ExtraStats, FormLogRegistry, the debug chunk generator) and finally flags stored Pokémon
        // for a full update.
        DatapackLoader.builder("pixelmon")
            .gson(Species.GSON)
            .type(SPECIES_DATA)
            .task(() -> RegistryManager.invalidateRegistry(Species.class))
            .process((gson, resourceLocation, json) -> {
                // Only locations whose func_110623_a string contains three or more consecutive
                // digits are read as species; any other file under this type is ignored.
                if (SPECIES_PATTERN.matcher(resourceLocation.func_110623_a()).find()) {
                    PixelmonSpecies.addSpecies(gson.fromJson(json, Species.class));
                }
            })
            .task(PixelmonSpecies::init)
            .task(Pokedex::resetPokedex)
            .task(Pokedex::loadPokedex)
            .task(DataCopier::resetAll)
            .task(ExtraStats::init)
            .task(FormLogRegistry::init)
            .task(PixelmonDebugChunkGenerator::init)
            .task(() -> {
                // Null when no server is running; the marking step is then skipped, as it is when
                // func_184103_al returns null.
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                if (server != null && server.func_184103_al() != null) {
                    for (ServerPlayerEntity player : server
                        .func_184103_al()
                        .func_181057_v()) { // mark every online player's Pokémon for a full update
                        // Both the party and the PC of each player are walked, and null entries in
                        // either are skipped.
                        PlayerPartyStorage pps = StorageProxy.getParty(player);
                        for (Pokemon pokemon : pps.getAll()) {
                            if (pokemon != null) pokemon.markDirty(EnumUpdateType.ALL);
                        }
                        PCStorage pcs = StorageProxy.getPCForPlayer(player);
                        for (Pokemon pokemon : pcs.getAll()) {
                            if (pokemon != null) pokemon.markDirty(EnumUpdateType.ALL);
                        }
                    }
                }
            })
            .create(event);
        // The tiers are reset before any file is read, each file is passed to readFromJson, and
        // addNotBossIfNotPresent is listed after the process step.
        DatapackLoader.builder("pixelmon")
            .gson(BossTierRegistry.GSON)
            .type(BOSS_TIERS_DATA)
            .task(BossTierRegistry::reset)
            .process((gson, resourceLocation, json) -> BossTierRegistry.readFromJson(gson, json))
            .task(BossTierRegistry::addNotBossIfNotPresent)
            .create(event);
        DatapackLoader.builder("pixelmon")
            .gson(DayCareConditionRegistry.GSON)
            .type(DAY_CARE_DATA)
            .task(DayCareConditionRegistry::reset)
            .process((gson, resourceLocation, json) -> DayCareConditionRegistry.readFromJson(gson, json))
            .create(event);
        // Drops are cleared first; registerDropItems receives the resource location as well as the
        // JSON, and the Gson is not used.
        DatapackLoader.builder("pixelmon")
            .gson(new Gson())
            .type(DROPS_DATA)
            .task(DropItemRegistry::clearDrops)
            .process((gson, resourceLocation, json) -> DropItemRegistry.registerDropItems(resourceLocation, json))
            .create(event);
        DatapackLoader.builder("pixelmon")
            .gson(QuestRegistry.GSON)
            .type(QUEST_DATA)
            .task(() -> {
                // registerClasses runs in the task before the quest list is cleared and before any
                // quest file is parsed.
                QuestRegistry.getInstance().registerClasses();
                QuestRegistry.getInstance().getQuests().clear();
            })
            .process((gson, resourceLocation, json) -> {
                Quest quest = gson.fromJson(json, Quest.class);
                String path = resourceLocation.func_110623_a();
                // The filename is the last "/" segment with its extension kept:
                // "quests/town/intro.json" gives "intro.json", and a path with no "/" gives the
                // whole path.
                String[] segments = path.split("/");
                quest.setFilename(segments[segments.length - 1]);
                QuestRegistry.getInstance().addQuest(quest);
            })
            .create(event);
        // Raid spawns are cleared first, each file must be a JSON object, and remap is listed
        // after all files are read.
        DatapackLoader.builder("pixelmon")
            .gson(new Gson())
            .type(RAID_DATA)
            .task(() -> RaidSpawningRegistry.raids.clear())
            .process((gson, resourceLocation, json) ->
                RaidSpawningRegistry.registerRaidSpawns(json.getAsJsonObject())
            )
            .task(RaidSpawningRegistry::remap)
            .create(event);

        // config files
        DatapackLoader.builder("pixelmon")
            .gson(SpawnSet.GSON)
            .type(CONFIG_DATA)
            .task(ServerNPCRegistry::clear)
            .process(PixelmonLoaders::processConfigFile)
                .create(event);

        // spawn sets
        DatapackLoader.builder("pixelmon")
                .gson(SpawnSet.GSON)
                .type(SPAWNING_DATA)
                .task(PixelmonSpawning::clearSpawning)
                .process((gson, resourceLocation, json) -> {
                    // Any location whose full string contains "betterspawnerconfig" is skipped
                    // here; under the config type, that name is handled by processConfigFile
                    // instead.
                    if (!resourceLocation.toString().contains("betterspawnerconfig")) {
                        SpawnSet set = gson.fromJson(json, SpawnSet.CLASS);

                        // Any exception while filtering or loading one set is printed and
                        // swallowed, so one bad file does not stop the other spawn sets; a set
                        // that throws before loadSpawnSet is not loaded at all.
                        try {
                            // A set with a null or empty spawnInfos skips filtering and is passed
                            // on as it is.
                            if (set.spawnInfos != null && !set.spawnInfos.isEmpty()) {
                                // removeIf drops an entry when this returns true. Non-Pokémon
                                // spawn infos are always kept, while Pokémon ones are dropped when
                                // their species is missing or its generation is disabled in the
                                // spawning config.
                                set.spawnInfos.removeIf(spawnInfo -> {
                                    if (!(spawnInfo instanceof SpawnInfoPokemon)) {
                                        return false;
                                    } else {
                                        SpawnInfoPokemon spawnInfoPokemon = (SpawnInfoPokemon) spawnInfo;
                                        // The cast is unchecked. The value is null when the spec
                                        // has no SpeciesRequirement, and that null flows into the
                                        // check below.
                                        RegistryValue<Species> species = (RegistryValue<Species>) spawnInfoPokemon.getPokemonSpec()
                                                .getValue(SpeciesRequirement.class).orElse(null);
                                        if (species == null || species.getValueUnsafe() == null) {
                                            // The bad spec is only logged here; it is removed by
                                            // the final return, since species or its value is
                                            // null.
                                            Pixelmon.LOGGER.warn("Bad spec: " + spawnInfoPokemon.getPokemonSpec().toString() + " in " + spawnInfo.set.id + ".set.json");
                                        } else {
                                            // Example: a species whose generation is turned off is
                                            // removed here even though its spec is valid.
                                            if (!PixelmonConfigProxy.getSpawning().isGenerationEnabled(species.getValueUnsafe().getGeneration())) {
                                                return true;
                                            }
                                        }

                                        // Reached for a valid species of an enabled generation,
                                        // where it yields false and keeps the entry, and for a bad
                                        // spec, where it yields true.
                                        return species == null || species.getValueUnsafe() == null;
                                    }
                                });
                            }

                            PixelmonSpawning.loadSpawnSet(set, resourceLocation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .task(PixelmonSpawning::initialize)
                .create(event);

        // NPCs
        DatapackLoader.builder("pixelmon")
                .gson(ServerNPCRegistry.GSON)
                .type(NPC_DATA)
                .process(ServerNPCRegistry::register)
                .task(CommonProxy::loadDefaultMoveSkills)
                .task(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> PixelmonLoaders::reloadMoveSkills))
                .create(event);

        //Spawn Replacement
        DatapackLoader.builder("pixelmon")
                .gson(ReplacementLogicRegistry.GSON)
                .type(SPAWN_REPLACEMENT)
                .task(SpawnReplacementRegistry::reset)
                .process(SpawnReplacementRegistry::register)
                .create(event);
    }

    /**
     * Client-only. It runs from the NPC loader's last task through DistExecutor, after
     * loadDefaultMoveSkills, and clears the client list first so a reload does not duplicate
     * entries.
     */
    @OnlyIn(Dist.CLIENT)
    private static void reloadMoveSkills() {
        ClientProxy.moveSkills.clear();
        ClientProxy.moveSkills.addAll(MoveSkill.moveSkills);
    }

    /**
     * Dispatches one config file by name: the text after the last "/" has ".json" removed and is
     * lowercased, so "config/Trainers.json" becomes "trainers" and goes to readTrainerTypes. A
     * name with no handler is ignored.
     */
    private static void processConfigFile(Gson gson, ResourceLocation resourceLocation, JsonElement json) {
        String[] split = resourceLocation.func_110623_a().split("/");
        // Locale.ROOT keeps the lowercasing independent of the system locale; replace removes
        // every ".json" occurrence, not only a trailing one.
        String id = split[split.length - 1].replace(".json", "").toLowerCase(Locale.ROOT);
        TriConsumer<Gson, ResourceLocation, JsonElement> processor = CONFIG_PROCESSORS.get(id);
        if (processor != null) {
            processor.accept(gson, resourceLocation, json);
        }
    }

    /**
     * Runs when datapack data is synced; if the event carries no player, nothing is sent.
     */
    @SubscribeEvent
    public static void syncData(OnDatapackSyncEvent event) {
        ServerPlayerEntity player = event.getPlayer();
        if (player != null) {
            // signals the start of the sync
            NetworkHelper.sendPacket(player, new DataSyncControlPacket("pixelmon", true, 60000L));
            SyncPokeBallsPacket.sync(event.getPlayer());
            SyncAbilityPacket.sync(event.getPlayer());
            SyncMovesPacket.sync(event.getPlayer());
            SyncSpeciesPacket.sync(event.getPlayer());
            SyncBossTiersPacket.sync(event.getPlayer());
            SyncStartersPacket.sync(event.getPlayer());
            SyncShopKeepersPacket.sync(event.getPlayer());
            SyncNPCsPacket.sync(event.getPlayer());
            SyncPossibleTradesPacket.sync(event.getPlayer());
            SyncSpawningPacket.sync(event.getPlayer());
            // signals the end of the sync
            NetworkHelper.sendPacket(player, new DataSyncControlPacket("pixelmon", false, -1L));
        }
    }

    /**
     * Primes the counter to SEARCH_TREE_SYNC_COUNT + 1 when idle. Each call with last true counts
     * down, and reaching 1 or below resets it to 0 and reloads. Trace: the first last call goes 0
     * → 3 → 2 with no reload, and the second goes 2 → 1, reloads and leaves 0. Calls with last
     * false only prime the counter.
     */
    public static void tryReloadSearchTrees(boolean last) {
        if (SEARCH_TREE_SYNC_COUNTER.get() == 0) {
            SEARCH_TREE_SYNC_COUNTER.set(SEARCH_TREE_SYNC_COUNT + 1);
        }
        if (last) {
            // Testing for <= 1 rather than 0 makes the reload fire after SEARCH_TREE_SYNC_COUNT
            // last calls, not SEARCH_TREE_SYNC_COUNT + 1.
            if (SEARCH_TREE_SYNC_COUNTER.decrementAndGet() <= 1) {
                // The reset comes before the reload so the next call starts a fresh round.
                SEARCH_TREE_SYNC_COUNTER.set(0);
                SearchTreeExtender.reloadSearchTrees();
            }
        }
    }
}
