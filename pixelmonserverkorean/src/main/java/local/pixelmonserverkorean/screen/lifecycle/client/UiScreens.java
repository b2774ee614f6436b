/*
 * Builds or refreshes the addon's client screens from an open-screen packet whose title may carry
 * an encoded view. show tries the view decoders in a fixed order, and the first one that matches a
 * 9x6 menu decides the screen. When the current screen already has that type and its menu is both
 * the player's container menu and the packet's container id, the view and title are pushed into it
 * in place. Otherwise, unless patching, a new client menu is installed as the player's container
 * menu and a new screen is opened on it. Patch mode never creates screens. Titles no decoder
 * matches go to the addon chest detector and finally to the vanilla screen factory.
 */
package local.pixelmonserverkorean.screen.lifecycle.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import local.pixelmonserverkorean.mixin.MenuTitleAccess;
import local.pixelmonserverkorean.screen.AddonChestScreen;
import local.pixelmonserverkorean.screen.CasinoTableScreen;
import local.pixelmonserverkorean.screen.CasinoView;
import local.pixelmonserverkorean.screen.ContentExperienceScreen;
import local.pixelmonserverkorean.screen.ContentExperienceView;
import local.pixelmonserverkorean.screen.GoChestMenu;
import local.pixelmonserverkorean.screen.GoListScreen;
import local.pixelmonserverkorean.screen.GoPanelScreen;
import local.pixelmonserverkorean.screen.GoScreen;
import local.pixelmonserverkorean.screen.GoStorageMenu;
import local.pixelmonserverkorean.screen.GoStorageScreen;
import local.pixelmonserverkorean.screen.HubView;
import local.pixelmonserverkorean.screen.ListView;
import local.pixelmonserverkorean.screen.MarketScreen;
import local.pixelmonserverkorean.screen.MarketView;
import local.pixelmonserverkorean.screen.PanelView;
import local.pixelmonserverkorean.screen.ServerHubScreen;
import local.pixelmonserverkorean.screen.ServerShopScreen;
import local.pixelmonserverkorean.screen.SharedRouletteClientMenu;
import local.pixelmonserverkorean.screen.SharedRouletteScreen;
import local.pixelmonserverkorean.screen.SharedRouletteView;
import local.pixelmonserverkorean.screen.ShopView;
import local.pixelmonserverkorean.screen.TabbedScreen;
import local.pixelmonserverkorean.screen.TabbedStorageMenu;
import local.pixelmonserverkorean.screen.TabsView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

final class UiScreens {
    private UiScreens() {}

