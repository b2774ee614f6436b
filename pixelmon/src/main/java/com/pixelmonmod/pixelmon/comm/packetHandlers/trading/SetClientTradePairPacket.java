/*
 * Sends a client the terms of an NPC trade: a Pokémon specification the NPC wants and the Pokémon
 * it gives. The specification travels as its string form and is parsed back with
 * PokemonSpecificationProxy, while the offered Pokémon travels in its own byte form. The handler
 * stores both in ClientTrades, replacing any earlier NPC trade.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The trade an NPC offers the player: the Pokémon it wants (as a spec) and the one it gives.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetClientTradePairPacket extends AbstractPixelmonPacket {

    private PokemonSpecification wanted;
    private Pokemon offered;

    public SetClientTradePairPacket() {
        super(true);
    }

    public SetClientTradePairPacket(PokemonSpecification wanted, Pokemon offered) {
        super(true);
        this.wanted = wanted;
        this.offered = offered;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // The string must parse back through PokemonSpecificationProxy.create on the client, so
        // the spec's toString form defines the wire format.
        buffer.writeUtf(this.wanted.toString());
        this.offered.writeToByteBuffer(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // get() unwraps the parsed result; the string is read before the Pokémon because encode
        // wrote it first.
        this.wanted = PokemonSpecificationProxy.create(buffer.readUtf()).get();
        this.offered = PokemonFactory.create(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientTrades.npcWanted = this.wanted;
        ClientTrades.npcOffered = this.offered;
    }
}
