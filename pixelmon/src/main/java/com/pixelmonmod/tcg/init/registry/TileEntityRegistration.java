/*
 * Registers the essence jar block entity type in a deferred register under the tcg namespace,
 * binding EssenceJarTileEntity's constructor to the essence jar block.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The TCG's block entity types, under the "tcg" namespace.
 */
public class TileEntityRegistration {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "tcg");

    /**
     * The supplier reads BlockRegistration.ESSENCE_JAR, so it must run after blocks are
     * registered; null is passed as the data fixer type, so none is attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EssenceJarTileEntity>> ESSENCE_JAR = BLOCK_ENTITY_TYPES.register("essence_jar",
            () -> BlockEntityType.Builder.of(EssenceJarTileEntity::new, BlockRegistration.ESSENCE_JAR.get()).build(null));
}
