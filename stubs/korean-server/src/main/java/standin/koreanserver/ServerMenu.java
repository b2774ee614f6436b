// Stand-in for the Korean server's chest menus (the server's code is not in the tree): a 9x6 chest whose title carries
// the view the addon's screen reads; it keeps no shop, casino or market rules and prints what the client sends.
package standin.koreanserver;

import local.pixelmonserverkorean.screen.MenuRequest;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;

public class ServerMenu extends ChestMenu implements MenuRequest.Target {
    private final Player player;
    /** The kind of view the menu shows (its prefix, such as psc:hub:v1:). */
    final String kind;

    public ServerMenu(int id, Inventory inventory, String view) {
        super(MenuType.GENERIC_9x6, id, inventory, new SimpleContainer(54), 6);
        this.player = inventory.player;
        this.kind = kind(view);
    }

    /** The view's prefix: what comes before its JSON. */
    static String kind(String view) {
        return view.indexOf('{') < 0 ? view : view.substring(0, view.indexOf('{'));
    }

    @Override
    public void clicked(int slot, int button, ClickType type, Player player) {
        player.sendSystemMessage(Component.literal("[server] container " + containerId + " click: slot " + slot + ", button " + button + ", " + type));
    }

    @Override
    public void request(MenuRequest request) {
        player.sendSystemMessage(Component.literal("[server] " + request));
    }
}
