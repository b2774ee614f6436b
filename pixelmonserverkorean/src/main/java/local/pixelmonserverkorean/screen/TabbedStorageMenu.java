package local.pixelmonserverkorean.screen;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

/**
 * Menu for the tabbed storage GUI. It uses vanilla's six-row chest menu (54 container slots plus the
 * player's 36) and moves all 90 slots to the positions given by {@link TabbedScreen#storageCell}.
 */
public final class TabbedStorageMenu extends ChestMenu {

    public TabbedStorageMenu(int containerId, Inventory inventory) {
        super(MenuType.GENERIC_9x6, containerId, inventory, new SimpleContainer(54), 6);
        // Replaces all 90 slots: the 54 container slots, then the player's 36, in the order the
        // chest menu added them.
        for (int index = 0; index < 90; index++) {
            Slot old = slots.get(index);
            float[] o = TabbedScreen.storageCell(index);
            // Keeps the original container and slot within it, so only the on-screen position
            // changes; the cell coordinates are shifted by 7.5 and rounded to whole pixels.
            Slot replacement = new Slot(old.container, old.getContainerSlot(), Math.round(o[0] + 7.5F), Math.round(o[1] + 7.5F));
            // A freshly built Slot does not get its menu index, so it is copied from the list
            // position that clicks are resolved by.
            replacement.index = index;
            slots.set(index, replacement);
        }
    }
}
