/*
 * Tells the server that the client closed its PC. The packet carries no data, and the handler
 * hands the sender's PC to the save scheduler when it has unsaved changes.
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
 * The player closed their PC: it is saved if it changed.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerCloseStoragePacket extends AbstractPixelmonPacket {
    public ServerCloseStoragePacket() {
        super(true);
    }

    /**
     * No payload: encode writes nothing and decode reads nothing, so both sides agree on an empty
     * body.
     */
    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PCStorage pc = StorageProxy.getPCNow(player);
        // A PC with no changes is not saved again.
        if (pc.needsSaving()) {
            StorageProxy.getSaveScheduler().save(pc);
        }
    }
}
