/*
 * Carries full client-side battle data for the player's Pokémon. On the client, each entry either
 * updates the matching entry the battle manager already holds or is appended to its full list of
 * the player's Pokémon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The full battle data of the player's Pokémon (after a switch, a level up or a form change).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetPokemonBattleDataPacket extends AbstractPixelmonPacket {
    private final List<PixelmonClientData> pokemon = new ArrayList<>();

    public SetPokemonBattleDataPacket() {
        super(true);
    }

    public SetPokemonBattleDataPacket(List<PixelmonClientData> pokemon) {
        this();
        this.pokemon.addAll(pokemon);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int pokemonCount = buffer.readInt();
        for (int i = 0; i < pokemonCount; i++) {
            // Each entry reads itself from the buffer, so this must read exactly what
            // PixelmonClientData.encode wrote.
            this.pokemon.add(new PixelmonClientData(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.pokemon.size());
        for (PixelmonClientData e : this.pokemon) {
            e.encode(buffer);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        for (PixelmonClientData data : this.pokemon) {
            // Matched by UUID; an existing entry is updated in place with copyFrom rather than
            // replaced, so references to it held elsewhere stay on the same object.
            PixelmonClientData shown = ClientProxy.battleManager.getPokemon(data.pokemonUUID);
            if (shown != null) {
                shown.copyFrom(data);
            } else {
                // A new entry goes only into the full list; the displayed array changes only when
                // SetBattlingPokemonPacket rebuilds it.
                ClientProxy.battleManager.fullOurPokemon.add(data);
            }
        }
    }
}
