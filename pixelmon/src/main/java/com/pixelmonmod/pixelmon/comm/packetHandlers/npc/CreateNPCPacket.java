/*
 * Spawns a default NPC at the sender's position and opens its editor for them. The packet has no
 * payload. The sender must be in creative mode and pass NPCEditorItem.checkPermission, and failing
 * either check ends the handler before anything is built.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Makes a new plain NPC where the player stands and opens its editor for them.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CreateNPCPacket extends AbstractPixelmonPacket {

    public CreateNPCPacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!player.isCreative() || !NPCEditorItem.checkPermission(player)) {
            return;
        }
        // Built at the player's exact position in the player's current level; the editor opens
        // only after the spawn.
        NPC npc = NPC.builder().position(player.position()).buildAndSpawn(player.level());
        npc.openEditor(player);
    }
}
