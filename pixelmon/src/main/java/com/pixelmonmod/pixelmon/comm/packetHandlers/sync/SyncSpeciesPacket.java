package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the names of the server's species. Species are read from the data files both sides ship, so a client
 * that lacks any of them reads its species files again; names still missing afterwards are logged.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncSpeciesPacket extends AbstractPixelmonPacket {

    private List<String> species;

    public SyncSpeciesPacket() {
        super(true);
    }

    public SyncSpeciesPacket(List<String> species) {
        super(true);
        this.species = species;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeCollection(this.species, (buf, name) -> buf.writeUtf(name));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.species = buffer.readList(buf -> buf.readUtf());
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (this.missing().isEmpty()) {
            return;
        }
        PixelmonSpecies.loadFromClasspath();
        List<String> missing = this.missing();
        if (!missing.isEmpty()) {
            Pixelmon.LOGGER.warn("The server has species this client does not: " + missing);
        }
    }

    private List<String> missing() {
        return this.species.stream().filter(name -> PixelmonSpecies.get(name).flatMap(value -> value.getValue()).isEmpty()).toList();
    }
}
