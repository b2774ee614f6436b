/*
 * Holds one deferred register that collects tree decorator types under the "pixelmon" namespace;
 * anything added to it reaches the game's registry once the register is attached to the mod bus.
 */
package com.pixelmonmod.pixelmon.world.generation;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's tree decorator types, registered on the mod bus.
 */
public class TreeDecoratorTypes {
    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATOR_TYPES = DeferredRegister.create(Registries.TREE_DECORATOR_TYPE, "pixelmon");
}
