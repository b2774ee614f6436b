// The stand-in's start (plays the part of NeoForge's loader and Minecraft's server start): finds the
// @Mod classes on the classpath, constructs each with its mod bus and ModContainer, fires the
// registry events, common setup, the command registration and the server start events, then reads
// commands at a console prompt and runs each as an operator player, printing what that player is told.
// -Dlauncher.dist=client starts as a physical client (with its integrated server); the default is a
// dedicated server. -Dlauncher.gameDir=<dir> (default run) holds the world. -Dneoforge.gameTestServer=true plays the
// game test server instead of the console: it runs the registered game tests, prints each result and the count
// passed and failed, and exits (non-zero when a required test failed).
package standin.neoforge;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Parameter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.locale.Language;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.network.Connection;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;

public final class Launcher {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final byte[] MOD_DESCRIPTOR = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUBSCRIBER_DESCRIPTOR = "Lnet/neoforged/fml/common/EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);
    /** Blocks a walking player moves a tick (4.317 blocks a second). */
    private static final double WALKING_SPEED = 4.317 / 20;

    private final Dist dist;
    private final Path gameDir;
    private final List<ModContainer> mods = new ArrayList<>();
    private final List<String> skippedMods = new ArrayList<>();
    private final List<DataPackRegistryEvent.DataPackRegistryData<?>> dataPackRegistries = new ArrayList<>();
    private final List<Path> classpathRoots = new ArrayList<>();
    private MinecraftServer server;
    private ServerPlayer player;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ServerPlayer, Client> clients = new java.util.LinkedHashMap<>();
    private List<Field> clientState;
    private final Set<ServerPlayer> toldDisconnected = new java.util.HashSet<>();
    /** Where the console's mouse is on the screen: a click moves it there, and frames are drawn with it there. */
    private double mouseX = -1;
    private double mouseY = -1;
    /** What the client's screen showed when the console printed it last. */
    private String shownView = "";

    public Launcher(Dist dist, Path gameDir) {
        this.dist = dist;
        this.gameDir = gameDir.toAbsolutePath();
    }

