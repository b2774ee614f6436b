/*
 * Sends a block position and an NBT tag from the server to the client, which loads the tag into
 * the block entity at that position in the client's level. The position and the tag are written
 * and read in the same order, so encode and decode must change together.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The settings of a Pokémon spawner block, for the client's copy and its editing screen.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientboundUpdateSpawnerPacket extends AbstractPixelmonPacket {
    private BlockPos pos;
    private CompoundTag settings;

    public ClientboundUpdateSpawnerPacket() {
        super(true);
    }

    public ClientboundUpdateSpawnerPacket(BlockPos pos, CompoundTag settings) {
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
        // Nothing happens when no level is loaded on the client or when the position holds no
        // block entity there, for instance when that chunk is not present on the client.
        BlockEntity blockEntity = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getBlockEntity(this.pos);
        if (blockEntity != null) {
            blockEntity.loadWithComponents(this.settings, Minecraft.getInstance().level.registryAccess());
        }
    }
}
