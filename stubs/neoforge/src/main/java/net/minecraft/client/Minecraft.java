// Stand-in for Minecraft's client: the window, settings, current screen, player, connection, loaded
// world and item tints.
// Screens are constructed, initialised and handed input here; nothing is drawn.
// connectToLocalServer links this client to a server in the same process.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class Minecraft implements java.util.concurrent.Executor {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final net.minecraft.client.particle.ParticleEngine particleEngine = new net.minecraft.client.particle.ParticleEngine();
    public final net.minecraft.client.renderer.GameRenderer gameRenderer = new net.minecraft.client.renderer.GameRenderer();
    private final net.minecraft.client.color.item.ItemColors itemColors = new net.minecraft.client.color.item.ItemColors();
    public final File gameDirectory;
    /**
     * The size and scale are fixed here, whereas the game's window reports the real window's size
     * and the chosen GUI scale.
     */
    private final Window window = new Window(1920, 1080, 2.0);
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final RenderTarget mainRenderTarget = new RenderTarget(1920, 1080);
    private final TextureManager textureManager = new TextureManager();
    private final net.minecraft.client.sounds.SoundManager soundManager = new net.minecraft.client.sounds.SoundManager();
    private final net.minecraft.client.gui.components.toasts.ToastComponent toasts = new net.minecraft.client.gui.components.toasts.ToastComponent();
    private final net.minecraft.client.tutorial.Tutorial tutorial = new net.minecraft.client.tutorial.Tutorial(toasts);
    private final PackRepository resourcePackRepository = new PackRepository();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread thread = Thread.currentThread();
    private ResourceManager resourceManager = ResourceManager.EMPTY;
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Entity cameraEntity; // public as the mod's access transformer makes it
    private net.minecraft.client.multiplayer.ServerData currentServer;
    private ClientPacketListener connection;
    private ServerPlayer serverPlayer;

    // The renderers: models, items, blocks and entities (the stand-in draws nothing).
    private final net.minecraft.client.resources.model.ModelManager modelManager = new net.minecraft.client.resources.model.ModelManager();
    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer(modelManager);
    private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderer = new net.minecraft.client.renderer.block.BlockRenderDispatcher();
    private final net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher blockEntityRenderDispatcher = new net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher();
    private final net.minecraft.client.model.geom.EntityModelSet entityModels = new net.minecraft.client.model.geom.EntityModelSet();
    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher =
            new net.minecraft.client.renderer.entity.EntityRenderDispatcher(new net.minecraft.client.renderer.ItemInHandRenderer(this));
    private final net.minecraft.client.renderer.RenderBuffers renderBuffers = new net.minecraft.client.renderer.RenderBuffers();
    private final net.minecraft.util.profiling.ProfilerFiller profiler = new net.minecraft.util.profiling.ProfilerFiller();
    public final net.minecraft.client.renderer.LevelRenderer levelRenderer = new net.minecraft.client.renderer.LevelRenderer(this);

    public net.minecraft.client.resources.model.ModelManager getModelManager() { return modelManager; }

    public net.minecraft.client.renderer.entity.ItemRenderer getItemRenderer() { return itemRenderer; }

    public net.minecraft.client.renderer.block.BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }

    public net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    public net.minecraft.client.model.geom.EntityModelSet getEntityModels() { return entityModels; }

    public net.minecraft.client.renderer.entity.EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public net.minecraft.client.renderer.RenderBuffers renderBuffers() { return renderBuffers; }

    public net.minecraft.util.profiling.ProfilerFiller getProfiler() { return profiler; }

    /**
     * The account is an offline one named from the minecraft.user property, or Player if it is
     * unset; the game takes its user from the launch configuration.
     */
    private User user = User.offline(System.getProperty("minecraft.user", "Player"));

    public User getUser() { return user; }

    private boolean windowActive = true;

    public void setWindowActive(boolean active) { windowActive = active; }

    public boolean isWindowActive() { return windowActive; }

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    /** A client of the given account (the launcher's --username). */
    public Minecraft(File gameDirectory, User user) {
        this(gameDirectory);
        this.user = user;
    }

    /**
     * The stand-in runs a second player's client in the same process: the switch from one client to another (by default
     * only the instance; the launcher also swaps the mods' client state). Final, so it is never swapped itself.
     */
    public static final java.util.concurrent.atomic.AtomicReference<java.util.function.BiConsumer<Minecraft, Minecraft>> SWITCHER =
            new java.util.concurrent.atomic.AtomicReference<>((from, to) -> instance = to);

    /** Runs the work as this client (its packets, its player's actions), then makes the client that was current so again. */
    public void runAsCurrent(Runnable work) {
        Minecraft from = instance;
        if (from == this || from == null) {
            work.run();
            return;
        }
        SWITCHER.get().accept(from, this);
        try {
            work.run();
        } finally {
            SWITCHER.get().accept(this, from);
        }
    }

    public static Minecraft getInstance() {
        // On the first call this builds a client, with the game directory from the fml.gameDir
        // property or else the working directory; the game's getInstance only returns the client
        // made at startup and never constructs one.
        if (instance == null) new Minecraft(new File(System.getProperty("fml.gameDir", ".")));
        return instance;
    }

    public Window getWindow() { return window; }

    private final java.util.Map<net.minecraft.resources.ResourceLocation, java.util.Map<net.minecraft.resources.ResourceLocation,
            net.minecraft.client.renderer.texture.TextureAtlasSprite>> atlases = new java.util.concurrent.ConcurrentHashMap<>();

    /** The atlas's sprites by name; the stand-in reads no textures, so each name gets a sprite of its own, kept. */
    public java.util.function.Function<net.minecraft.resources.ResourceLocation, net.minecraft.client.renderer.texture.TextureAtlasSprite> getTextureAtlas(
            net.minecraft.resources.ResourceLocation location) {
        java.util.Map<net.minecraft.resources.ResourceLocation, net.minecraft.client.renderer.texture.TextureAtlasSprite> sprites =
                atlases.computeIfAbsent(location, key -> new java.util.concurrent.ConcurrentHashMap<>());
        return name -> sprites.computeIfAbsent(name, key -> new net.minecraft.client.renderer.texture.TextureAtlasSprite(location, key));
    }

    public net.minecraft.client.color.item.ItemColors getItemColors() { return itemColors; }

    public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }

    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }

    public TextureManager getTextureManager() { return textureManager; }

    public net.minecraft.client.sounds.SoundManager getSoundManager() { return soundManager; }

    public net.minecraft.client.gui.components.toasts.ToastComponent getToasts() { return toasts; }

    public net.minecraft.client.tutorial.Tutorial getTutorial() { return tutorial; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public PackRepository getResourcePackRepository() { return resourcePackRepository; }

    public ClientPacketListener getConnection() { return connection; }

    public Entity getCameraEntity() { return cameraEntity; }

    // The multiplayer server joined; null in single player (the in-process server).
    public net.minecraft.client.multiplayer.ServerData getCurrentServer() { return currentServer; }

    /** A single-player game stops while a pausing screen is open. */
    public boolean isPaused() { return screen != null && screen.isPauseScreen() && serverPlayer != null; }

    /** The stand-in client runs with fancy graphics. */
    public static boolean useFancyGraphics() { return true; }

    public void setCameraEntity(Entity entity) { cameraEntity = entity; }

    /** Whether this client runs the server it is connected to (the in-process integrated server). */
    public boolean hasSingleplayerServer() { return serverPlayer != null; }

    public boolean isSameThread() { return Thread.currentThread() == thread; }

    /** Runs the task now on the client thread, after those waiting (packets are handled in the order sent); from another thread it waits for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (!isSameThread()) tasks.add(task);
        else {
            runAllTasks();
            task.run();
        }
    }

    public void runAllTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /**
     * Passing null here only closes the open screen; the game opens the title screen instead when
     * no level is loaded, or the death screen when the player has died.
     */
    public void setScreen(Screen next) {
        // NeoForge: the mods may open another screen instead, or cancel the opening
        if (next != null) {
            net.neoforged.neoforge.client.event.ScreenEvent.Opening opening = NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ScreenEvent.Opening(screen, next));
            if (opening.isCanceled()) return;
            next = opening.getNewScreen();
        }
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) {
            next.added();
            next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Draws one frame: the level's entities, the HUD (unless hidden), then the open screen over it. Returns what was drawn. */
    public GuiGraphics render(int mouseX, int mouseY, float partialTick) {
        GuiGraphics graphics = new GuiGraphics(this, new MultiBufferSource.BufferSource());
        levelRenderer.renderLevel(partialTick, renderBuffers.bufferSource());
        if (player != null && !options.hideGui) renderHud(graphics, partialTick);
        if (screen != null) screen.render(graphics, mouseX, mouseY, partialTick);
        return graphics;
    }

    private void renderHud(GuiGraphics graphics, float partialTick) {
        RenderGuiEvent.Pre pre = new RenderGuiEvent.Pre(graphics, partialTick);
        NeoForge.EVENT_BUS.post(pre);
        if (pre.isCanceled()) return;
        // The vanilla HUD layers, each announced before and after it is drawn (a cancelled Pre skips it).
        for (var layer : java.util.List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.BOSS_OVERLAY, VanillaGuiLayers.TAB_LIST)) {
            RenderGuiLayerEvent.Pre layerPre = new RenderGuiLayerEvent.Pre(graphics, layer);
            NeoForge.EVENT_BUS.post(layerPre);
            if (layerPre.isCanceled()) continue;
            if (layer.equals(VanillaGuiLayers.BOSS_OVERLAY)) gui.getBossOverlay().render(graphics, font);
            else if (layer.equals(VanillaGuiLayers.TAB_LIST) && options.keyPlayerList.isDown())
                graphics.drawCenteredString(font, player.getName(), window.getGuiScaledWidth() / 2, 10, 0xFFFFFFFF);
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, layer));
        }
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, partialTick));
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        runAllTasks();
        if (screen != null) screen.tick();
        if (cameraEntity != null) gameRenderer.getMainCamera().setup(cameraEntity, gameRenderer.getMainCamera().getFluidInCamera());
        if (!isPaused()) particleEngine.tick();
        tutorial.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void addReloadListener(PreparableReloadListener listener) { reloadListeners.add(listener); }

    /** Rescans the pack sources, rebuilds the resource manager from the selected packs and runs the reload listeners. */
    public CompletableFuture<Void> reloadResourcePacks() {
        // The whole reload runs on the calling thread, and the result is an already finished
        // future, or a failed one that carries the RuntimeException; the game reloads in the
        // background and completes the future later.
        try {
            resourcePackRepository.reload();
            List<PackResources> packs = new ArrayList<>();
            for (Pack pack : resourcePackRepository.getSelectedPacks()) if (pack.open() != null) packs.add(pack.open());
            if (resourceManager instanceof MultiPackResourceManager old) old.close();
            resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs);
            for (PreparableReloadListener listener : reloadListeners) listener.reload(resourceManager);
            return CompletableFuture.completedFuture(null);
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /** Links this client to its integrated server in-process: a connection pair, and the server's player as ours. */
    public void connectToLocalServer(ServerPlayer joined) {
        Connection[] pair = Connection.memoryPair();
        new ServerGamePacketListenerImpl(joined.server, pair[0], joined);
        connection = new ClientPacketListener(this, pair[1]);
        level = new ClientLevel(Level.OVERWORLD, joined.server.registryAccess());
        player = new LocalPlayer(this, level, connection, joined.getGameProfile());
        cameraEntity = player;
        gameMode = new MultiPlayerGameMode(connection);
        serverPlayer = joined;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player, pair[1]));
    }
    private final net.minecraft.client.resources.language.LanguageManager languageManager = new net.minecraft.client.resources.language.LanguageManager();

    private com.mojang.authlib.minecraft.BanDetails multiplayerBan;

    /** The account's multiplayer ban, or null. */
    public com.mojang.authlib.minecraft.BanDetails multiplayerBan() {
        return multiplayerBan;
    }

    public void setMultiplayerBan(com.mojang.authlib.minecraft.BanDetails ban) {
        this.multiplayerBan = ban;
    }

    /**
     * Only the ban decides the answer here; the game also checks its launch settings, the
     * account's permission to join servers and whether the player's name is banned.
     */
    public boolean allowsMultiplayer() {
        return multiplayerBan == null;
    }

    public net.minecraft.client.resources.language.LanguageManager getLanguageManager() {
        return languageManager;
    }
}
