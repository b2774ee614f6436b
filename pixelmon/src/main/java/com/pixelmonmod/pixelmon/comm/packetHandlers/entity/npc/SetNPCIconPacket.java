/*
 * Server-to-client packet with an entity id and an icon, the icon carried as NBT through
 * NPCPacketHelper's codec helpers. The client sets it on its own copy of that NPC.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Shows an icon over an NPC for this client only.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetNPCIconPacket extends AbstractPixelmonPacket {

    private int entityId;
    private ResourceWithFallback icon;

    public SetNPCIconPacket() {
        super(true);
    }

    public SetNPCIconPacket(NPC npc, ResourceWithFallback icon) {
        super(true);
        this.entityId = npc.getId();
        this.icon = icon;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        // Wraps the codec output in a compound under a single key and writes it as NBT; encoding
        // throws if the codec rejects the icon.
        NPCPacketHelper.write(buffer, ResourceWithFallback.CODEC, this.icon);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        this.icon = NPCPacketHelper.read(buffer, ResourceWithFallback.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Ignored when no level is loaded, or when the id does not name an NPC in that level, for
        // example after the NPC has unloaded.
        if (Minecraft.getInstance().level != null && Minecraft.getInstance().level.getEntity(this.entityId) instanceof NPC npc) {
            npc.setClientIcon(this.icon);
        }
    }
}
