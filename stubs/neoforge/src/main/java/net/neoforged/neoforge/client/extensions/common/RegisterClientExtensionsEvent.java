// Stand-in for NeoForge's RegisterClientExtensionsEvent: posted on the mod buses while the client
// starts; mods give their items' client extensions (IClientItemExtensions.of finds them).
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    static final Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();

    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) {
            if (ITEMS.putIfAbsent(item, extensions) != null) throw new IllegalStateException("Duplicate client extensions for item " + item);
        }
    }
}
