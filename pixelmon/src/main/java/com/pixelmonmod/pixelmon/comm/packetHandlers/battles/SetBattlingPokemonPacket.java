/*
 * Tells the client which of its Pokémon are on the field, by UUID. The client stores the list and
 * rebuilds the displayed set by filtering its full list of its own Pokémon data down to those
 * UUIDs.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The UUIDs of the player's Pokémon now on the field.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetBattlingPokemonPacket extends AbstractPixelmonPacket {
    private final List<UUID> teamPokemon = new ArrayList<>();

    public SetBattlingPokemonPacket() {
        super(true);
    }

    public SetBattlingPokemonPacket(List<UUID> teamPokemon) {
        this();
        this.teamPokemon.addAll(teamPokemon);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // A count, then that many UUIDs; a count of zero or below gives an empty list, which in
        // turn empties the displayed array in the handler.
        int teamPokemonCount = buffer.readInt();
        for (int i = 0; i < teamPokemonCount; i++) {
            this.teamPokemon.add(buffer.readUUID());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.teamPokemon.size());
        for (UUID e : this.teamPokemon) {
            buffer.writeUUID(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.teamPokemon = new ArrayList<>(this.teamPokemon);
        List<PixelmonClientData> shown = new ArrayList<>();
        // Keeps the order of the full list, not of the packet: with full data A, B, C and UUIDs C,
        // A, the display is A then C. UUIDs with no data entry are left out.
        for (PixelmonClientData data : ClientProxy.battleManager.fullOurPokemon) {
            if (this.teamPokemon.contains(data.pokemonUUID)) {
                shown.add(data);
            }
        }
        ClientProxy.battleManager.displayedOurPokemon = shown.toArray(new PixelmonClientData[0]);
    }
}
