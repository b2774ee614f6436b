/*
 * Carries one player's UUID and a display flag from server to client, where handling records the
 * flag in the shared DISPLAYED map that client code reads. PixelExtrasDisplayServerPacket and
 * RequestExtrasDisplayDataPacket build it, and its KEY also names the persistent-data entry under
 * which the server stores the flag.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Whether the player with this UUID shows their supporter extras, for the client's renderers.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PixelExtrasDisplayClientPacket extends AbstractPixelmonPacket {
    /**
     * Package-private so the server-side packets store and read the flag in player persistent data
     * under this same name.
     */
    static final String KEY = "PixelExtrasDisplay";
    /** On the client: whether each player shows their extras. */
    public static final Map<UUID, Boolean> DISPLAYED = new HashMap<>();

    private UUID playerUUID;
    private boolean display;

    public PixelExtrasDisplayClientPacket() {
        super(true);
    }

    public PixelExtrasDisplayClientPacket(UUID playerUUID, boolean display) {
        this();
        this.playerUUID = playerUUID;
        this.display = display;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The read order must match encode, UUID first and then the flag.
        this.playerUUID = buffer.readUUID();
        this.display = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
        buffer.writeBoolean(this.display);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // A later packet for the same UUID overwrites the earlier flag; this class never removes
        // entries.
        DISPLAYED.put(this.playerUUID, this.display);
    }
}
