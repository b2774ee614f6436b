package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server sends the player's whole breeding history, replacing the client's copy.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateDayCareHistoryPacket extends AbstractPixelmonPacket {

    private List<PokemonBase> history;

    public UpdateDayCareHistoryPacket() {
        super(true);
    }

    public UpdateDayCareHistoryPacket(List<PokemonBase> history) {
        this();
        this.history = history;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.history.size());
        for (PokemonBase pokemonBase : this.history) {
            PixelmonDataSerializers.POKEMON_BASE.get().codec().encode(buffer, pokemonBase);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readInt();
        this.history = Lists.newArrayList();
        for (int i = 0; i < size; ++i) {
            this.history.add(PixelmonDataSerializers.POKEMON_BASE.get().codec().decode(buffer));
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        ClientStorageManager.party().getDayCare().setHistory(this.history);
    }
}
