package com.pixelmonmod.pixelmon.client.models.items;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/**
 * Hands out the renderer that draws an item shaped like a block entity. Called on the client only,
 * so a server never loads the renderer.
 */
@FunctionalInterface
public interface BEWLRCallable {
    BlockEntityWithoutLevelRenderer get();
}
