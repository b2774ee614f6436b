/*
 * Client-to-server request carrying an NPC's UUID. For a creative-mode player who passes the NPC
 * editor permission check, the server finds that NPC and spawns a copy at the player's position in
 * the player's level.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Pastes an NPC from the client's clipboard: a copy of the NPC with that UUID appears where the player stands.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CopyNPCPacket extends AbstractPixelmonPacket {

    private UUID npc;

    public CopyNPCPacket() {
        super(true);
    }

    public CopyNPCPacket(UUID npc) {
        super(true);
        this.npc = npc;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.npc);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.npc = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Both conditions must hold: a survival player with permission, or a creative player
        // without it, is ignored.
        if (!player.isCreative() || !NPCEditorItem.checkPermission(player)) {
            return;
        }
        NPC original = NPCPacketHelper.findNPC(player, this.npc);
        if (original != null) {
            // The builder's UUID is set to null rather than carried over from the original, and
            // its position is replaced by the player's.
            NPC.copy(original).uuid(null).position(player.position()).buildAndSpawn(player.level());
        }
    }
}
