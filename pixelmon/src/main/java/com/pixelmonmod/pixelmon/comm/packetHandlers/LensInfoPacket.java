/*
 * Sends a Pokémon's UUID and a list of text components to the client, which stores the lines in
 * LENS_INFO under that UUID. On the wire come the UUID, the line count, then each component
 * through the vanilla component stream codec.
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
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * What a lens shows about the Pokémon with this UUID (its hidden values as text lines).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class LensInfoPacket extends AbstractPixelmonPacket {
    /** On the client: the lines last shown for each Pokémon looked at through a lens. */
    public static final Map<UUID, List<Component>> LENS_INFO = new HashMap<>();

    private UUID pokemonUUID;
    /**
     * The constructor and decode only append to this list, so each packet instance holds exactly
     * the lines it was built or read with.
     */
    private final List<Component> lines = new ArrayList<>();

    public LensInfoPacket() {
        super(true);
    }

    public LensInfoPacket(UUID pokemonUUID, List<Component> lines) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.lines.addAll(lines);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        int linesCount = buffer.readInt();
        for (int i = 0; i < linesCount; i++) {
            this.lines.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.lines.size());
        for (Component e : this.lines) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // A later packet for the same UUID replaces the earlier lines. The list is copied so the
        // map entry does not share this packet's list.
        LENS_INFO.put(this.pokemonUUID, new ArrayList<>(this.lines));
    }
}
