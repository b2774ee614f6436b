/*
 * Server-to-client packet naming the player whose party is being edited and carrying their party
 * array. On arrival it records the UUID and slots in the shared ServerStorageDisplay state, which
 * CloseEditedPlayerPacket later clears. It then opens the team editor on that shared list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the editing player's client whose party it edits, with that party's six slots, and opens the editor on it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetEditedPlayerPacket extends AbstractPixelmonPacket {

    /**
     * UUID of the edited player.
     */
    private UUID player;
    /**
     * Party slots; null entries are empty slots and keep their place through encoding.
     */
    private Pokemon[] party;

    public SetEditedPlayerPacket() {
        super(true);
    }

    public SetEditedPlayerPacket(UUID player, Pokemon[] party) {
        super(true);
        this.player = player;
        this.party = party;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.player);
        // A VarInt length prefix, then per slot a presence flag followed by the Pokémon only when
        // present; for example, [A, null] writes 2, true, A's bytes, false.
        buffer.writeVarInt(this.party.length);
        for (Pokemon pokemon : this.party) {
            buffer.writeBoolean(pokemon != null);
            if (pokemon != null) {
                pokemon.writeToByteBuffer(buffer);
            }
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.player = buffer.readUUID();
        this.party = new Pokemon[buffer.readVarInt()];
        for (int i = 0; i < this.party.length; i++) {
            // A false flag means no bytes follow for that slot, so the slot stays null.
            this.party[i] = buffer.readBoolean() ? PokemonFactory.create(buffer) : null;
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerStorageDisplay.editedPlayer = this.player;
        // Loops over the shared list's size, not the received length, so extra received entries
        // are ignored and missing ones become null; with 6 slots and 4 received, slots 4 and 5 are
        // set to null.
        for (int slot = 0; slot < ServerStorageDisplay.editedPokemon.size(); slot++) {
            ServerStorageDisplay.editedPokemon.set(slot, slot < this.party.length ? this.party[slot] : null);
        }
        // The screen gets ServerStorageDisplay.editedPokemon itself, twice, so it works on the
        // shared list rather than a separate one.
        Minecraft.getInstance().setScreen(new PokemonEditorTeamScreen(ServerStorageDisplay.editedPokemon, ServerStorageDisplay.editedPokemon));
    }
}
