// Stand-in for NeoForge's IClientItemExtensions: an item's client-side extras; here the renderer that
// draws an item whose model is a custom renderer. Registered for items through RegisterClientExtensionsEvent.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    BlockEntityWithoutLevelRenderer DEFAULT_RENDERER = new BlockEntityWithoutLevelRenderer();

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.getItem());
    }

    static IClientItemExtensions of(Item item) {
        return RegisterClientExtensionsEvent.ITEMS.getOrDefault(item, DEFAULT);
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return DEFAULT_RENDERER;
    }
}
