/*
 * Server-to-client list of tracked NPCs, each written as its own NBT compound through
 * StoredEntity.write and rebuilt with StoredEntity.read. On receipt it replaces
 * ClientStorageManager's tracked list wholesale.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The NPCs the server tracks, for the client's list of them; the client's list is replaced.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SendTrackedNPCsOpenScreenPacket extends AbstractPixelmonPacket {

    private List<StoredEntity<NPC>> npcs;

    public SendTrackedNPCsOpenScreenPacket() {
        super(true);
    }

    public SendTrackedNPCsOpenScreenPacket(List<StoredEntity<NPC>> npcs) {
        super(true);
        this.npcs = npcs;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // writeCollection writes the element count first, and readList in decode reads it back to
        // know how many compounds follow.
        buffer.writeCollection(this.npcs, (buf, npc) -> buf.writeNbt(npc.write(new CompoundTag())));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.npcs = buffer.readList(buf -> StoredEntity.<NPC>read(buf.readNbt()));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Cleared first so that NPCs missing from this packet drop out of the client list; an
        // empty packet leaves the list empty.
        ClientStorageManager.trackedNPCs().clear();
        ClientStorageManager.trackedNPCs().addAll(this.npcs);
    }
}
