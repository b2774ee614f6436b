// Stand-in for Minecraft's MultiPlayerGameMode: applies a container click locally and sends it to
// the server with the slots it changed.
package net.minecraft.client.multiplayer;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(ClientPacketListener connection) {
        this.connection = connection;
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        // A click for another container returns silently, while Minecraft logs a warning before
        // returning.
        if (containerId != menu.containerId) return;
        List<ItemStack> before = new ArrayList<>();
        for (var slot : menu.slots) before.add(slot.getItem().copy());
        menu.clicked(slotId, button, clickType, player);
        Int2ObjectMap<ItemStack> changed = new Int2ObjectOpenHashMap<>();
        for (int i = 0; i < menu.slots.size(); i++) {
            ItemStack now = menu.getSlot(i).getItem();
            if (!ItemStack.matches(before.get(i), now)) changed.put(i, now.copy());
        }
        connection.send(new ServerboundContainerClickPacket(containerId, menu.getStateId(), slotId, button, clickType, menu.getCarried().copy(), changed));
    }
}
