/*
 * Sends the storage positions a PC search found from the server to the client, which keeps them in
 * the static RESULTS list. The list is written as a count followed by box and order for each
 * position, and the handler replaces the whole list with the new one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The places of the PC a search found, for the PC screen to mark.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientQueryResultsPCPacket extends AbstractPixelmonPacket {
    /** On the client: the places the last search found. */
    public static final List<StoragePosition> RESULTS = new ArrayList<>();

    private final List<StoragePosition> results = new ArrayList<>();

    public ClientQueryResultsPCPacket() {
        super(true);
    }

    public ClientQueryResultsPCPacket(List<StoragePosition> results) {
        this();
        this.results.addAll(results);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int resultsCount = buffer.readInt();
        for (int i = 0; i < resultsCount; i++) {
            // Box then order, the same order encode writes them; three results take one count and
            // six ints.
            this.results.add(new StoragePosition(buffer.readInt(), buffer.readInt()));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.results.size());
        for (StoragePosition e : this.results) {
            buffer.writeInt(e.box);
        buffer.writeInt(e.order);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Cleared before filling, so results of an earlier search never mix in; an empty result
        // list leaves RESULTS empty.
        RESULTS.clear();
        RESULTS.addAll(this.results);
    }
}
