package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client that its player now edits the NPC; the client keeps which one until the editor closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenNPCEditorPacket extends AbstractPixelmonPacket {

    private static int editing = -1;

    private int entityId;

    public OpenNPCEditorPacket() {
        super(true);
    }

    public OpenNPCEditorPacket(NPC npc) {
        super(true);
        this.entityId = npc.getId();
    }

    /**
     * The NPC the server last opened the editor for on this client, while it is in the client's level.
     */
    public static Optional<NPC> getEditing() {
        Minecraft minecraft = Minecraft.getInstance();
        if (editing == -1 || minecraft.level == null) {
            return Optional.empty();
        }
        return minecraft.level.getEntity(editing) instanceof NPC npc ? Optional.of(npc) : Optional.empty();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        editing = this.entityId;
    }
}
