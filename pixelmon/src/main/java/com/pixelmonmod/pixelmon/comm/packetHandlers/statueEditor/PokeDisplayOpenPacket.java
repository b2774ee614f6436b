package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client which Poké display its player edits.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PokeDisplayOpenPacket extends AbstractPixelmonPacket {

    @Nullable
    private static BlockPos editingDisplay;

    private BlockPos pos;

    public PokeDisplayOpenPacket() {
        super(true);
    }

    public PokeDisplayOpenPacket(BlockPos pos) {
        super(true);
        this.pos = pos;
    }

    @Nullable
    public static BlockPos getEditingDisplay() {
        return editingDisplay;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(this.pos);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pos = buffer.readBlockPos();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        editingDisplay = this.pos;
    }
}
