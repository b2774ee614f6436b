/*
 * Carries one player's UUID and list of extra names to the client, which stores a copy in the
 * shared EXTRAS map under that UUID. The list is written as an int count followed by that many UTF
 * strings. ServerCosmeticsUpdatePacket builds it when a player changes what they wear.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The supporter extras (hat, sash, ...) each player owns, as given by the server.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PlayerExtrasPacket extends AbstractPixelmonPacket {
    /** On the client: the extras of each player. */
    public static final Map<UUID, List<String>> EXTRAS = new HashMap<>();

    private UUID playerUUID;
    /**
     * Final and filled only by addAll or decode, so the packet keeps its own list apart from the
     * caller's list.
     */
    private final List<String> extras = new ArrayList<>();

    public PlayerExtrasPacket() {
        super(true);
    }

    public PlayerExtrasPacket(UUID playerUUID, List<String> extras) {
        this();
        this.playerUUID = playerUUID;
        this.extras.addAll(extras);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
        // The count comes first; an empty list travels as count 0 and decodes to an empty list.
        int extrasCount = buffer.readInt();
        for (int i = 0; i < extrasCount; i++) {
            this.extras.add(buffer.readUtf());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
        buffer.writeInt(this.extras.size());
        for (String e : this.extras) {
            buffer.writeUtf(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // A fresh ArrayList is stored so the map entry shares no list with the packet, and each
        // new packet replaces that player's whole entry.
        EXTRAS.put(this.playerUUID, new ArrayList<>(this.extras));
    }
}
