package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A Pokémon of the player can evolve: it is queued for the evolution screen, which asks whether
 * it may (the answer goes back as an EvolutionResponsePacket).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenEvolutionGUIPacket extends AbstractPixelmonPacket {
    /** On the client: the Pokémon waiting to be asked about, with the name of what they evolve into. */
    public static final Map<UUID, String> PENDING = new java.util.LinkedHashMap<>();

    private UUID pokemonUUID;
    private String name;

    public OpenEvolutionGUIPacket() {
        super(true);
    }

    public OpenEvolutionGUIPacket(UUID pokemonUUID, String name) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.name = name;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.name = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUtf(this.name);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PENDING.putIfAbsent(this.pokemonUUID, this.name);
        Minecraft minecraft = Minecraft.getInstance();
        if (ClientProxy.battleManager.battleEnded() && minecraft.screen == null) {
            minecraft.setScreen(new EvolveScreen());
        }
    }
}
