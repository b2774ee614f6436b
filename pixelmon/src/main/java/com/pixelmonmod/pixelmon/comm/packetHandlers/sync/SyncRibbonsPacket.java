/*
 * Carries the server's full list of ribbon types to a client, with each ribbon sent as one JSON
 * string written and read with RibbonRegistry.GSON. On arrival the client empties its
 * RibbonRegistry and then registers each received ribbon in list order. A client that is running
 * its own integrated server skips the swap and keeps the registry it already shares with that
 * server.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the server's ribbon types in their data format; the client's ribbon types are replaced by them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncRibbonsPacket extends AbstractPixelmonPacket {

    /**
     * Set by the sending constructor on the server or by decode on the client; the no-argument
     * constructor leaves it null until decode runs.
     */
    private List<RibbonType> ribbons;

    public SyncRibbonsPacket() {
        super(true);
    }

    public SyncRibbonsPacket(List<RibbonType> ribbons) {
        super(true);
        this.ribbons = ribbons;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // writeCollection first writes the size as a VarInt and then each ribbon, serialized
        // against RibbonType.class so Gson uses the declared type rather than the runtime class.
        buffer.writeCollection(this.ribbons, (buf, ribbon) -> buf.writeUtf(RibbonRegistry.GSON.toJson(ribbon, RibbonType.class)));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.ribbons = buffer.readList(buf -> RibbonRegistry.GSON.fromJson(buf.readUtf(), RibbonType.class));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The integrated server's own client shares the server's registries, whose entries battles compare by identity.
        if (Minecraft.getInstance().hasSingleplayerServer()) {
            return;
        }
        // Clearing first means ribbons the client had but the server did not send are dropped
        // rather than kept alongside the new ones.
        RibbonRegistry.clear();
        for (RibbonType ribbon : this.ribbons) {
            RibbonRegistry.register(ribbon);
        }
    }
}
