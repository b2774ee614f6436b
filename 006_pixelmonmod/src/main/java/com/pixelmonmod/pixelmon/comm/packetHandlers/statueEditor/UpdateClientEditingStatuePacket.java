package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.client.gui.statueEditor.StatueEditorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateClientEditingStatuePacket extends AbstractPixelmonPacket {

    private UUID id;

    public UpdateClientEditingStatuePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public UpdateClientEditingStatuePacket(UUID id) {
        super(PacketDirection.PLAY_CLIENT);
        this.id = id;
    }

    @Override
    public void decode(PacketBuffer buf) {
        id = buf.func_179253_g();
    }

    @Override
    public void encode(PacketBuffer buf) {
        buf.func_179252_a(id);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        StatueEditorScreen.statueId = id;
    }
}
