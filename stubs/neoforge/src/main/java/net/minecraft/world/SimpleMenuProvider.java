// Stand-in for Minecraft's SimpleMenuProvider.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class SimpleMenuProvider implements MenuProvider {
    private final Constructor constructor;
    private final Component title;

    public SimpleMenuProvider(Constructor constructor, Component title) {
        this.constructor = constructor;
        this.title = title;
    }

    @Override public Component getDisplayName() { return title; }

    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return constructor.createMenu(id, inventory, player); }

    /**
     * A nested type of this stub; the game's constructor takes inventory.MenuConstructor, with the
     * same createMenu.
     */
    public interface Constructor {
        AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);
    }
}
