/*
 * Builds a six-row chest menu and replaces all 90 slots, 54 storage and 36 player, with slots at
 * the storage screen's design coordinates, keeping each slot's container, container index and menu
 * index.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

/** Six storage rows plus the player inventory, with every slot moved to the storage screen's layout. */
public final class GoStorageMenu extends ChestMenu {
    public GoStorageMenu(int id, Inventory inventory) {
        super(MenuType.GENERIC_9x6, id, inventory, new SimpleContainer(54), 6);
        for (int index = 0; index < 90; index++) {
            Slot old = slots.get(index);
            boolean top = index < 54;
            int local = top ? index : index - 54;
            // Rows are 47 units apart; the 27 main-inventory slots start at 444 and the hotbar row
            // sits at 600.
            int y = top ? 98 + local / 9 * 47 : local < 27 ? 444 + local / 9 * 47 : 600;
            // The +14 offset puts the 16-unit slot in the middle of the 44-unit tile drawn at the
            // same x, y.
            Slot replacement = new Slot(old.container, old.getContainerSlot(), 46 + local % 9 * 50 + 14, y + 14);
            replacement.index = index;
            slots.set(index, replacement);
        }
    }
}
