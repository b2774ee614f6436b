/*
 * A six-row chest menu whose 54 upper slots are display-only, with the player's inventory slots at
 * indices 54 to 89. Clicks, drags, double-click gathering and shift-moves never touch the upper
 * slots, and a shift-click only moves stacks between the main inventory and the hotbar.
 * hubInventory re-lays the player slots at the GO screen's positions.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class GoChestMenu extends ChestMenu {
    public GoChestMenu(int id, Inventory inventory) {
        super(MenuType.GENERIC_9x6, id, inventory, new SimpleContainer(54), 6);
        for (int i = 0; i < 54; i++) {
            var old = slots.get(i);
            // Each slot is swapped for one that refuses both placing and taking. index is set by
            // hand because replacing through slots.set skips the numbering that addSlot does.
            var locked = new Slot(old.container, old.getContainerSlot(), old.x, old.y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean mayPickup(Player player) {
                    return false;
                }
            };
            locked.index = i;
            slots.set(i, locked);
        }
    }

    public void hubInventory(Inventory inventory) {
        for (int i = 0; i < 36; i++) {
            int col = i % 9;
            int row = i / 9;
            // Rows 0 to 2 sit 50 apart starting at 448, and the hotbar row sits lower at 604. For
            // i = 10: column 1, row 1, inventory slot 19 at (110, 512).
            int locationY = row == 3 ? 604 : 448 + row * 50;
            // i below 27 maps to inventory slots 9 to 35, and the rest to hotbar slots 0 to 8.
            var storage = new Slot(inventory, i < 27 ? i + 9 : i - 27, 46 + col * 50 + 14,
                    locationY + 14);
            storage.index = 54 + i;
            slots.set(54 + i, storage);
        }
    }

    @Override
    public void clicked(int slot, int button, ClickType type, Player player) {
        // Clicks on upper slots are dropped; negative slots, such as clicks outside the window,
        // still reach super.
        if (slot >= 0 && slot < 54)
            return;
        super.clicked(slot, button, type, player);
    }

    @Override
    public boolean canDragTo(Slot slot) {
        return slot.index >= 54;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Upper slots and anything past the player range have nothing to move.
        if (index < 54 || index >= 90)
            return ItemStack.EMPTY;
        var slot = slots.get(index);
        if (!slot.hasItem())
            return ItemStack.EMPTY;
        var stack = slot.getItem();
        var copy = stack.copy();
        // The main inventory (54 to 80) moves to the hotbar (81 to 89), and the hotbar moves back
        // to the main inventory.
        if (!moveItemStackTo(stack, index < 81 ? 81 : 54, index < 81 ? 90 : 81, false))
            return ItemStack.EMPTY;
        if (stack.isEmpty())
            slot.setByPlayer(ItemStack.EMPTY);
        else
            slot.setChanged();
        slot.onTake(player, stack);
        return copy;
    }
}
