package com.pixelmonmod.pixelmon.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.api.toast.ExpandingTutorialToast;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.gui.CameraOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ChatOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.megaitem.MegaItemScreen;
import com.pixelmonmod.pixelmon.client.keybindings.SendPokemonKey;
import com.pixelmonmod.pixelmon.client.keybindings.SummaryKey;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import com.pixelmonmod.pixelmon.client.render.DenBeamRenderEvents;
import com.pixelmonmod.pixelmon.client.render.item.bewlr.PokeBallBEWLR;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.AnimationEntityRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.DenRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.NPCRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.PixelmonRenderer;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import net.neoforged.neoforge.common.NeoForge;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/**
 * The client side's shared state and services.
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientProxy {
    private static final String CATEGORY = "key.categories.pixelmon";

    // The camera's keys, read while its overlay is on.
    public static final KeyMapping cameraZoomIn = new KeyMapping("key.camera.zoomin", InputConstants.KEY_UP, CATEGORY);
    public static final KeyMapping cameraZoomOut = new KeyMapping("key.camera.zoomout", InputConstants.KEY_DOWN, CATEGORY);
    public static final KeyMapping cameraTiltLeft = new KeyMapping("key.camera.tiltleft", InputConstants.KEY_LEFT, CATEGORY);
    public static final KeyMapping cameraTiltRight = new KeyMapping("key.camera.tiltright", InputConstants.KEY_RIGHT, CATEGORY);
    public static final KeyMapping cameraPhoto = new KeyMapping("key.camera.photo", InputConstants.KEY_SPACE, CATEGORY);
    public static final KeyMapping cameraChangeFilter = new KeyMapping("key.camera.filter", InputConstants.KEY_F, CATEGORY);
    // Focuses the search box of the PC and the Pokédex.
    public static final KeyMapping pcSearchKeyBind = new KeyMapping("key.pcsearch", InputConstants.KEY_F, CATEGORY);
    public static final SendPokemonKey SEND_POKEMON_KEY = new SendPokemonKey();
    // Switch the extended inventory to its tab; unbound until the player binds them.
    public static final KeyMapping POKEDEX_KEY = new KeyMapping("key.pokedex", -1, CATEGORY);
    public static final KeyMapping RESEARCH_KEY = new KeyMapping("key.research", -1, CATEGORY);
    public static final KeyMapping DAY_CARE_KEY = new KeyMapping("key.daycare", -1, CATEGORY);
    // Opens the summary of the selected party Pokémon.
    public static final SummaryKey SUMMARY_KEY = new SummaryKey();

    // The battle this client shows; battleEnded is true while there is none.
    public static ClientBattleManager battleManager = new ClientBattleManager();
    // The battle or evolution camera while one is in the level.
    public static CameraEntity camera;

    private static final RichPresence richPresence = new RichPresence();

    /**
     * The mod's key bindings join the game's controls.
     */
    /**
     * The renderers of the mod's entities that are drawn with models: dens, Pokémon, attack
     * animation entities and NPCs; and those of the block entities (TileEntityRegistration.bindRenderers).
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EntityRegistration.DEN.get(), DenRenderer::new);
        event.registerEntityRenderer(EntityRegistration.PIXELMON.get(), PixelmonRenderer::new);
        event.registerEntityRenderer(EntityRegistration.ANIMATION.get(), AnimationEntityRenderer::new);
        event.registerEntityRenderer(EntityRegistration.NPC_2.get(), NPCRenderer::new);
        TileEntityRegistration.bindRenderers(event);
    }

    /**
     * The client's game-bus listeners held by instances: the battle manager (ticks the battle and its
     * animations) and the den beams drawn with the level; and the camera overlay's handlers (its keys,
     * zoom, tilt, hidden hand, closing on death); the HUD hidden under the camera and edited-player screens.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        NeoForge.EVENT_BUS.register(battleManager);
        NeoForge.EVENT_BUS.register(new DenBeamRenderEvents());
        NeoForge.EVENT_BUS.register(CameraOverlayScreen.class);
        NeoForge.EVENT_BUS.register(new ChatOverlayScreen(Minecraft.getInstance()));
    }

    /**
     * The Poké Ball item is drawn by its own renderer: the 3D ball in the world and in hand, its sprite
     * in slots.
     */
    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            private PokeBallBEWLR renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) renderer = new PokeBallBEWLR();
                return renderer;
            }
        }, ItemRegistration.POKE_BALL.get());
    }

    /** The baked item models the mod draws its own way (the Poké Ball's, the shrine orbs', ...) are swapped in. */
    @SubscribeEvent
    public static void modifyBakingResult(ModelEvent.ModifyBakingResult event) {
        ItemRegistration.bakeModels(event);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        for (KeyMapping mapping : List.of(cameraZoomIn, cameraZoomOut, cameraTiltLeft, cameraTiltRight, cameraPhoto, cameraChangeFilter, pcSearchKeyBind, SEND_POKEMON_KEY, POKEDEX_KEY, RESEARCH_KEY, DAY_CARE_KEY, SUMMARY_KEY)) {
            event.register(mapping);
        }
    }

    @SubscribeEvent
    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        event.register(ContainerRegistration.DAY_CARE.get(), DayCareScreen::new);
    }

    public static RichPresence getRichPresence() {
        return richPresence;
    }

    /**
     * The send-out tutorial toast once the client listener has shown it, else null.
     */
    public static ExpandingTutorialToast getToast() {
        return ClientListener.toast;
    }

    /**
     * Whether the client's loaded resource packs hold the resource (a texture or model asked for
     * by a form that may not ship its own).
     */
    public static boolean resourceLocationExists(ResourceLocation location) {
        return Minecraft.getInstance().getResourceManager().getResource(location).isPresent();
    }

    /**
     * The screen the server asked this client to open (OpenScreenPacket), with its numbers; null
     * when the client has nothing to show for it (no PC received yet, or a screen this build lacks).
     */
    public static Screen createScreen(Player player, EnumGuiScreen gui, List<Integer> data) {
        if (gui == EnumGuiScreen.PC) {
            PCStorage pc = ClientStorageManager.openPC();
            return pc == null ? null : new PCScreen(pc, pc.getLastBox());
        }
        if (gui == EnumGuiScreen.MegaItem) {
            return new MegaItemScreen(!data.isEmpty() && data.getFirst() == 1);
        }
        if (gui == EnumGuiScreen.VendingMachine) {
            return com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopOpenPacket.createScreen(
                    List.copyOf(com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket.ITEMS), false);
        }
        return null;
    }
}
