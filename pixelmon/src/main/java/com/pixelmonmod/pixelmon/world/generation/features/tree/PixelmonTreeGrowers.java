package com.pixelmonmod.pixelmon.world.generation.features.tree;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Optional;

import net.minecraft.world.level.block.grower.TreeGrower;

/**
 * The growers of the Ultra Space saplings; each names the tree feature its sapling grows into.
 */
public class PixelmonTreeGrowers {
    public static final TreeGrower ULTRA_JUNGLE = create("ultra_jungle");
    public static final TreeGrower ULTRA_GINKGO = create("ultra_ginkgo");
    public static final TreeGrower ULTRA_ELM = create("ultra_elm");

    private static TreeGrower create(String name) {
        return new TreeGrower(ResourceLocationHelper.pixelmon(name).toString(), Optional.of(ResourceLocationHelper.pixelmon(name + "_tree")));
    }
}
