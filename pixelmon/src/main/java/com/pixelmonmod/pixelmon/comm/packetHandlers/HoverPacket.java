package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The entity the server says the player looks at (for the info shown over it); -1 for none.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class HoverPacket extends AbstractPixelmonPacket {
    /** On the client: the entity the player looks at, -1 for none. */
    public static int hoveredEntityId = -1;

    private int entityId;

    public HoverPacket() {
        super(true);
    }

    public HoverPacket(int entityId) {
        this();
        this.entityId = entityId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        hoveredEntityId = this.entityId;
    }
}
