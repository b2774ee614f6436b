/*
 * Swaps a party Pokémon's held item with one item from the sender's main hand on the server. The
 * handler finds the Pokémon by UUID in the sender's party and takes one item off the hand stack as
 * the new held item. The item the Pokémon held before goes back to the player.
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
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player gives a party Pokémon the item in their main hand to hold; the item it held goes to
 * the player's inventory.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SetHeldItemPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;

    public SetHeldItemPacket() {
        super(true);
    }

    public SetHeldItemPacket(UUID pokemonUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        ItemStack hand = player.getMainHandItem();
        ItemStack old = pokemon.getHeldItem();
        // split(1) removes one item from the hand stack and returns it, so a stack of 5 leaves 4
        // in hand. An empty hand sets the held item to empty, which simply takes the old item off.
        pokemon.setHeldItem(hand.isEmpty() ? ItemStack.EMPTY : hand.split(1));
        // The old item goes to the inventory first. It is dropped near the player only when the
        // inventory cannot take it, and an empty old item is skipped.
        if (!old.isEmpty() && !player.getInventory().add(old)) {
            player.drop(old, false);
        }
    }
}
