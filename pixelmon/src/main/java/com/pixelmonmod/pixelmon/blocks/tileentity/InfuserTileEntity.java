/*
 * Keeps an infuser's three item slots, two inputs then one output, in one list that callers read
 * and change directly. craftingInput hands only the inputs to recipe matching, and the whole list
 * goes into and out of the save through ContainerHelper.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipeInput;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of an infuser: two input slots and the output slot, kept in its save.
 */
public class InfuserTileEntity extends BlockEntity {
    /**
     * INPUT_SLOTS is a count and OUTPUT_SLOT is an index; both are 2 because the output sits at
     * the first index past the inputs.
     */
    public static final int INPUT_SLOTS = 2;
    public static final int OUTPUT_SLOT = 2;

    /**
     * Size 3 is INPUT_SLOTS plus the output, and each slot starts as EMPTY.
     */
    private final NonNullList<ItemStack> infuserItemStacks = NonNullList.withSize(3, ItemStack.EMPTY);

    public InfuserTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.INFUSER.get(), pos, state);
    }

    /**
     * The slots themselves (inputs first, then the output).
     */
    public NonNullList<ItemStack> getInfuserItemStacks() {
        return this.infuserItemStacks;
    }

    /**
     * The input slots as a recipe input.
     */
    public InfuserRecipeInput craftingInput() {
        // subList(0, 2) is a view of slots 0 and 1; its exclusive end keeps the output out.
        return new InfuserRecipeInput(this.infuserItemStacks.subList(0, INPUT_SLOTS));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ContainerHelper.saveAllItems(tag, this.infuserItemStacks, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ContainerHelper.loadAllItems(tag, this.infuserItemStacks, registries);
    }
}
