/*
 * Keeps whether a Poké gift is shown, using the loot chest's visibility type, and carries it
 * through the save by enum name under "Visibility".
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the Poké gift: whether it shows, as a loot chest does.
 */
public class PokeGiftTileEntity extends BlockEntity {
    /**
     * Visible unless a save says otherwise; loadAdditional keeps this when the key is absent.
     */
    private EnumPokechestVisibility visibility = EnumPokechestVisibility.Visible;

    public PokeGiftTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_GIFT.get(), pos, state);
    }

    public EnumPokechestVisibility getVisibility() {
        return this.visibility;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // name() gives the exact text valueOf expects back.
        tag.putString("Visibility", this.visibility.name());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("Visibility")) {
            // valueOf throws if the saved text names no EnumPokechestVisibility constant.
            this.visibility = EnumPokechestVisibility.valueOf(tag.getString("Visibility"));
        }
    }
}
