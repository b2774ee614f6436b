/*
 * Client-to-server request to apply a registered NPC preset to an NPC, given by its network entity
 * id and the preset's resource location. The server resolves the NPC through
 * NPCPacketHelper.editedNPC for the sender and the preset through the NPC preset registry. It
 * calls applyPreset only when both lookups succeed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Gives the NPC open in the sender's editor everything a preset holds, without linking it to the preset.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ApplyPresetPacket extends AbstractPixelmonPacket {

    /**
     * The entity's numeric network id from getId, not its UUID; it is sent as a varint.
     */
    private int entityId;
    private ResourceLocation preset;

    public ApplyPresetPacket() {
        super(true);
    }

    public ApplyPresetPacket(NPC npc, ResourceLocation preset) {
        super(true);
        this.entityId = npc.getId();
        this.preset = preset;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeResourceLocation(this.preset);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        this.preset = buffer.readResourceLocation();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // A null result, whatever the reason, ends handling with no change to any NPC.
        NPC npc = NPCPacketHelper.editedNPC((ServerPlayer) context.player(), this.entityId);
        if (npc != null) {
            // An unknown preset id gives null from the registry and is ignored.
            NPCPreset found = npc.registryAccess().registryOrThrow(PixelmonRegistry.NPC_PRESET_REGISTRY).get(this.preset);
            if (found != null) {
                npc.applyPreset(found);
            };
        }
    }
}
