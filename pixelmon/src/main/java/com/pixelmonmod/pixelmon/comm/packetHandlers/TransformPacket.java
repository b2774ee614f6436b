/*
 * Keeps a client-side map from entity id to the species name that a Pokémon entity appears as. The
 * server sends an id and a name. The handler adds, replaces or removes the map entry for that id.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A Pokémon entity took the look of another species (Transform, Imposter), or back when empty.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class TransformPacket extends AbstractPixelmonPacket {
    /** On the client: the species each transformed Pokémon entity looks like. */
    public static final Map<Integer, String> TRANSFORMED = new HashMap<>();

    private int entityId;
    /**
     * This is the species name to look like, and an empty string means the transformation has
     * ended.
     */
    private String transformedInto;

    public TransformPacket() {
        super(true);
    }

    public TransformPacket(int entityId, String transformedInto) {
        this();
        this.entityId = entityId;
        this.transformedInto = transformedInto;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.transformedInto = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeUtf(this.transformedInto);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Entity entity = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getEntity(this.entityId);
        // Only ids that resolve to a Pokémon entity in the loaded client world are touched. A
        // packet for an entity that is not loaded, or one received with no world, changes nothing
        // in the map.
        if (entity instanceof PixelmonEntity) {
            // An empty name removes the entry. Otherwise put replaces any earlier name, so
            // transforming twice keeps only the latest species.
            if (this.transformedInto.isEmpty()) {
                TRANSFORMED.remove(this.entityId);
            } else {
                TRANSFORMED.put(this.entityId, this.transformedInto);
            }
        }
    }
}
