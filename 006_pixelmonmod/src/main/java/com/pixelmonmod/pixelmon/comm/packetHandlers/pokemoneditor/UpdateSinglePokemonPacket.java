package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateSinglePokemonPacket extends AbstractPixelmonPacket {

    private int slot;
    private Pokemon pokemon;

    public UpdateSinglePokemonPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }
    public UpdateSinglePokemonPacket(int slot, Pokemon pokemon) {
        super(PacketDirection.PLAY_SERVER);
        this.slot = slot;
        this.pokemon = pokemon;
    }

    @Override
    public void encode(PacketBuffer buf) {
        buf.writeInt(slot);
        boolean hasPokemon = pokemon != null;
        buf.writeBoolean(hasPokemon);
        if (hasPokemon) pokemon.writeToByteBuffer(buf, EnumUpdateType.ALL);
    }

    @Override
    public void decode(PacketBuffer buf) {
        slot = buf.readInt();
        if (buf.readBoolean()) {
            pokemon = PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buf,EnumUpdateType.ALL);
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        if (pokemon != null) pokemon.setStorage(ClientStorageManager.party,new StoragePosition(-1, slot));
        ServerStorageDisplay.editedPokemon.set(slot, pokemon);
        if (Minecraft.func_71410_x().field_71462_r instanceof PokemonEditorIndividualScreen) {
            PokemonEditorIndividualScreen gui = (PokemonEditorIndividualScreen) Minecraft.func_71410_x().field_71462_r;
            if (pokemon != null && gui.getPokemonSingle().getUUID().equals(pokemon.getUUID()))
                gui.setPokemon(pokemon);
        }
    }
}
