/*
 * Holds the owner's UUID and the tree number for one placed tree, and each setter calls setChanged
 * so the chunk gets saved. saveAdditional writes both values under "owner" and "treeType", and
 * loadAdditional reads them back. getUpdateTag reuses that same save data, so the client copy
 * carries exactly the saved fields.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The decorative tree's block entity: the player who placed it and which of the four trees (1 to
 * 4) it shows. Both are saved and sent to clients.
 */
public class TreeTileEntity extends BlockEntity {
    private UUID owner;
    /**
     * Starts at 1 until a setter or loaded data changes it, and no range check is made.
     */
    private int treeType = 1;

    public TreeTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.DECORATIVE_TREE.get(), pos, state);
    }

    public UUID getOwnerUUID() {
        return this.owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        this.setChanged();
    }

    public int getTreeType() {
        return this.treeType;
    }

    public void setTreeType(int treeType) {
        this.treeType = treeType;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // With no owner the key is left out, and loading then keeps whatever owner the entity
        // already had.
        if (this.owner != null) {
            tag.putUUID("owner", this.owner);
        }
        tag.putInt("treeType", this.treeType);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.hasUUID("owner")) {
            this.owner = tag.getUUID("owner");
        }
        // A tag without this key reads as 0, not the default 1.
        this.treeType = tag.getInt("treeType");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
