package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Changes a setting of the statue a Poké display shows.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class PokeDisplayUpdatePacket extends AbstractPixelmonPacket {

    private BlockPos pos;
    private StatueEdit edit;
    private String value;

    public PokeDisplayUpdatePacket() {
        super(true);
    }

    public PokeDisplayUpdatePacket(BlockPos pos, StatueEdit edit, String value) {
        super(true);
        this.pos = pos;
        this.edit = edit;
        this.value = value;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(this.pos);
        buffer.writeEnum(this.edit);
        buffer.writeUtf(this.value);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pos = buffer.readBlockPos();
        this.edit = buffer.readEnum(StatueEdit.class);
        this.value = buffer.readUtf();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!PokeDisplays.canUse(player, this.pos)) {
            return;
        }
        StatueEntity statue = PokeDisplays.statue(player, this.pos);
        if (statue != null) {
            this.edit.apply(statue, this.value);
        }
    }
}