    /**
     * patch is true for UPDATE events from UiClient and only allows changing a screen that is
     * already open.
     */
    static void show(ClientboundOpenScreenPacket packet, boolean patch) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) return;
        // A patch needs an open container screen bound to the player's current menu with the
        // packet's container id; otherwise it is dropped without change.
        if (patch && (!(minecraft.screen instanceof AbstractContainerScreen<?> current)
                || current.getMenu() != minecraft.player.containerMenu
                || current.getMenu().containerId != packet.getContainerId())) return;
        // Order matters here: casino, then market, then roulette are tried before the inline cases
        // below, and any of them that claims the title stops the search; roulette builds its own
        // client menu instead of a plain chest.
        if (showView(packet, patch, CasinoView.read(packet.getTitle()), CasinoTableScreen.class, CasinoTableScreen::accept,
                UiScreens::chest, CasinoTableScreen::new)
                || showView(packet, patch, MarketView.read(packet.getTitle()), MarketScreen.class, MarketScreen::accept,
                UiScreens::chest, MarketScreen::new)
                || showView(packet, patch, SharedRouletteView.read(packet.getTitle()), SharedRouletteScreen.class,
                SharedRouletteScreen::accept, SharedRouletteClientMenu::new, SharedRouletteScreen::new)) return;
        // The same reuse-or-create pattern as showView, written inline.
        ContentExperienceView content = ContentExperienceView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && content != null) {
            if (minecraft.screen instanceof ContentExperienceScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(content);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
                return;
            }
            if (patch) return;
            // Installed as the player's container menu before the screen opens, so later content,
            // slot and data packets carrying this id find it.
            GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new ContentExperienceScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), content));
            return;
        }
        TabsView tabs = TabsView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && tabs != null) {
            if (minecraft.screen instanceof TabbedScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(tabs);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
                return;
            }
            if (patch) return;
            // The storage flag chooses a TabbedStorageMenu; other tab layouts get a GoChestMenu.
            ChestMenu menu = tabs.storage() ? new TabbedStorageMenu(packet.getContainerId(),
                    minecraft.player.getInventory()) : new GoChestMenu(packet.getContainerId(),
                    minecraft.player.getInventory());
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new TabbedScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), tabs));
            return;
        }
        // Read here but only used after hub and shop, so a title that decodes as both hub and list
        // opens the hub, and shop also comes before list.
        ListView list = ListView.read(packet.getTitle());
        HubView hub = HubView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && hub != null) {
            if (minecraft.screen instanceof ServerHubScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(hub);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
                return;
            }
            if (patch) return;
            GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new ServerHubScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), hub));
            return;
        }
        ShopView shop = ShopView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && shop != null) {
            if (minecraft.screen instanceof ServerShopScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(shop);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
                return;
            }
            if (patch) return;
            GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new ServerShopScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), shop));
            return;
        }
        if (packet.getType() == MenuType.GENERIC_9x6 && list != null) {
            if (minecraft.screen instanceof GoListScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(list);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
                return;
            }
            if (patch) return;
            GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new GoListScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), list));
            return;
        }
        PanelView panel = PanelView.read(packet.getTitle());
        if (packet.getType() == MenuType.GENERIC_9x6 && panel != null) {
            // The plain panel uses a storage screen; if one is already open on this container,
            // nothing is pushed into it, not even the title.
            if (panel.panel().equals("plain")) {
                if (minecraft.screen instanceof GoStorageScreen screen && minecraft.player.containerMenu == screen.getMenu()
                        && screen.getMenu().containerId == packet.getContainerId()) return;
                if (patch) return;
                GoStorageMenu menu = new GoStorageMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                minecraft.setScreen(new GoStorageScreen(menu, minecraft.player.getInventory(),
                        packet.getTitle(), panel));
            } else if (minecraft.screen instanceof GoPanelScreen screen && minecraft.player.containerMenu == screen.getMenu()
                    && screen.getMenu().containerId == packet.getContainerId()) {
                screen.accept(panel);
                ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            } else if (patch) return;
            else {
                // Any open panel screen is passed to the new one, even if its container id
                // differs; null when the current screen is of another kind.
                GoPanelScreen previous = minecraft.screen instanceof GoPanelScreen old ? old : null;
                GoChestMenu menu = new GoChestMenu(packet.getContainerId(), minecraft.player.getInventory());
                minecraft.player.containerMenu = menu;
                GoPanelScreen screen = new GoPanelScreen(menu, minecraft.player.getInventory(),
                        packet.getTitle(), panel);
                screen.inherit(previous);
                minecraft.setScreen(screen);
            }
            return;
        }
        // Unlike the views above, the family check is not limited to 9x6 menus; the row count
        // comes from the menu type.
        AddonChestScreen.Family family = AddonChestScreen.detect(packet.getTitle(), packet.getType());
        if (family != null) {
            int rows = AddonChestScreen.rows(packet.getType());
            if (patch) return;
            // The client-only container gets rows times 9 slots, for example 3 rows give 27.
            ChestMenu menu = new ChestMenu(packet.getType(), packet.getContainerId(),
                    minecraft.player.getInventory(), new SimpleContainer(rows * 9), rows);
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(new AddonChestScreen(menu, minecraft.player.getInventory(),
                    packet.getTitle(), family, rows));
            return;
        }
        // Only a full open falls back to the vanilla factory; an unmatched patch does nothing.
        if (!patch) MenuScreens.create(packet.getType(), minecraft, packet.getContainerId(), packet.getTitle());
    }

    /** Builds one of the addon's screens on a menu of the packet's container and a view. */
    private interface ScreenFactory<V> {
        GoScreen create(ChestMenu menu, Inventory inventory, Component title, V view);
    }

    /**
     * A plain 54-slot, six-row chest menu backed by a client-only container; the casino and market
     * screens use it as their menu factory.
     */
    private static ChestMenu chest(int containerId, Inventory inventory) {
        return new ChestMenu(MenuType.GENERIC_9x6, containerId, inventory, new SimpleContainer(54), 6);
    }

    /**
     * Shows a view read from the packet's title; false when the title holds none for a 9x6 menu.
     */
    private static <V, S extends GoScreen> boolean showView(ClientboundOpenScreenPacket packet, boolean patch, V view, Class<S> kind,
            BiConsumer<S, V> accept, BiFunction<Integer, Inventory, ChestMenu> menus, ScreenFactory<V> screens) {
        // False lets show try the next decoder; a null view means the title did not decode for
        // this kind.
        if (packet.getType() != MenuType.GENERIC_9x6 || view == null) return false;
        Minecraft minecraft = Minecraft.getInstance();
        // isInstance is false for a null screen, so no open screen behaves like a screen of
        // another kind.
        S screen = kind.isInstance(minecraft.screen) ? kind.cast(minecraft.screen) : null;
        if (screen != null && minecraft.player.containerMenu == screen.getMenu()
                && screen.getMenu().containerId == packet.getContainerId()) {
            accept.accept(screen, view);
            ((MenuTitleAccess) (Object) screen).pixelmonServerKorean$setTitle(packet.getTitle());
            return true;
        }
        // A patch with no matching screen still returns true, which claims the title so no later
        // decoder or vanilla fallback runs.
        if (patch) return true;
        // The container id is boxed for the BiFunction; the new menu replaces the player's
        // container menu before the screen is set.
        ChestMenu menu = menus.apply(packet.getContainerId(), minecraft.player.getInventory());
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(screens.create(menu, minecraft.player.getInventory(), packet.getTitle(), view));
        return true;
    }
}
