package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of a healer of any colour. It saves no data; it holds what its renderer draws:
 * the balls on it by slot (null where none), their spin and their flashing once all are placed.
 */
public class HealerTileEntity extends BlockEntity {
    public PokeBall[] pokeballType = new PokeBall[PartyStorage.MAX_PARTY];
    public boolean beingUsed;
    public boolean allPlaced;
    public boolean stayDark;
    public float rotation;
    public int flashTimer;

    public HealerTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.HEALER.get(), pos, state);
    }
}
