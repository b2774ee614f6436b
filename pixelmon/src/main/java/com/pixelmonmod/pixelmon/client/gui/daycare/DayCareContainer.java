package com.pixelmonmod.pixelmon.client.gui.daycare;

import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The menu behind the day care screen. It holds no slots: the screen picks party Pokémon itself
 * and talks to the server through the day care packets; only the carried item (an hourglass) is
 * used.
 */
public class DayCareContainer extends AbstractContainerMenu {

    public DayCareContainer(int containerId) {
        super(ContainerRegistration.DAY_CARE.get(), containerId);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
