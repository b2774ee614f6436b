/*
 * Carries the server's move skill IDs to the client. The handler stores an immutable copy in a
 * static field that getMoveSkills returns to client code.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the ids of the move skills the server has; the client keeps them as the skills it may offer.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncMoveSkillsPacket extends AbstractPixelmonPacket {

    /**
     * Client-side copy shared by all instances. It is empty until the first packet is handled and
     * is then replaced whole by each later one.
     */
    private static List<String> clientMoveSkills = List.of();

    private List<String> moveSkills;

    public SyncMoveSkillsPacket() {
        super(true);
    }

    public SyncMoveSkillsPacket(List<String> moveSkills) {
        super(true);
        this.moveSkills = moveSkills;
    }

    public static List<String> getMoveSkills() {
        return clientMoveSkills;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeCollection(this.moveSkills, (buf, id) -> buf.writeUtf(id));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.moveSkills = buffer.readList(buf -> buf.readUtf());
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // copyOf yields an unmodifiable list, so callers of getMoveSkills cannot alter it.
        clientMoveSkills = List.copyOf(this.moveSkills);
    }
}
