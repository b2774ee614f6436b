package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Changes a setting of a statue from the statue editor; the player needs the chisel's permission.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class StatueUpdatePacket extends AbstractPixelmonPacket {

    private UUID statue;
    private StatueEdit edit;
    private String value;

    public StatueUpdatePacket() {
        super(true);
    }

    public StatueUpdatePacket(UUID statue, StatueEdit edit, String value) {
        super(true);
        this.statue = statue;
        this.edit = edit;
        this.value = value;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.statue);
        buffer.writeEnum(this.edit);
        buffer.writeUtf(this.value);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.statue = buffer.readUUID();
        this.edit = buffer.readEnum(StatueEdit.class);
        this.value = buffer.readUtf();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!PlayerHelper.hasPermission(player, "pixelmon.chisel.use")) {
            return;
        }
        if (((ServerLevel) player.level()).getEntity(this.statue) instanceof StatueEntity statue) {
            this.edit.apply(statue, this.value);
        }
    }
}
