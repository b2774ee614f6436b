/*
 * Lets a permitted player edit a spawner's block entity. The client sends the block position and a
 * settings tag. The server checks permission level and distance, loads the tag into the block
 * entity, and replies with the block entity's re-saved state.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * An operator saves the settings of a Pokémon spawner block.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateSpawnerPacket extends AbstractPixelmonPacket {
    private BlockPos pos;
    private CompoundTag settings;

    public UpdateSpawnerPacket() {
        super(true);
    }

    public UpdateSpawnerPacket(BlockPos pos, CompoundTag settings) {
        this();
        this.pos = pos;
        this.settings = settings;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pos = buffer.readBlockPos();
        this.settings = buffer.readNbt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(this.pos);
        buffer.writeNbt(this.settings);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The player needs permission level 2 or higher and must be within 64 blocks, a squared
        // distance of at most 4096. Anything else is ignored silently.
        if (!player.hasPermissions(2) || player.blockPosition().distSqr(this.pos) > 64 * 64) {
            return;
        }
        BlockEntity blockEntity = player.level().getBlockEntity(this.pos);
        if (blockEntity != null) {
            blockEntity.loadWithComponents(this.settings, player.registryAccess());
            // setChanged marks the block entity as modified so the loaded settings are saved with
            // its chunk.
            blockEntity.setChanged();
            // The reply holds the state saved back from the block entity, not the tag that was
            // sent, so the client receives what the server now holds.
            this.reply(context, new ClientboundUpdateSpawnerPacket(this.pos, blockEntity.saveWithoutMetadata(player.registryAccess())));
        }
    }
}