    public static void main(String[] args) throws Exception {
        Dist dist = "client".equalsIgnoreCase(System.getProperty("launcher.dist", "server")) ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        Launcher launcher = new Launcher(dist, Paths.get(System.getProperty("launcher.gameDir", "run")));
        launcher.start();
        if (Boolean.getBoolean("neoforge.gameTestServer")) {
            int failedRequired = launcher.runGameTests(GameTestRegistry.getAllTestFunctions(), System.out);
            launcher.server.halt(false);
            launcher.server.stopServer();
            System.exit(failedRequired > 0 ? 1 : 0);
        }
        launcher.console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public List<ModContainer> getMods() {
        return mods;
    }

    /** Mod ids found on the classpath but not loaded, because their dist excludes this one. */
    public List<String> getSkippedMods() {
        return skippedMods;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Loads the mods and starts the server, up to the point where the console takes commands. */
    public void start() throws Exception {
        FMLEnvironment.dist = dist;
        FMLEnvironment.production = Boolean.getBoolean("launcher.production");
        FMLPaths.setGameDir(gameDir);
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        Bootstrap.bootStrap();
        LOGGER.info("Starting as {} in {}", dist, gameDir);
        // the client exists before the mods load, as the game's Minecraft constructor loads them
        if (dist.isClient()) new Minecraft(gameDir.toFile());

        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> modClass : inDependencyOrder(scan(subscribers))) loadMod(modClass);
        for (Class<?> subscriber : subscribers) registerSubscriber(subscriber);
        for (ModContainer container : mods) Language.loadNamespace(container.getModId());

        fireRegistryEvents();
        bindTags();
        dispatchSetup(FMLCommonSetupEvent::new);
        if (dist.isClient()) dispatchSetup(FMLClientSetupEvent::new);
        postToMods(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) startClient();

        startServer();
    }

    /**
     * The mods in the order their mods.toml dependencies ask for (ordering AFTER: the dependency is
     * constructed first; BEFORE: after), otherwise as found, as the loader sorts them.
     */
    private static List<Class<?>> inDependencyOrder(List<Class<?>> modClasses) throws IOException {
        Map<String, Set<String>> after = new HashMap<>();
        Enumeration<URL> tomls = Thread.currentThread().getContextClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            String mod = null, dependency = null;
            try (InputStream in = tomls.nextElement().openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    line = line.trim();
                    if (line.startsWith("[")) {
                        mod = line.startsWith("[[dependencies.") ? line.substring(15, line.indexOf(']')) : null;
                        dependency = null;
                    } else if (mod != null && line.matches("modId\\s*=.*")) {
                        dependency = line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
                    } else if (mod != null && dependency != null && line.matches("ordering\\s*=\\s*\"(AFTER|BEFORE)\"")) {
                        if (line.contains("AFTER")) after.computeIfAbsent(mod, k -> new LinkedHashSet<>()).add(dependency);
                        else after.computeIfAbsent(dependency, k -> new LinkedHashSet<>()).add(mod);
                    }
                }
            }
        }
        Map<String, Class<?>> byId = new java.util.LinkedHashMap<>();
        for (Class<?> c : modClasses) byId.put(c.getAnnotation(Mod.class).value(), c);
        List<Class<?>> ordered = new ArrayList<>();
        for (String id : byId.keySet()) place(id, byId, after, ordered, new LinkedHashSet<>());
        return ordered;
    }

    private static void place(String id, Map<String, Class<?>> byId, Map<String, Set<String>> after, List<Class<?>> ordered, Set<String> visiting) {
        Class<?> c = byId.get(id);
        if (c == null || ordered.contains(c) || !visiting.add(id)) return;
        for (String first : after.getOrDefault(id, Set.of())) place(first, byId, after, ordered, visiting);
        ordered.add(c);
    }

    private void loadMod(Class<?> modClass) throws Exception {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (!Arrays.asList(mod.dist()).contains(dist)) {
            LOGGER.info("Skipping mod {} ({}): not for {}", mod.value(), modClass.getName(), dist);
            skippedMods.add(mod.value());
            return;
        }
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
        ModContainer container = new ModContainer(mod.value(), modBus);
        ModList.get().add(container);
        mods.add(container);
        Constructor<?> constructor = pickConstructor(modClass);
        Object[] args = new Object[constructor.getParameterCount()];
        Parameter[] params = constructor.getParameters();
        for (int i = 0; i < params.length; i++) {
            Class<?> t = params[i].getType();
            if (t == IEventBus.class) args[i] = modBus;
            else if (t == ModContainer.class) args[i] = container;
            else if (t == Dist.class) args[i] = dist;
        }
        LOGGER.info("Constructing mod {} ({})", mod.value(), modClass.getName());
        constructor.setAccessible(true);
        try {
            container.setMod(constructor.newInstance(args));
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod " + mod.value() + " failed to construct", e.getCause());
        }
    }

    private static Constructor<?> pickConstructor(Class<?> modClass) {
        List<Class<?>> allowed = List.of(IEventBus.class, ModContainer.class, Dist.class);
        for (Constructor<?> c : modClass.getDeclaredConstructors()) {
            if (Arrays.stream(c.getParameterTypes()).allMatch(allowed::contains)) return c;
        }
        throw new IllegalStateException("Mod class " + modClass.getName() + " has no constructor taking only IEventBus, ModContainer and Dist");
    }

    private void registerSubscriber(Class<?> subscriber) {
        EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
        if (!Arrays.asList(annotation.value()).contains(dist)) return;
        String modId = annotation.modid();
        ModContainer container = mods.stream().filter(m -> m.getModId().equals(modId)).findFirst().orElse(mods.size() == 1 && modId.isEmpty() ? mods.get(0) : null);
        if (container == null) return;
        if (annotation.bus() == EventBusSubscriber.Bus.MOD) container.getEventBus().register(subscriber);
        else if (listensToModBusEvents(subscriber)) registerBySide(subscriber, container.getEventBus());
        else NeoForge.EVENT_BUS.register(subscriber);
    }

    private static boolean listensToModBusEvents(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0])) return true;
        return false;
    }

    /** Each static listener on the bus its event belongs to (mod bus events on the mod's bus), as the loader detects it. */
    @SuppressWarnings("unchecked")
    private static void registerBySide(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            Class<? extends Event> type = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), type, event -> {
                try {
                    method.invoke(null, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                    throw new IllegalStateException(e.getCause());
                }
            });
        }
    }

    private void postToMods(Event event) {
        for (ModContainer container : mods) container.getEventBus().post(event);
    }

    /** NewRegistryEvent, then one RegisterEvent per registry (blocks and items first, as the loader orders them). */
    private void fireRegistryEvents() {
        postToMods(new NewRegistryEvent());
        DataPackRegistryEvent.NewRegistry dataPackEvent = new DataPackRegistryEvent.NewRegistry();
        postToMods(dataPackEvent);
        dataPackRegistries.addAll(dataPackEvent.getRegistries());
        // the loot tables are read the same way, from data/<namespace>/loot_table/
        dataPackRegistries.add(new DataPackRegistryEvent.DataPackRegistryData<>(net.minecraft.core.registries.Registries.LOOT_TABLE, net.minecraft.world.level.storage.loot.LootTable.DIRECT_CODEC, null));
        List<Registry<?>> order = new ArrayList<>();
        order.add(BuiltInRegistries.BLOCK);
        order.add(BuiltInRegistries.ITEM);
        BuiltInRegistries.REGISTRY.forEach(r -> {
            if (!order.contains(r)) order.add(r);
        });
        for (Registry<?> registry : order) {
            postToMods(new RegisterEvent(registry.key(), registry));
        }
        BuiltInRegistries.REGISTRY.forEach(r -> {
            if (r instanceof MappedRegistry<?> m) m.freeze();
        });
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        postToMods(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
    }

    /**
     * The tags of the built-in registries (and of the game's biomes), read as the game reads them: data/<namespace>/tags/<registry path>/<name>.json
     * in the class path folders, each a "values" list of entry ids and "#tag" references (an unknown id is skipped).
     */
    private void bindTags() throws IOException {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) bindTags(registry);
    }

    private <T> void bindTags(Registry<T> registry) throws IOException {
        ResourceLocation registryId = registry.key().location();
        String dir = "tags/" + (registryId.getNamespace().equals("minecraft") ? registryId.getPath() : registryId.getNamespace() + "/" + registryId.getPath());
        Map<ResourceLocation, List<String>> files = new HashMap<>();
        for (Path root : classpathRoots) {
            if (!Files.isDirectory(root.resolve("data"))) continue;
            try (Stream<Path> namespaces = Files.list(root.resolve("data"))) {
                for (Path ns : (Iterable<Path>) namespaces::iterator) {
                    Path folder = ns.resolve(dir);
                    if (!Files.isDirectory(folder)) continue;
                    try (Stream<Path> tagFiles = Files.walk(folder)) {
                        for (Path file : (Iterable<Path>) tagFiles.filter(f -> f.toString().endsWith(".json"))::iterator) {
                            String name = folder.relativize(file).toString().replace(File.separatorChar, '/');
                            List<String> values = files.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), name.substring(0, name.length() - 5)), k -> new ArrayList<>());
                            for (JsonElement value : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values")) {
                                values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                            }
                        }
                    }
                }
            }
        }
        if (files.isEmpty()) return;
        Map<ResourceKey<T>, List<net.minecraft.tags.TagKey<T>>> tagsOf = new HashMap<>();
        for (ResourceLocation tag : files.keySet()) {
            for (ResourceLocation id : tagEntries(tag, files, new LinkedHashSet<>())) {
                tagsOf.computeIfAbsent(ResourceKey.create(registry.key(), id), k -> new ArrayList<>()).add(net.minecraft.tags.TagKey.create(registry.key(), tag));
            }
        }
        tagsOf.forEach((key, tags) -> registry.getHolder(key).ifPresent(holder -> holder.bindTags(tags)));
    }

    private static Set<ResourceLocation> tagEntries(ResourceLocation tag, Map<ResourceLocation, List<String>> files, Set<ResourceLocation> entries) {
        for (String value : files.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) tagEntries(ResourceLocation.parse(value.substring(1)), files, entries);
            else entries.add(ResourceLocation.parse(value));
        }
        return entries;
    }

    private void dispatchSetup(java.util.function.Function<ModContainer, ParallelDispatchEvent> factory) {
        List<ParallelDispatchEvent> events = new ArrayList<>();
        for (ModContainer container : mods) {
            ParallelDispatchEvent event = factory.apply(container);
            container.getEventBus().post(event);
            events.add(event);
        }
        for (ParallelDispatchEvent event : events) event.runEnqueuedWork();
    }

    /** The physical client: its reload listeners and pack finders from the mods, then the first resource load. */
    private void startClient() {
        postToMods(new net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent());
        postToMods(new net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent());
        postToMods(new net.neoforged.neoforge.client.event.RegisterMenuScreensEvent());
        startClient(Minecraft.getInstance());
    }

    /** A client's own part of its start: its resources, models and renderers. */
    private void startClient(Minecraft client) {
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        postToMods(reload);
        reload.getListeners().forEach(client::addReloadListener);
        postToMods(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, client.getResourcePackRepository()::addSource));
        client.reloadResourcePacks().join();
        // each item's model is baked (the stand-in's hold no quads), then the mods may swap baked models
        java.util.Map<net.minecraft.client.resources.model.ModelResourceLocation, net.minecraft.client.resources.model.BakedModel> models = new java.util.HashMap<>();
        for (net.minecraft.resources.ResourceLocation item : BuiltInRegistries.ITEM.keySet())
            models.put(net.minecraft.client.resources.model.ModelResourceLocation.inventory(item), client.getModelManager().getMissingModel());
        postToMods(new net.neoforged.neoforge.client.event.ModelEvent.ModifyBakingResult(models));
        models.forEach(client.getModelManager()::putModel);
        // the entity renderers are built after the resource reload, then mods add their layers to the player renderers
        postToMods(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers(client.getEntityRenderDispatcher()));
        client.getEntityRenderDispatcher().createRenderers(new net.minecraft.client.renderer.entity.EntityRendererProvider.Context(
                client.getEntityRenderDispatcher(), client.getItemRenderer(), client.getBlockRenderer(),
                client.getEntityRenderDispatcher().getItemInHandRenderer(), client.getResourceManager(), client.getEntityModels(), client.font));
        client.getBlockEntityRenderDispatcher().createRenderers();
        postToMods(new net.neoforged.neoforge.client.event.EntityRenderersEvent.AddLayers(client.getEntityRenderDispatcher().getSkinMap()));
    }

    private void startServer() throws IOException {
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        registries.addAll(loadDataPackRegistries());
        // the game's biomes (its own data pack's worldgen/biome): those the mods' data names
        MappedRegistry<net.minecraft.world.level.biome.Biome> biomes = new MappedRegistry<>(net.minecraft.core.registries.Registries.BIOME);
        biomes.register(net.minecraft.world.level.biome.Biomes.PLAINS, new net.minecraft.world.level.biome.Biome());
        bindTags(biomes);
        biomes.freeze();
        registries.add(biomes);
        RegistryAccess registryAccess = new RegistryAccess.ImmutableRegistryAccess(registries);
        List<String> modIds = mods.stream().map(ModContainer::getModId).toList();
        server = new MinecraftServer(gameDir, "world", registryAccess, modIds, dist.isDedicatedServer());
        server.loadCommands(new Commands(dist.isDedicatedServer() ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED,
                CommandBuildContext.simple(registryAccess)));
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLifecycleHooks.handleServerStarting(server);
        ServerLifecycleHooks.handleServerStarted(server);
        // the blocks and entities kept with the world come back with their chunks, as the running server loads them (the game test server plays a fresh world)
        if (!Boolean.getBoolean("neoforge.gameTestServer")) {
            server.loadBlocks();
            server.loadEntities();
        }
        LOGGER.info("Done! The server is running; type a command, or stop");

        // -Dlauncher.players=Player,Alice logs in more than one player, each (on a client) with a client of its own
        for (String name : System.getProperty("launcher.players", System.getProperty("launcher.player", "Player")).split(",")) join(name.trim());
    }

    /**
     * Logs a player in. On a client start the first player is the client's own, linked in-process; each further player
     * joins with a client of its own in the same process (a second game window, as on a LAN game): its Minecraft and its
     * own copy of the mods' client state, swapped in whenever that client acts or handles a packet. The players of a
     * dedicated server have a connection with no client at the other end.
     */
    public ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer joined = new ServerPlayer(server, server.overworld(), profile);
        players.add(joined);
        if (player == null) player = joined;
        Client client = null;
        if (dist.isClient() && joined == player) {
            client = new Client(Minecraft.getInstance());
        } else if (dist.isClient()) {
            // the client state as it is now is the first client's; the new client starts with its own
            Client first = clients.get(player);
            if (clientState == null) clientState = clientStateFields();
            saveClientState(first);
            // (a final collection, or object of a client class, starts with the first client's contents)
            for (Field field : clientState) if (!Modifier.isFinal(field.getModifiers())) setStatic(field, fresh(first.state.get(field)));
            client = new Client(new Minecraft(gameDir.toFile(), net.minecraft.client.User.offline(name)));
            startClient(client.minecraft);
        }
        if (client != null) {
            clients.put(joined, client);
            client.minecraft.connectToLocalServer(joined);
        } else new ServerGamePacketListenerImpl(server, Connection.memoryPair()[0], joined);
        server.getPlayerList().op(profile);
        File playerDir = server.getWorldPath(LevelResource.PLAYER_DATA_DIR).toFile();
        playerDir.mkdirs();
        NeoForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(joined, playerDir, joined.getStringUUID()));
        server.getPlayerList().placeNewPlayer(joined);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        server.runAllTasks();
        if (client != null && joined != player) {
            // the first client is the current one again
            saveClientState(client);
            restoreClientState(clients.get(player));
        }
        return joined;
    }

    /** The player logs out: its connection closes (the server saves it and lets it go) and the console takes no more lines of it. */
    public void leave(ServerPlayer who) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(who));
        who.connection.disconnect(net.minecraft.network.chat.Component.literal("Left the game"));
        players.remove(who);
        clients.remove(who);
    }

    /** What the player's client shows (see {@link #screenView()}). */
    public String screenView(ServerPlayer who) {
        String[] view = {""};
        runAs(who, () -> view[0] = screenView());
        return view[0];
    }

    /** The players logged in, the console's first. */
    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** A player's client: its Minecraft, the mods' client state kept while another client is current, the console's mouse on its screen. */
    private static final class Client {
        final Minecraft minecraft;
        final Map<Field, Object> state = new HashMap<>();
        double mouseX = -1;
        double mouseY = -1;
        String shownView = "";

        Client(Minecraft minecraft) {
            this.minecraft = minecraft;
        }
    }

    /**
     * The mods' client state: the static fields (not final, or final collections and objects of the client's classes) of the client's classes (the packages named client, the
     * game's client and the packet handlers, which keep what the client was sent) on the class path. Read once, when a
     * second client joins, each class initialised first (what its initialiser sets is each client's); the switch from one client to another keeps the one's and puts back the other's.
     */
    private List<Field> clientStateFields() {
        List<String> names = new ArrayList<>();
        for (Path root : classpathRoots) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(f -> f.toString().endsWith(".class")).forEach(f -> names.add(root.relativize(f).toString().replace(File.separatorChar, '/')));
                    }
                } else if (root.toString().endsWith(".jar")) {
                    // the game's own client (the stand-in's jar)
                    try (JarFile jar = new JarFile(root.toFile())) {
                        jar.stream().map(JarEntry::getName).filter(n -> n.startsWith("net/minecraft/client/") && n.endsWith(".class")).forEach(names::add);
                    }
                }
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        List<Field> fields = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (String file : names) {
            String name = file.substring(0, file.length() - 6).replace('/', '.');
            if (!name.contains(".client.") && !name.contains(".packetHandlers.")) continue;
            try {
                for (Field field : Class.forName(name, true, loader).getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                    // a final field of a client class is the client's state when it holds a collection or an object of the client's classes
                    // (a store, a tab: its contents are swapped); the packet handlers' final collections are the server's
                    if (Modifier.isFinal(field.getModifiers()) && (!name.contains(".client.") || !Map.class.isAssignableFrom(field.getType())
                            && !Collection.class.isAssignableFrom(field.getType()) && !ofClient(field.getType()))) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            } catch (ClassNotFoundException | LinkageError | RuntimeException e) {
                LOGGER.debug("No client state read from {}: {}", name, e.toString());
            }
        }
        Minecraft.SWITCHER.set((from, to) -> {
            Client leaving = clientOf(from), coming = clientOf(to);
            saveClientState(leaving);
            restoreClientState(coming);
            // a listener held in the client state is its client's: only the current client's hears the game's events
            for (Field field : fields) {
                Object was = leaving.state.get(field), now = coming.state.get(field);
                if (was != now && was != null && now != null && listens(was.getClass())) {
                    NeoForge.EVENT_BUS.unregister(was);
                    NeoForge.EVENT_BUS.register(now);
                }
            }
        });
        return fields;
    }

    private Client clientOf(Minecraft minecraft) {
        return clients.values().stream().filter(c -> c.minecraft == minecraft).findFirst().orElseThrow();
    }

    private void saveClientState(Client client) {
        for (Field field : clientState) {
            try {
                client.state.put(field, keep(field, null, java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>())));
            } catch (IllegalAccessException | LinkageError | RuntimeException e) {
                LOGGER.debug("Client state {} not kept: {}", field, e.toString());
            }
        }
    }

    private void restoreClientState(Client client) {
        for (Field field : clientState) {
            if (!client.state.containsKey(field)) continue;
            try {
                putBack(field, null, client.state.get(field));
            } catch (IllegalAccessException | LinkageError | RuntimeException e) {
                LOGGER.debug("Client state {} not put back: {}", field, e.toString());
            }
        }
    }

    /** What a client keeps of a field of its state: the value; of a final one, its map's or collection's contents, or the fields of the object of the client's classes it holds, each kept so. */
    private static Object keep(Field field, Object holder, Set<Object> seen) throws IllegalAccessException {
        Object value = field.get(holder);
        if (!Modifier.isFinal(field.getModifiers())) return value;
        if (value instanceof Map<?, ?> map) return new java.util.LinkedHashMap<>(map);
        if (value instanceof Collection<?> list) return new ArrayList<>(list);
        Map<Field, Object> fields = new HashMap<>();
        if (value != null && ofClient(value.getClass()) && seen.add(value)) for (Field inner : instanceFields(value.getClass())) fields.put(inner, keep(inner, value, seen));
        return fields;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void putBack(Field field, Object holder, Object kept) throws IllegalAccessException {
        if (!Modifier.isFinal(field.getModifiers())) {
            field.set(holder, kept);
            return;
        }
        Object live = field.get(holder);
        if (live instanceof Map map && kept instanceof Map saved) {
            map.clear();
            map.putAll(saved);
        } else if (live instanceof Collection list && kept instanceof Collection saved) {
            list.clear();
            list.addAll(saved);
        } else if (kept instanceof Map<?, ?> fields) for (Map.Entry<?, ?> inner : fields.entrySet()) putBack((Field) inner.getKey(), live, inner.getValue());
    }

    /** The instance fields of the class and its superclasses, made accessible. */
    private static List<Field> instanceFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field field : c.getDeclaredFields()) if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        return fields;
    }

    /** Whether the class is one of the client's (in a package named client), not an enum. */
    private static boolean ofClient(Class<?> type) {
        return !type.isEnum() && type.getName().contains(".client.");
    }

    private static void setStatic(Field field, Object value) {
        try {
            field.set(null, value);
        } catch (IllegalAccessException | IllegalArgumentException | LinkageError e) {
            LOGGER.debug("Client state {} not set: {}", field, e.toString());
        }
    }

    /**
     * A new client's value of a client state field: a new object where the first client's is one made plainly (new T()); else a
     * copy whose maps and collections start anew (a store made for its owner, as each process has its own); the same value where
     * it is an object of the client's own classes (a tab, the Minecraft, named by other fields too) or cannot be copied.
     */
    private static Object fresh(Object value) {
        if (value == null || value.getClass().isEnum() || value.getClass().getName().startsWith("java.lang.")) return value;
        try {
            Constructor<?> plain = value.getClass().getDeclaredConstructor();
            plain.setAccessible(true);
            return plain.newInstance();
        } catch (NoSuchMethodException e) {
            if (ofClient(value.getClass())) return value;
            try {
                Object copy = sun.reflect.ReflectionFactory.getReflectionFactory().newConstructorForSerialization(value.getClass(), Object.class.getConstructor()).newInstance();
                for (Field field : instanceFields(value.getClass())) {
                    Object inner = field.get(value);
                    field.set(copy, inner instanceof Map || inner instanceof Collection ? fresh(inner) : inner);
                }
                return copy;
            } catch (ReflectiveOperationException | RuntimeException | LinkageError copyFailed) {
                return value;
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return value;
        }
    }

    /** Whether objects of the class listen to the game's events with methods of their own (they are registered as instances). */
    private static boolean listens(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && !Modifier.isStatic(method.getModifiers())) return true;
        }
        return false;
    }

    /**
     * Runs the work as the player (the console's actions and commands reach that player): on a client start with that
     * player's client the current one, and the console's mouse on its screen.
     */
    private void runAs(ServerPlayer who, Runnable work) {
        Client client = clients.get(who);
        ServerPlayer was = player;
        double wasX = mouseX, wasY = mouseY;
        String wasShown = shownView;
        player = who;
        if (client != null) {
            mouseX = client.mouseX;
            mouseY = client.mouseY;
            shownView = client.shownView;
        }
        try {
            if (client != null) client.minecraft.runAsCurrent(work);
            else work.run();
        } finally {
            if (client != null) {
                client.mouseX = mouseX;
                client.mouseY = mouseY;
                client.shownView = shownView;
            }
            player = was;
            mouseX = wasX;
            mouseY = wasY;
            shownView = wasShown;
        }
    }

    /** A player action of the console (see {@link #playerAction(String)}) done by the given player of the start. */
    public void playerAction(ServerPlayer who, String line) {
        runAs(who, () -> playerAction(line));
    }

    /**
     * A data pack registry, filled from the JSON files under data/<namespace>/<registry path>/ (for a
     * registry outside minecraft: data/<namespace>/<registry namespace>/<registry path>/) of the mods
     * on the classpath and of the world's datapacks folder, each read with the registry's codec.
     */
    private List<Registry<?>> loadDataPackRegistries() throws IOException {
        Map<ResourceLocation, MappedRegistry<?>> loading = new java.util.LinkedHashMap<>();
        for (DataPackRegistryEvent.DataPackRegistryData<?> data : dataPackRegistries) loading.put(data.key().location(), new MappedRegistry<>(data.key()));
        // entries may name entries of any registry, also ones read later: those references are bound when read
        HolderLookup.Provider lookups = new HolderLookup.Provider() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                MappedRegistry<T> filling = (MappedRegistry<T>) loading.get(key.location());
                if (filling != null) {
                    return Optional.of(new HolderLookup.RegistryLookup<T>() {
                        public ResourceKey<? extends Registry<? extends T>> key() { return filling.key(); }
                        public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return Optional.of(filling.getOrCreateHolderOrThrow(k)); }
                        public Stream<Holder.Reference<T>> listElements() { return filling.holders(); }
                    });
                }
                Registry<T> builtIn = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
                return Optional.ofNullable(builtIn).map(Registry::asLookup);
            }
        };
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, lookups);
        List<Registry<?>> result = new ArrayList<>();
        for (DataPackRegistryEvent.DataPackRegistryData<?> data : dataPackRegistries) {
            result.add(fillDataPackRegistry(data, loading.get(data.key().location()), ops));
        }
        for (MappedRegistry<?> registry : loading.values()) {
            if (!registry.unboundKeys().isEmpty()) {
                LOGGER.error("Missing referenced entries in {}: {}", registry.key().location(), registry.unboundKeys());
                registry.dropUnbound();
            }
            registry.freeze();
            LOGGER.info("Loaded {} entries into data pack registry {}", registry.size(), registry.key().location());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T> Registry<T> fillDataPackRegistry(DataPackRegistryEvent.DataPackRegistryData<T> data, MappedRegistry<?> target, RegistryOps<JsonElement> ops) throws IOException {
        MappedRegistry<T> registry = (MappedRegistry<T>) target;
        ResourceLocation registryId = data.key().location();
        String dir = registryId.getNamespace().equals("minecraft") ? registryId.getPath() : registryId.getNamespace() + "/" + registryId.getPath();
        List<Path> packRoots = new ArrayList<>(classpathRoots);
        Path datapacks = gameDir.resolve("world").resolve("datapacks");
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> packs = Files.list(datapacks)) {
                packs.sorted().forEach(packRoots::add);
            }
        }
        for (Path root : packRoots) {
            if (Files.isDirectory(root)) {
                Path dataFolder = root.resolve("data");
                if (!Files.isDirectory(dataFolder)) continue;
                try (Stream<Path> namespaces = Files.list(dataFolder)) {
                    for (Path ns : (Iterable<Path>) namespaces.sorted()::iterator) {
                        Path folder = ns.resolve(dir);
                        if (!Files.isDirectory(folder)) continue;
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                                String path = folder.relativize(file).toString().replace(File.separatorChar, '/');
                                registerJson(registry, data, ops, ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), path.substring(0, path.length() - 5)), Files.readString(file));
                            }
                        }
                    }
                }
            } else if (root.toString().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    if (jar.getEntry("META-INF/neoforge.mods.toml") == null) continue;
                    List<JarEntry> entries = java.util.Collections.list(jar.entries());
                    entries.sort(java.util.Comparator.comparing(JarEntry::getName));
                    for (JarEntry entry : entries) {
                        String name = entry.getName();
                        if (!name.startsWith("data/") || !name.endsWith(".json")) continue;
                        String[] parts = name.split("/", 3);
                        if (parts.length < 3 || !parts[2].startsWith(dir + "/")) continue;
                        String path = parts[2].substring(dir.length() + 1);
                        try (InputStream in = jar.getInputStream(entry)) {
                            registerJson(registry, data, ops, ResourceLocation.fromNamespaceAndPath(parts[1], path.substring(0, path.length() - 5)), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        }
        return registry;
    }

    private static <T> void registerJson(MappedRegistry<T> registry, DataPackRegistryEvent.DataPackRegistryData<T> data, RegistryOps<JsonElement> ops, ResourceLocation id, String json) {
        DataResult<T> result = data.elementCodec().parse(ops, JsonParser.parseString(json));
        result.resultOrPartial(error -> LOGGER.error("Couldn't parse element {} of {}: {}", id, registry.key().location(), error))
                .ifPresent(value -> registry.register(ResourceKey.create(data.key(), id), value));
    }

    /**
     * The console: each line runs as a command of the operator player; what the player is told is
     * printed. Ends when the server stops (the stop command, or the end of input), after saving.
     */
    public void console(BufferedReader in, PrintStream out) throws IOException {
        for (ServerPlayer each : players) each.setMessageListener(message -> out.println(label(each) + message.getString()));
        // and what a client tells its own player
        if (dist.isClient()) for (ServerPlayer each : players) runAs(each, () -> Minecraft.getInstance().player.setMessageListener(message -> out.println(label(each) + message.getString())));
        prompt(out);
        String line;
        while (server.isRunning() && (line = in.readLine()) != null) {
            line = line.trim();
            // "<name>: <line>" is typed by that player of the start; any other line by the first
            ServerPlayer who = players.get(0);
            int colon = line.indexOf(": ");
            for (ServerPlayer each : players) {
                if (colon > 0 && each.getGameProfile().getName().equals(line.substring(0, colon))) {
                    who = each;
                    line = line.substring(colon + 2).trim();
                }
            }
            String typed = line;
            if (!typed.isEmpty()) runAs(who, () -> consoleLine(typed, out));
            if (server.isRunning()) prompt(out);
        }
        server.stopServer();
        out.println("Server stopped");
    }

    /** One line of the console, typed by the player whose turn it is. */
    private void consoleLine(String line, PrintStream out) {
        String word = line.split(" ")[0];
        boolean command = server.getCommands().getDispatcher().getRoot().getChild(word) != null;
        if (player.hasDisconnected() && !word.equals("stop")) {
            out.println("Not connected; only stop is taken");
        } else if (!command && word.equals("stop")) {
            server.halt(false);
        } else if (!command && (word.equals("use") || word.equals("tick") || word.equals("look") || word.equals("key") || word.equals("interact") || word.equals("break")
                || word.equals("walk") || word.equals("click") || word.equals("close") || word.equals("type"))) {
            try {
                playerAction(line);
            } catch (Mistyped e) {
                out.println(label(player) + e.getMessage());
            } catch (RuntimeException e) {
                // the game logs what a mod's code throws during a player action and keeps running
                LOGGER.error("Player action '{}' failed", line, e);
            }
        } else {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            server.tickServer();
        }
    }

    /** What the console prints before what a player is told or shown: with more than one player, its name. */
    private String label(ServerPlayer who) {
        return players.size() > 1 ? who.getGameProfile().getName() + ": " : "";
    }

    /**
     * The prompt; first, once, the reason given when a player was disconnected, and on a client each player's screen when
     * what it shows changed (it opened, changed or closed).
     */
    private void prompt(PrintStream out) {
        for (ServerPlayer each : players) runAs(each, () -> {
            if (player.hasDisconnected() && toldDisconnected.add(player)) {
                out.println(label(player) + "Disconnected: " + player.connection.getConnection().getDisconnectReason().getString());
            }
            if (dist.isClient()) {
                String view;
                try {
                    view = screenView();
                } catch (RuntimeException e) {
                    // what the screen's own drawing throws is logged; the console goes on
                    LOGGER.error("Drawing the screen failed", e);
                    view = "Screen " + Minecraft.getInstance().screen.getClass().getName() + " failed to draw: " + e + "\n";
                }
                if (!view.equals(shownView)) out.print(label(player) + (view.isEmpty() ? "Screen closed\n" : view));
                shownView = view;
            }
        });
        out.print("> ");
        out.flush();
    }

    /**
     * The player actions the console takes besides commands: "use" uses the item in the main hand
     * (as the game does on a right click in the air: on a client the client's player first), "use x y z [face]" right-clicks that face of the block (up
     * without one) through the game mode's useItemOn, with an empty hand too (the block's own use),
     * "break x y z" breaks that block (as the player's game mode does), "tick [n]" lets the server (and a client) run n ticks,
     * "look <x> <y> <z>" turns the player to look at that point (as moving the mouse does), "walk <blocks>" walks that far the
     * way the player faces, a step a tick at the game's walking speed (as its client's movement packets move it), and on a
     * client "key <binding>" presses the key of the named key binding, an unbound one bound first (the game posts the key press
     * to the mods), then lets the server tick, and "interact [entity id]" right-clicks an entity (the
     * nearest other one without an id) holding the item in the main hand, as the game does: the entity
     * at the hit point first, then the entity itself. On a client, "click <n>" clicks the nth thing the open screen
     * shows (as {@link #screenView} numbers them), "click <x> <y>" clicks at that point of the screen, "type <text>" types the text into the screen (its focused text box)
     * a character at a time, as the keyboard does, and "close" closes the screen as the Escape key does.
     */
    public void playerAction(String line) {
        String[] words = line.trim().split(" +");
        // the client has been sent by now what changed in the player's menu (the server sends it each tick)
        player.containerMenu.broadcastChanges();
        if (words[0].equals("tick")) {
            int ticks = words.length > 1 ? (int) number(words, 1, "tick [n]") : 1;
            for (int i = 0; i < ticks && server.isRunning(); i++) {
                server.tickServer();
                // on a client the clients tick as well: their queued work runs, their screens tick
                for (Client client : clients.values()) client.minecraft.runAsCurrent(client.minecraft::tick);
            }
            return;
        }
        if (words[0].equals("break")) {
            player.gameMode.destroyBlock(blockPos(words, "break <x> <y> <z>"));
            server.tickServer();
            return;
        }
        if (words[0].equals("look")) {
            double dx = number(words, 1, "look <x> <y> <z>") - player.getX();
            double dy = number(words, 2, "look <x> <y> <z>") - player.getEyeY();
            double dz = number(words, 3, "look <x> <y> <z>") - player.getZ();
            player.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
            player.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
            return;
        }
        if (words[0].equals("walk")) {
            double blocks = number(words, 1, "walk <blocks>");
            double yaw = Math.toRadians(player.getYRot());
            for (double walked = 0; walked < blocks && server.isRunning(); walked += WALKING_SPEED) {
                double step = Math.min(WALKING_SPEED, blocks - walked);
                player.setPos(player.getX() - Math.sin(yaw) * step, player.getY(), player.getZ() + Math.cos(yaw) * step);
                server.tickServer();
            }
            return;
        }
        if (words[0].equals("click") || words[0].equals("close") || words[0].equals("type")) {
            net.minecraft.client.gui.screens.Screen screen = dist.isClient() ? Minecraft.getInstance().screen : null;
            if (screen == null) throw new Mistyped("No screen is open");
            if (words[0].equals("type")) {
                if (words.length < 2) throw new Mistyped("Usage: type <text>");
                line.trim().substring(5).chars().forEach(c -> screen.charTyped((char) c, 0));
            } else if (words[0].equals("close")) {
                // as the Escape key does
                screen.keyPressed(com.mojang.blaze3d.platform.InputConstants.KEY_ESCAPE, 0, 0);
            } else {
                Target target;
                if (words.length > 2) {
                    // a point of the screen: the host's plain mouse click there
                    target = new Target("", number(words, 1, "click <x> <y>"), number(words, 2, "click <x> <y>"));
                } else {
                    List<Target> targets = screenTargets(screen);
                    int n = (int) number(words, 1, "click <n> or click <x> <y>");
                    if (n < 1 || n > targets.size()) throw new Mistyped("No widget " + n + " on the screen (1 to " + targets.size() + ")");
                    target = targets.get(n - 1);
                }
                // the mouse moves there (a frame is drawn with it there), then its left button is pressed and released
                mouseX = target.x();
                mouseY = target.y();
                screen.render(new net.minecraft.client.gui.GuiGraphics(Minecraft.getInstance(), new net.minecraft.client.renderer.MultiBufferSource.BufferSource()), (int) mouseX, (int) mouseY, 0);
                screen.mouseClicked(target.x(), target.y(), 0);
                screen.mouseReleased(target.x(), target.y(), 0);
            }
            server.tickServer();
            return;
        }
        if (words[0].equals("interact")) {
            net.minecraft.world.entity.Entity target = words.length > 1 ? player.level().getEntity((int) number(words, 1, "interact [entity id]"))
                    : player.level().getAllEntities().stream().filter(e -> e != player)
                    .min(java.util.Comparator.comparingDouble(e -> e.distanceToSqr(player))).orElse(null);
            if (target == null) {
                LOGGER.info("No entity to interact with");
                return;
            }
            interact(target, InteractionHand.MAIN_HAND);
            server.tickServer();
            return;
        }
        if (words[0].equals("key")) {
            if (words.length < 2) throw new Mistyped("Usage: key <binding>");
            net.minecraft.client.KeyMapping mapping = dist.isClient() ? net.minecraft.client.KeyMapping.ALL.get(words[1]) : null;
            if (!dist.isClient() || mapping == null) throw new Mistyped("No key binding " + words[1] + " on this " + dist);
            Minecraft client = Minecraft.getInstance();
            // an unbound binding (no key by default) is first bound to a key no binding uses, as the player would in the
            // controls screen, so that the press reaches the named binding and no other
            if (mapping.getKey().getValue() == -1) {
                // from GLFW's F13 on: keys the game binds nothing to
                mapping.setKey(java.util.stream.IntStream.iterate(302, k -> k + 1)
                        .filter(k -> net.minecraft.client.KeyMapping.ALL.values().stream().noneMatch(m -> m.getKey().getValue() == k)).findFirst().getAsInt());
            }
            net.minecraft.client.gui.screens.Screen screen = client.screen;
            // with a screen open the key goes to the screen first, as the game's keyboard handler does
            if (screen != null) screen.keyPressed(mapping.getKey().getValue(), 0, 0);
            NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.Key(mapping.getKey().getValue(), 0, 1, 0));
            // the game's own binding: the inventory key opens the inventory screen
            if (mapping.getName().equals(client.options.keyInventory.getName()) && screen == null && client.player != null)
                client.setScreen(new net.minecraft.client.gui.screens.inventory.InventoryScreen(client.player));
            server.tickServer();
            return;
        }
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = player.getItemInHand(hand);
        if (words.length > 1) {
            BlockPos pos = blockPos(words, "use [<x> <y> <z> [face]]");
            Direction face = words.length > 4 ? Direction.byName(words[4]) : Direction.UP;
            if (face == null) throw new Mistyped("No face " + words[4] + "; one of down, up, north, south, west, east");
            useOn(pos, face, hand);
            server.tickServer();
            return;
        }
        if (stack.isEmpty()) return;
        // on a client the client's player uses its own copy of the item first, as the game's MultiPlayerGameMode.useItem
        // does before it tells the server
        if (dist.isClient() && Minecraft.getInstance().player != null) {
            net.minecraft.client.player.LocalPlayer local = Minecraft.getInstance().player;
            ItemStack held = local.getItemInHand(hand);
            int heldCount = held.getCount();
            ItemStack heldAfter = held.isEmpty() ? held : held.getItem().use(local.level(), local, hand).getObject();
            if (heldAfter != held || heldAfter.getCount() != heldCount) local.setItemInHand(hand, heldAfter.isEmpty() ? ItemStack.EMPTY : heldAfter);
        }
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> result = stack.getItem().use(player.level(), player, hand);
        ItemStack after = result.getObject();
        if (after != stack || after.getCount() != count) player.setItemInHand(hand, after.isEmpty() ? ItemStack.EMPTY : after);
        server.tickServer();
    }

    /** A thing a screen shows that the console can click: its label and the point a click aims at. */
    private record Target(String label, double x, double y) {}

    /**
     * What the client's open screen shows, as the console prints it: its class and title, then each widget and each
     * text it draws outside the widgets, numbered for "click <n>" and with the point (x,y) a click aims at; empty without a screen.
     */
    public String screenView() {
        net.minecraft.client.gui.screens.Screen screen = dist.isClient() ? Minecraft.getInstance().screen : null;
        if (screen == null) return "";
        StringBuilder view = new StringBuilder("Screen " + screen.getClass().getName() + " \"" + screen.getTitle().getString() + "\"\n");
        List<Target> targets = screenTargets(screen);
        for (int i = 0; i < targets.size(); i++) view.append("  ").append(i + 1).append(' ').append('(').append((int) targets.get(i).x())
                .append(',').append((int) targets.get(i).y()).append(") ").append(targets.get(i).label()).append('\n');
        return view.toString();
    }

    /** The screen's visible widgets, then the texts a frame of it draws outside them (a screen may draw its own buttons). */
    private List<Target> screenTargets(net.minecraft.client.gui.screens.Screen screen) {
        Minecraft client = Minecraft.getInstance();
        // a frame first, the mouse where the last click left it: drawing may show or hide widgets
        net.minecraft.client.gui.GuiGraphics frame = new net.minecraft.client.gui.GuiGraphics(client, new net.minecraft.client.renderer.MultiBufferSource.BufferSource());
        screen.render(frame, (int) mouseX, (int) mouseY, 0);
        List<Target> targets = new ArrayList<>();
        List<net.minecraft.client.gui.components.AbstractWidget> widgets = new ArrayList<>();
        for (net.minecraft.client.gui.components.events.GuiEventListener child : screen.children()) {
            if (!(child instanceof net.minecraft.client.gui.components.AbstractWidget widget) || !widget.visible) continue;
            widgets.add(widget);
            Class<?> kind = widget.getClass().isAnonymousClass() ? widget.getClass().getSuperclass() : widget.getClass();
            targets.add(new Target(kind.getSimpleName() + " \"" + widget.getMessage().getString() + "\"" + (widget.active ? "" : " (inactive)"),
                    widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0));
        }
        for (net.minecraft.client.gui.GuiGraphics.Text text : frame.texts) {
            if (text.text().isBlank() || widgets.stream().anyMatch(w -> text.x() >= w.getX() && text.x() < w.getX() + w.getWidth()
                    && text.y() >= w.getY() && text.y() < w.getY() + w.getHeight())) continue;
            targets.add(new Target("\"" + text.text() + "\"", text.x() + client.font.width(text.text()) / 2.0, text.y() + client.font.lineHeight / 2.0));
        }
        return targets;
    }

    /** A player action typed wrong at the console: the console answers with the message alone. */
    private static final class Mistyped extends IllegalArgumentException {
        Mistyped(String message) {
            super(message);
        }
    }

    /** The number at words[i] of a console action; a missing or mistyped one answers with the action's usage. */
    private static double number(String[] words, int i, String usage) {
        try {
            return Double.parseDouble(words[i]);
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            throw new Mistyped("Usage: " + usage);
        }
    }

    private static BlockPos blockPos(String[] words, String usage) {
        return BlockPos.containing(number(words, 1, usage), number(words, 2, usage), number(words, 3, usage));
    }

    /**
     * Runs game tests as the game test server does: each gets a helper on the overworld, and the server
     * ticks until the test succeeds or fails, or its time runs out. Prints each test's result and then
     * "N passed, N failed"; returns the number of required tests that failed. Without tests it fails, as the game's
     * test server refuses to start without them.
     */
    @SuppressWarnings("unchecked")
    public int runGameTests(Collection<TestFunction> tests, PrintStream out) {
        if (tests.isEmpty()) {
            out.println("No test batches were given!");
            return 1;
        }
        int passed = 0, failed = 0, failedRequired = 0;
        for (TestFunction test : tests) {
            GameTestHelper helper = new GameTestHelper(server.overworld());
            String error;
            try {
                ((Consumer<GameTestHelper>) test.function()).accept(helper);
                for (int tick = 0; !helper.isDone() && tick < test.maxTicks(); tick++) server.tickServer();
                error = helper.isDone() ? helper.getError() : "Didn't succeed or fail within " + test.maxTicks() + " ticks";
            } catch (RuntimeException e) {
                error = helper.getError() != null ? helper.getError() : e.toString();
            }
            if (error == null) {
                passed++;
                out.println(test.testName() + " passed");
            } else {
                failed++;
                if (test.required()) failedRequired++;
                out.println(test.testName() + " failed" + (test.required() ? "" : " (optional)") + ": " + error);
            }
        }
        out.println(passed + " passed, " + failed + " failed");
        return failedRequired;
    }

    /** The @Mod and @EventBusSubscriber classes on the classpath, found as the loader finds them: by the annotation in the class files. */
    private List<Class<?>> scan(List<Class<?>> subscribers) throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> modClasses = new ArrayList<>();
        classpathRoots.addAll(classpathRoots(loader));
        for (Path root : classpathRoots) {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                        String className = root.relativize(file).toString().replace(File.separatorChar, '.');
                        inspect(loader, className.substring(0, className.length() - 6), Files.readAllBytes(file), modClasses, subscribers);
                    }
                }
            } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    if (jar.getEntry("META-INF/neoforge.mods.toml") == null) continue;
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.getName().endsWith(".class") || entry.getName().startsWith("META-INF")) continue;
                        try (InputStream s = jar.getInputStream(entry)) {
                            String className = entry.getName().replace('/', '.');
                            inspect(loader, className.substring(0, className.length() - 6), s.readAllBytes(), modClasses, subscribers);
                        }
                    }
                }
            }
        }
        return modClasses;
    }

    private static void inspect(ClassLoader loader, String className, byte[] bytes, List<Class<?>> modClasses, List<Class<?>> subscribers) {
        boolean mod = contains(bytes, MOD_DESCRIPTOR);
        boolean subscriber = contains(bytes, SUBSCRIBER_DESCRIPTOR);
        if (!mod && !subscriber) return;
        try {
            Class<?> c = Class.forName(className, false, loader);
            if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
            if (c.isAnnotationPresent(EventBusSubscriber.class)) subscribers.add(c);
        } catch (ClassNotFoundException | LinkageError e) {
            LOGGER.debug("Cannot inspect {}: {}", className, e.toString());
        }
    }

    private static boolean contains(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (haystack[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    private static Set<Path> classpathRoots(ClassLoader loader) throws IOException {
        Set<Path> roots = new LinkedHashSet<>();
        for (ClassLoader l = loader; l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader u) {
                for (URL url : u.getURLs()) addRoot(roots, url);
            }
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) addRoot(roots, Paths.get(entry));
        }
        return roots;
    }

    private static void addRoot(Set<Path> roots, URL url) {
        if (!"file".equals(url.getProtocol())) return;
        try {
            addRoot(roots, Paths.get(url.toURI()));
        } catch (Exception ignored) {
        }
    }

    /** Adds a classpath entry; a jar's manifest Class-Path (as a test runner's launcher jar has) is followed. */
    private static void addRoot(Set<Path> roots, Path path) {
        path = path.toAbsolutePath().normalize();
        if (!roots.add(path) || !Files.isRegularFile(path) || !path.toString().endsWith(".jar")) return;
        try (JarFile jar = new JarFile(path.toFile())) {
            Manifest manifest = jar.getManifest();
            String cp = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (cp == null) return;
            for (String entry : cp.trim().split("\\s+")) {
                try {
                    addRoot(roots, path.getParent().toUri().resolve(entry).toURL());
                } catch (Exception ignored) {
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** The player right-clicks the entity with the item in the hand, as the game's client and server handle it. */
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.Entity target, InteractionHand hand) {
        // on a client the click reaches the client's copy of the entity too, as the game's MultiPlayerGameMode.interactAt does
        net.minecraft.world.entity.Entity copy = dist.isClient() && Minecraft.getInstance().level != null ? Minecraft.getInstance().level.getEntity(target.getId()) : null;
        if (copy != null) copy.interactAt(Minecraft.getInstance().player, net.minecraft.world.phys.Vec3.ZERO, hand);
        net.minecraft.world.InteractionResult result = target.interactAt(player, net.minecraft.world.phys.Vec3.ZERO, hand);
        return result.consumesAction() ? result : player.interactOn(target, hand);
    }

    /** The player right-clicks the face of the block with the item in the hand, as the game's server handles it. */
    public net.minecraft.world.InteractionResult useOn(BlockPos pos, Direction face, InteractionHand hand) {
        net.minecraft.world.phys.BlockHitResult hit = new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.atCenterOf(pos), face, pos, false);
        return player.gameMode.useItemOn(player, player.level(), player.getItemInHand(hand), hand, hit);
    }
}
