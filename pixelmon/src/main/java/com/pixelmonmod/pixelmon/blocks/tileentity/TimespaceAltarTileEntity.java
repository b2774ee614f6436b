package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The altar of time and space; holds the Red Chain and the orb placed in it, which names the legend it calls.
 */
public class TimespaceAltarTileEntity extends BlockEntity {

    /**
     * The orbs the altar takes: Adamant (Dialga), Lustrous (Palkia), Griseous (Giratina).
     */
    public enum Orb {
        DIALGA,
        PALKIA,
        GIRATINA
    }

    public boolean chainIn;
    @Nullable
    public Orb orbIn;

    public TimespaceAltarTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TIMESPACE_ALTAR.get(), pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("Chain", this.chainIn);
        if (this.orbIn != null) {
            tag.putString("Orb", this.orbIn.name());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.chainIn = tag.getBoolean("Chain");
        this.orbIn = tag.contains("Orb") ? Orb.valueOf(tag.getString("Orb")) : null;
    }
}
