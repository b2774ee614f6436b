/*
 * Client mixin on two packet handlers that keeps server-driven chest menus on custom screens,
 * reusing the open screen where it can. For a container-open packet, the title is parsed by each
 * view reader in a fixed order: casino, market, shared roulette, content experience, hub, shop,
 * list, panel, then the addon families. The first match either passes the new view to the matching
 * screen already showing that container and swaps its title, or builds a new menu, makes it the
 * player's active menu and opens the custom screen; both paths cancel vanilla screen creation. For
 * a container-close packet, the local close is skipped while a screen reports a pending transition
 * close. Titles are rewritten through MenuTitleAccess.
 */
package local.pixelmonserverkorean.mixin;

import java.util.Optional;

import local.pixelmonserverkorean.screen.AddonChestScreen;
import local.pixelmonserverkorean.screen.CasinoTableScreen;
import local.pixelmonserverkorean.screen.CasinoView;
import local.pixelmonserverkorean.screen.ContentExperienceScreen;
import local.pixelmonserverkorean.screen.ContentExperienceView;
import local.pixelmonserverkorean.screen.GoChestMenu;
import local.pixelmonserverkorean.screen.GoListScreen;
import local.pixelmonserverkorean.screen.GoPanelScreen;
import local.pixelmonserverkorean.screen.GoStorageMenu;
import local.pixelmonserverkorean.screen.GoStorageScreen;
import local.pixelmonserverkorean.screen.HubView;
import local.pixelmonserverkorean.screen.ListView;
import local.pixelmonserverkorean.screen.MarketScreen;
import local.pixelmonserverkorean.screen.MarketView;
import local.pixelmonserverkorean.screen.PanelView;
import local.pixelmonserverkorean.screen.ServerHubScreen;
import local.pixelmonserverkorean.screen.ServerShopScreen;
import local.pixelmonserverkorean.screen.SharedRouletteScreen;
import local.pixelmonserverkorean.screen.SharedRouletteView;
import local.pixelmonserverkorean.screen.ShopView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class MenuRefreshMixin {
    /**
     * Injected just before the player's local close. Cancelling here leaves the current screen and
     * menu in place, so a screen that is changing views is not torn down by the server's close.
     */
    @Inject(
            method = "handleContainerClose",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/player/LocalPlayer;clientSideCloseContainer()V"),
            cancellable = true)
    private void pixelmonServerKorean$addonRefreshClose(ClientboundContainerClosePacket packet, CallbackInfo info) {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a local player there is no screen to keep open, so the vanilla close goes ahead.
        if (minecraft.player == null) return;

        // This check does not compare container ids, so a pending experience transition swallows a
        // close for any container.
        if (minecraft.screen instanceof ContentExperienceScreen screen && screen.consumeAddonTransitionClose()) {
            info.cancel();
            return;
        }
        // Only an addon screen showing this same container id is considered; a close for a
        // different id falls through to the normal close.
        if (minecraft.screen instanceof AddonChestScreen screen
                && screen.getMenu().containerId == packet.getContainerId()) {
            // Because of && short-circuiting, each consume call runs only for the screen's own
            // family, so a wonder-trade screen never uses up a trainer-quest entry, and the
            // reverse also holds.
            boolean suppressed = screen.family() == AddonChestScreen.Family.WONDER_TRADE
                    && AddonChestScreen.consumeWonderTradeSelectionClose(packet.getContainerId());
            // The |= keeps a true result from the wonder-trade check.
            suppressed |= screen.family() == AddonChestScreen.Family.TRAINER_QUESTS
                    && AddonChestScreen.consumeTrainerQuestTransitionClose(packet.getContainerId());
            if (suppressed) info.cancel();
        }
    }


    /**
     * Injected right before vanilla builds the screen for the opened menu. Each info.cancel()
     * below skips that call and the rest of the handler, so the custom screen replaces the vanilla
     * one.
     */
    @Inject(
            method = "handleOpenScreen",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screens/MenuScreens;create(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/client/Minecraft;ILnet/minecraft/network/chat/Component;)V"),
            cancellable = true)
    private void pixelmonServerKorean$refresh(ClientboundOpenScreenPacket packet, CallbackInfo info) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) return;

        // The title is parsed before the menu type is checked. A null view means the title is not
        // a casino title, and the packet moves on to the next reader.
        CasinoView casino = CasinoView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && casino != null) {
            // The screen is reused only when the same screen type is showing, its menu is still
            // the player's active menu, and the container ids match. For example, if the server
            // reopens id 5 while a casino screen for id 5 is showing, the new view and title are
            // applied in place. If the packet carries id 6, a new screen is opened instead.
            if (minecraft.screen instanceof CasinoTableScreen screen
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(casino);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                // 54 slots, 9 columns by 6 rows, matching GENERIC_9x6. The local container starts
                // empty.
                ChestMenu menu = new ChestMenu(MenuType.GENERIC_9x6, packet.getContainerId(),
                        minecraft.player.getInventory(), new SimpleContainer(54), 6);
                // The menu is assigned before setScreen, as vanilla screen creation does, so later
                // slot updates addressed to this container id reach this menu.
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new CasinoTableScreen(menu, minecraft.player.getInventory(), packet.getTitle(), casino));
            }
            info.cancel();
            return;
        }

        // Same reuse-or-create pattern as the casino branch.
        MarketView market = MarketView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && market != null) {
            if (minecraft.screen instanceof MarketScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(market);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                ChestMenu menu = new ChestMenu(MenuType.GENERIC_9x6, packet.getContainerId(),
                        minecraft.player.getInventory(), new SimpleContainer(54), 6);
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new MarketScreen(menu, minecraft.player.getInventory(), packet.getTitle(), market));
            }
            info.cancel();
            return;
        }

        SharedRouletteView sharedRoulette = SharedRouletteView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && sharedRoulette != null) {
            if (minecraft.screen instanceof SharedRouletteScreen screen
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(sharedRoulette);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                ChestMenu menu = new ChestMenu(MenuType.GENERIC_9x6, packet.getContainerId(),
                        minecraft.player.getInventory(), new SimpleContainer(54), 6);
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new SharedRouletteScreen(menu, minecraft.player.getInventory(),
                        packet.getTitle(), sharedRoulette));
            }
            info.cancel();
            return;
        }

        // From here on, new screens get a GoChestMenu built only from the id and the player's
        // inventory, not a ChestMenu with its own container.
        ContentExperienceView experience = ContentExperienceView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && experience != null) {
            if (minecraft.screen instanceof ContentExperienceScreen screen
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(experience);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new ContentExperienceScreen(menu, minecraft.player.getInventory(),
                        packet.getTitle(), experience));
            }
            info.cancel();
            return;
        }

        // The list is read here but tested after the hub and shop branches. A title that several
        // readers accept therefore opens the hub or shop screen, not the list screen.
        ListView list = ListView.read(packet.getTitle());
        HubView hub = HubView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && hub != null) {
            if (minecraft.screen instanceof ServerHubScreen screen
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(hub);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new ServerHubScreen(menu, minecraft.player.getInventory(), packet.getTitle(), hub));
            }
            info.cancel();
            return;
        }

        ShopView shop = ShopView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && shop != null) {
            if (minecraft.screen instanceof ServerShopScreen screen
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(shop);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new ServerShopScreen(menu, minecraft.player.getInventory(), packet.getTitle(), shop));
            }
            info.cancel();
            return;
        }

        if (packet.getType() == MenuType.GENERIC_9x6 && list != null) {
            if (minecraft.screen instanceof GoListScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(list);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new GoListScreen(menu, minecraft.player.getInventory(), packet.getTitle(), list));
            }
            info.cancel();
            return;
        }
        PanelView panel = PanelView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && panel != null) {
            // A plain panel gets a storage screen. If one is already showing for this container,
            // nothing is applied (no accept and no retitle), but the packet is still cancelled
            // below.
            if (panel.panel().equals("plain")) {
                if (!(minecraft.screen instanceof GoStorageScreen screen)
                        || minecraft.player.containerMenu != screen.getMenu()
                        || screen.getMenu().containerId != packet.getContainerId()) {
                    GoStorageMenu menu = new GoStorageMenu(packet.getContainerId(), minecraft.player.getInventory());
                    minecraft.player.containerMenu = menu;
                    minecraft.setScreen(new GoStorageScreen(menu, minecraft.player.getInventory(), packet.getTitle(), panel));
                }
            } else if (minecraft.screen instanceof GoPanelScreen screen
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(panel);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else {
                // Captures the outgoing panel screen, even one for a different container, so the
                // new screen can inherit from it. It is null when some other screen is showing.
                GoPanelScreen previous = minecraft.screen instanceof GoPanelScreen current ? current : null;
                GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                GoPanelScreen panelScreen = new GoPanelScreen(menu, minecraft.player.getInventory(), packet.getTitle(), panel);
                panelScreen.inherit(previous);
                minecraft.setScreen(panelScreen);
            }
            info.cancel();
            return;
        }

        // Detection uses both the title and the menu type, so addon screens are not limited to 9x6
        // chests.
        AddonChestScreen.Family addon = AddonChestScreen.detect(packet.getTitle(), packet.getType());
        if (addon != null) {
            int rows = AddonChestScreen.rows(packet.getType());
            // Runs on every trainer-quest open, before the late-open check and before any screen
            // is reused or created.
            if (addon == AddonChestScreen.Family.TRAINER_QUESTS) AddonChestScreen.clearTrainerQuestTransition();

            // When no screen is open and the helper flags this wonder-trade open as late, the
            // client sends a close for that id without showing anything. This keeps the server
            // from holding a menu open that the client never displays.
            if (minecraft.screen == null
                    && AddonChestScreen.suppressLateWonderTradeOpen(addon, packet.getContainerId())) {
                minecraft.player.connection.send(new ServerboundContainerClosePacket(packet.getContainerId()));
                info.cancel();
                return;
            }

            // Only wonder-trade screens refresh in place, and only when the family, active menu,
            // container id and menu type all match. Every other addon open builds a new screen.
            if (addon == AddonChestScreen.Family.WONDER_TRADE
                    && minecraft.screen instanceof AddonChestScreen screen
                    && screen.family() == addon
                    && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()
                    && screen.getMenu().getType() == packet.getType()) {
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
                screen.acceptServerRefresh();
                info.cancel();
                return;
            }

            // The container has rows * 9 slots; for example, 3 rows give 27 slots.
            ChestMenu menu = new ChestMenu(packet.getType(), packet.getContainerId(),
                    minecraft.player.getInventory(), new SimpleContainer(rows * 9), rows);
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new AddonChestScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), addon, rows));
            info.cancel();
            return;
        }

        // Fallback for all other opens. It acts only when a chest-menu screen is showing;
        // otherwise vanilla opens the screen as usual.
        if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)
                || !(screen.getMenu() instanceof ChestMenu menu)) return;
        // True only when the packet reopens the same 9x6 container that the player already has
        // active.
        boolean refresh = packet.getType() == MenuType.GENERIC_9x6
                && menu.getType() == packet.getType()
                && minecraft.player.containerMenu == menu
                && menu.containerId == packet.getContainerId();
        if (!refresh) return;
        // Only retitle the open chest in place when the new title uses the server's custom font.
        Boolean localized = packet.getTitle()
                .visit((style, text) -> style.getFont().getNamespace().equals("pixelmon_server")
                        ? Optional.of(true) : Optional.empty(), Style.EMPTY)
                .orElse(false);
        // visit stops at the first text part whose style font is in the pixelmon_server namespace.
        // If there is none, the result is false and vanilla replaces the screen as normal.
        if (!localized) return;

        ((MenuTitleAccess) screen).pixelmonServerKorean$setTitle(packet.getTitle());
        // The current screen and its slots stay; only the title changes.
        info.cancel();
    }
}
