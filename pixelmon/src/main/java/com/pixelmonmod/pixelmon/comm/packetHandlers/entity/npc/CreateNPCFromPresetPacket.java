/*
 * Client-to-server request naming an NPC preset by resource location. For a creative-mode player
 * who passes the NPC editor permission check, the server looks up the preset and spawns an NPC
 * built from it at the player's position.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Makes a new NPC from a preset where the player stands.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CreateNPCFromPresetPacket extends AbstractPixelmonPacket {

    private ResourceLocation preset;

    public CreateNPCFromPresetPacket() {
        super(true);
    }

    public CreateNPCFromPresetPacket(ResourceLocation preset) {
        super(true);
        this.preset = preset;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.preset);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.preset = buffer.readResourceLocation();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Same gate as CopyNPCPacket: creative mode and editor permission are both required before
        // any lookup.
        if (!player.isCreative() || !NPCEditorItem.checkPermission(player)) {
            return;
        }
        // The registry comes from the player's registry access; an id with no registered preset
        // gives null, and nothing is spawned.
        NPCPreset found = player.registryAccess().registryOrThrow(PixelmonRegistry.NPC_PRESET_REGISTRY).get(this.preset);
        if (found != null) {
            found.createBuilder().position(player.position()).buildAndSpawn(player.level());
        }
    }
}
