/*
 * Server side of exchanging the held items of two Pokémon. Each position resolves to the party
 * when its box equals PartyStorage.PARTY_BOX_INDEX and to the PC otherwise, so a swap can cross
 * between party and PC. If either place is empty or holds an egg, nothing changes. Otherwise the
 * first item is saved, the first Pokémon takes the second's item, and the second takes the saved
 * one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player swaps the held items of two Pokémon of their party or PC.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SwapHeldItemPacket extends AbstractPixelmonPacket {
    private StoragePosition first;
    private StoragePosition second;

    public SwapHeldItemPacket() {
        super(true);
    }

    public SwapHeldItemPacket(StoragePosition first, StoragePosition second) {
        this();
        this.first = first;
        this.second = second;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Four ints, read in the order encode writes them: first box, first order, second box,
        // second order.
        this.first = new StoragePosition(buffer.readInt(), buffer.readInt());
        this.second = new StoragePosition(buffer.readInt(), buffer.readInt());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.first.box);
        buffer.writeInt(this.first.order);
        buffer.writeInt(this.second.box);
        buffer.writeInt(this.second.order);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Each position picks its storage on its own, so both may lie in the party, both in the
        // PC, or one in each.
        PokemonStorage firstStorage = this.first.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        PokemonStorage secondStorage = this.second.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        Pokemon firstPokemon = firstStorage.get(this.first);
        Pokemon secondPokemon = secondStorage.get(this.second);
        // An egg on either side blocks the swap, so no item moves to or from an egg.
        if (firstPokemon == null || secondPokemon == null || firstPokemon.isEgg() || secondPokemon.isEgg()) {
            return;
        }
        // The first item is held in a local before it is overwritten; without it both Pokémon
        // would end up with the second's item.
        ItemStack held = firstPokemon.getHeldItem();
        firstPokemon.setHeldItem(secondPokemon.getHeldItem());
        secondPokemon.setHeldItem(held);
    }
}
