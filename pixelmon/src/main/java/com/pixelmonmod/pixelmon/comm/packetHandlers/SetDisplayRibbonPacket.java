/*
 * Lets the client choose which ribbon a party Pokémon shows. The packet carries the Pokémon's UUID
 * and a ribbon index. The server handler looks the Pokémon up in the sender's own party, then
 * clears the displayed ribbon or sets it from that index.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player picks which of a Pokémon's ribbons it shows (-1 for none).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SetDisplayRibbonPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    /**
     * This is a position in the Pokémon's ribbon list, and any negative value means none, not only
     * -1.
     */
    private int ribbonIndex;

    public SetDisplayRibbonPacket() {
        super(true);
    }

    public SetDisplayRibbonPacket(UUID pokemonUUID, int ribbonIndex) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.ribbonIndex = ribbonIndex;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.ribbonIndex = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.ribbonIndex);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The lookup searches only the sending player's party, so a UUID that matches no Pokémon
        // there gives null and the packet is dropped.
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        // An index at or above the list size changes nothing. With 3 ribbons, index 2 picks the
        // last one, index 3 is ignored, and -5 clears the ribbon just as -1 does.
        if (this.ribbonIndex < 0) {
            pokemon.setDisplayedRibbon(null);
        } else if (this.ribbonIndex < pokemon.getRibbons().size()) {
            pokemon.setDisplayedRibbon(pokemon.getRibbons().get(this.ribbonIndex));
        }
    }
}
