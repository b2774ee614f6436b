/*
 * Sends a title, a text and a list of Pokémon to the client. The handler stores the decoded packet
 * in the static current field, where the selection screen reads it through the getters.
 * SetSelectionOptionsPacket later swaps the options inside that same stored packet, and the
 * player's choice returns as a SelectionResponsePacket. Encode and decode share one order: title,
 * text, option count, then each Pokémon in CLIENT form.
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
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the Pokémon selection screen: a title, a text and the party Pokémon the player may pick
 * from (the answer goes back as a SelectionResponsePacket).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenSelectionPacket extends AbstractPixelmonPacket {
    /** On the client: the selection open, or null. */
    public static OpenSelectionPacket current;

    private Component title;
    private Component text;
    /**
     * Final, and filled by addAll in the constructor or by decode. getOptions hands out this same
     * list, so callers can change it in place.
     */
    private final List<Pokemon> options = new ArrayList<>();

    public OpenSelectionPacket() {
        super(true);
    }

    public OpenSelectionPacket(Component title, Component text, List<Pokemon> options) {
        this();
        this.title = title;
        this.text = text;
        this.options.addAll(options);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.title = ComponentSerialization.STREAM_CODEC.decode(buffer);
        this.text = ComponentSerialization.STREAM_CODEC.decode(buffer);
        // The count is a plain int as written by encode, and each Pokémon then reads itself from
        // the buffer in turn.
        int optionsCount = buffer.readInt();
        for (int i = 0; i < optionsCount; i++) {
            this.options.add(readPokemon(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.text);
        buffer.writeInt(this.options.size());
        for (Pokemon e : this.options) {
            e.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Replaces any selection stored earlier.
        current = this;
    }

    public Component getTitle() {
        return this.title;
    }

    public Component getText() {
        return this.text;
    }

    public List<Pokemon> getOptions() {
        return this.options;
    }

    /**
     * Builds an empty Pokémon and lets it fill itself from the buffer.
     */
    private static Pokemon readPokemon(RegistryFriendlyByteBuf buffer) {
        Pokemon pokemon = new Pokemon();
        pokemon.readFromByteBuffer(buffer, EnumUpdateType.CLIENT);
        return pokemon;
    }
}
