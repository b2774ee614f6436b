/*
 * Client-to-server request naming a tracked NPC by UUID. The server checks the sender's NPC editor
 * permission, finds the NPC's stored record in NPCTracker and moves the sender to that NPC's last
 * recorded block, in its recorded level.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Takes an NPC editor to where a tracked NPC was last seen.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class TeleportPlayerPacket extends AbstractPixelmonPacket {

    private UUID npc;

    public TeleportPlayerPacket() {
        super(true);
    }

    public TeleportPlayerPacket(UUID npc) {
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
        // Checked before any lookup; unlike the editing packets, this one needs no open editor on
        // a particular NPC.
        if (!NPCEditorItem.checkPermission(player)) {
            return;
        }
        StoredEntity<Entity> stored = NPCTracker.find(this.npc);
        // Each missing piece, either no record or a level that is not loaded, ends the request
        // silently.
        if (stored == null) {
            return;
        }
        ServerLevel level = player.getServer().getLevel(stored.world());
        if (level == null) {
            return;
        }
        BlockPos pos = stored.lastPosition();
        // Adding 0.5 to x and z puts the player at the centre of the block: block (10, 64, -3)
        // gives (10.5, 64, -2.5). The player's facing is kept.
        player.teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, player.getYRot(), player.getXRot());
    }
}
