/*
 * Builds a client-side generic 9×6 chest menu backed by a new 54-slot SimpleContainer laid out in
 * six rows of nine, so callers need only a container id and the player inventory.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public final class SharedRouletteClientMenu extends ChestMenu {
    public SharedRouletteClientMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(54));
    }

    private SharedRouletteClientMenu(int containerId, Inventory inventory, SimpleContainer container) {
        super(MenuType.GENERIC_9x6, containerId, inventory, container, 6);
    }
}
