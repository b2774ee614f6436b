/*
 * Sends the server's list of preset names to the client and hands it to ClientStorageManager. The
 * list goes on the wire as a length-prefixed sequence of resource locations, written by
 * writeCollection and read back by readList in the same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The names of the server's NPC presets, for the client's NPC editor.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncNPCPresetsPacket extends AbstractPixelmonPacket {

    private List<ResourceLocation> presets;

    public SyncNPCPresetsPacket() {
        super(true);
    }

    public SyncNPCPresetsPacket(List<ResourceLocation> presets) {
        super(true);
        this.presets = presets;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // writeCollection writes the size as a VarInt and then each entry, which is the layout
        // readList expects; an empty list sends just a zero.
        buffer.writeCollection(this.presets, (buf, preset) -> buf.writeResourceLocation(preset));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.presets = buffer.readList(buf -> buf.readResourceLocation());
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The whole decoded list is passed on; what happens to the list the client already held is
        // up to ClientStorageManager.
        ClientStorageManager.npcPresets(this.presets);
    }
}
