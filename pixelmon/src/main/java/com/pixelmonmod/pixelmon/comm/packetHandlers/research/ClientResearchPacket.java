/*
 * Carries one research to the client as a UUID, a removal flag and NBT. The handler either removes
 * the research from the client research store or updates it from the NBT, then rebuilds the
 * research tab. The wire order is UUID, boolean, NBT in both encode and decode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends one research of the player (its saved form) to the player's client, or tells the client
 * to drop it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientResearchPacket extends AbstractPixelmonPacket {
    private UUID uuid;
    /**
     * When true, the client deletes the entry and ignores data.
     */
    private boolean removed;
    private CompoundTag data;

    public ClientResearchPacket() {
        super(true);
    }

    public ClientResearchPacket(PlayerResearch research, boolean removed) {
        this();
        this.uuid = research.uuid();
        this.removed = removed;
        // A removal still sends an empty compound, so encode always has a tag to write and decode
        // always reads one.
        this.data = removed ? new CompoundTag() : research.serialize();
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.uuid = buffer.readUUID();
        this.removed = buffer.readBoolean();
        this.data = buffer.readNbt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.uuid);
        buffer.writeBoolean(this.removed);
        buffer.writeNbt(this.data);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (this.removed) {
            ClientStorageManager.research().remove(this.uuid);
        } else {
            ClientStorageManager.research().update(this.uuid, this.data);
        }
        // Runs after both branches, so the tab reflects the change either way.
        ResearchTab.rebuild();
    }
}
