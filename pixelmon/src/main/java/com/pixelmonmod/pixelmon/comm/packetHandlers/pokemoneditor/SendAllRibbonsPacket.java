/*
 * Server-to-client list of ribbons, produced by RequestAllRibbonsPacket. Each ribbon travels as
 * NBT serialized with the buffer's registry access. On arrival, the whole list replaces
 * ServerStorageDisplay.allRibbons.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Every ribbon the editor can give; the editor's ribbon tab lists them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SendAllRibbonsPacket extends AbstractPixelmonPacket {

    private List<Ribbon> ribbons;

    public SendAllRibbonsPacket() {
        super(true);
    }

    public SendAllRibbonsPacket(List<Ribbon> ribbons) {
        super(true);
        this.ribbons = ribbons;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // writeCollection writes a count and then one NBT tag per ribbon; decode reads the same
        // shape back with readList.
        buffer.writeCollection(this.ribbons, (buf, ribbon) -> buf.writeNbt(ribbon.serialize(buffer.registryAccess())));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.ribbons = buffer.readList(buf -> Ribbon.fromNbt(buf.readNbt(), buffer.registryAccess()));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The decoded list is stored as it is, replacing any earlier one.
        ServerStorageDisplay.allRibbons = this.ribbons;
    }
}
