package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the ids of the server's spawn sets by group; the client drops the spawn sets the server does not use.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncSpawningPacket extends AbstractPixelmonPacket {

    private Map<String, List<String>> spawnSets;

    public SyncSpawningPacket() {
        super(true);
    }

    public SyncSpawningPacket(Map<String, List<String>> spawnSets) {
        super(true);
        this.spawnSets = spawnSets;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeMap(this.spawnSets, (buf, group) -> buf.writeUtf(group), (buf, ids) -> buf.writeCollection(ids, (b, id) -> b.writeUtf(id)));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.spawnSets = buffer.readMap(HashMap::new, buf -> buf.readUtf(), buf -> buf.readList(b -> b.readUtf()));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PixelmonSpawning.getAll().forEach((group, sets) -> {
            List<String> ids = this.spawnSets.getOrDefault(group, List.of());
            sets.removeIf(set -> !ids.contains(set.id));
        });
    }
}
