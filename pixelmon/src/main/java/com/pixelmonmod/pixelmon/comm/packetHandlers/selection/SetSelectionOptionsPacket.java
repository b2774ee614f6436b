/*
 * Sends a new list of Pokémon to the client. If a selection is open there, the handler replaces
 * the options of the stored OpenSelectionPacket in place. The wire format is the option count
 * followed by each Pokémon in CLIENT form, the same layout OpenSelectionPacket uses for its
 * options.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Changes the Pokémon the open selection screen offers.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetSelectionOptionsPacket extends AbstractPixelmonPacket {
    private final List<Pokemon> options = new ArrayList<>();

    public SetSelectionOptionsPacket() {
        super(true);
    }

    public SetSelectionOptionsPacket(List<Pokemon> options) {
        this();
        this.options.addAll(options);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int optionsCount = buffer.readInt();
        for (int i = 0; i < optionsCount; i++) {
            this.options.add(readPokemon(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.options.size());
        for (Pokemon e : this.options) {
            e.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // With no selection open, the new options are dropped.
        if (OpenSelectionPacket.current != null) {
            // Clear then addAll mutates the list the open selection already exposes, so anything
            // holding its getOptions() result sees the new Pokémon.
            OpenSelectionPacket.current.getOptions().clear();
            OpenSelectionPacket.current.getOptions().addAll(this.options);
        }
    }

    private static Pokemon readPokemon(RegistryFriendlyByteBuf buffer) {
        Pokemon pokemon = new Pokemon();
        pokemon.readFromByteBuffer(buffer, EnumUpdateType.CLIENT);
        return pokemon;
    }
}
