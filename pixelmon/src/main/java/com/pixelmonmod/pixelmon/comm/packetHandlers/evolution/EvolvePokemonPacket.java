/*
 * Tells the client that an evolution has finished. The pending entry for that Pokémon is dropped
 * from the battle manager's evolve list, and a translated chat line naming the new species is
 * shown. The name travels as a Component through the vanilla stream codec.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A Pokémon of the player evolved (into the species named): its evolution prompt is done and the
 * player is told.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class EvolvePokemonPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private Component evolvedInto;

    public EvolvePokemonPacket() {
        super(true);
    }

    public EvolvePokemonPacket(UUID pokemonUUID, Component evolvedInto) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.evolvedInto = evolvedInto;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        // Reads the UUID first and the component second, the same order that encode writes them.
        this.evolvedInto = ComponentSerialization.STREAM_CODEC.decode(buffer);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.evolvedInto);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Removes every entry with this UUID; if none matches, the list is left as it was.
        ClientProxy.battleManager.evolveList.removeIf(info -> info.pokemonUUID.equals(this.pokemonUUID));
        // The local player can be null, in which case only the list update happens.
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.displayClientMessage(Component.translatable("pixelmon.evolution.evolved", this.evolvedInto), false);
        }
    }
}
