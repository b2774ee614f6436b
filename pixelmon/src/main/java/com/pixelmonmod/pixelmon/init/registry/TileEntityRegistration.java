package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's block entity types, under the "pixelmon" namespace. Each type is built when the block
 * entity type registry fills, after the blocks it belongs to.
 */
public class TileEntityRegistration {

    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "pixelmon");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EndTableTileEntity>> END_TABLE = TILE_ENTITIES.register("end_table",
            () -> BlockEntityType.Builder.of(EndTableTileEntity::new, BlockRegistration.END_TABLE.get()).build(null));
}
