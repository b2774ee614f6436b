/*
 * Tells a trading client which Pokémon its partner currently offers, or that there is none. A
 * leading boolean marks whether a Pokémon follows, so null can be sent, and the handler stores the
 * result in ClientTrades.partnerOffer. TradeSessions sends it with a Pokémon when the partner
 * selects a slot, and with null to both players after each trade attempt.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The Pokémon (with its stats) the trade partner offers, or none.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetSelectedStatsPacket extends AbstractPixelmonPacket {

    @Nullable
    private Pokemon pokemon;

    public SetSelectedStatsPacket() {
        super(true);
    }

    public SetSelectedStatsPacket(@Nullable Pokemon pokemon) {
        super(true);
        this.pokemon = pokemon;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Presence flag; decode reads it first and parses Pokémon bytes only when it is true.
        buffer.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            this.pokemon.writeToByteBuffer(buffer);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemon = buffer.readBoolean() ? PokemonFactory.create(buffer) : null;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientTrades.partnerOffer = this.pokemon;
    }
}
