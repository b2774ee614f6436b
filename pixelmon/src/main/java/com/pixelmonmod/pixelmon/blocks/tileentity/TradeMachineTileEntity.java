package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.TradeSessions;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity at the base of a trade machine: its owner and how many players trade at it (TradeSessions pairs
 * the first with the second).
 */
public class TradeMachineTileEntity extends BlockEntity {
    public int playerCount;
    private UUID owner;

    public TradeMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TRADE_MACHINE.get(), pos, state);
    }

    /**
     * The player trades here: they wait for a partner, or are paired with the player waiting.
     */
    public void registerPlayer(ServerPlayer player) {
        TradeSessions.register(player, this.getBlockPos());
        this.playerCount = TradeSessions.count(this.getBlockPos());
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.owner != null) {
            tag.putUUID("owner", this.owner);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("owner")) {
            this.owner = tag.getUUID("owner");
        }
    }
}
