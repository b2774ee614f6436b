package com.pixelmonmod.pixelmon.client.models.items;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/**
 * The renderers of the block items drawn like their block entities. Each renderer is made once, on
 * first use.
 */
public class PixelmonBEWLRs {
    private static BlockEntityWithoutLevelRenderer chestRenderer;
    private static BlockEntityWithoutLevelRenderer mysteryBoxRenderer;

    public static final BEWLRCallable CHEST_ISTER = () -> {
        if (chestRenderer == null) chestRenderer = new BlockEntityWithoutLevelRenderer();
        return chestRenderer;
    };
    public static final BEWLRCallable MYSTERY_BOX_ISTER = () -> {
        if (mysteryBoxRenderer == null) mysteryBoxRenderer = new BlockEntityWithoutLevelRenderer();
        return mysteryBoxRenderer;
    };
}
