/*
 * Client-to-server message carrying a PC box index. The client writes it as one int. The server
 * reads it back and stores it as the last box of the sender's PC, but only if the index names an
 * existing box.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The box the player left their PC on, so it opens there next time.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerSetLastOpenBoxPacket extends AbstractPixelmonPacket {
    /**
     * Zero-based box index as sent by the client; it is not checked until handlePacket runs.
     */
    private int box;

    public ServerSetLastOpenBoxPacket() {
        super(true);
    }

    public ServerSetLastOpenBoxPacket(int box) {
        this();
        this.box = box;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.box = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.box);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PCStorage pc = StorageProxy.getPCNow(player);
        // Out-of-range indices are dropped silently: with 30 boxes, 0 through 29 are stored, while
        // -1 or 30 leave the last box unchanged.
        if (this.box >= 0 && this.box < pc.getBoxCount()) {
            pc.setLastBox(this.box);
        }
    }
}
