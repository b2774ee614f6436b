/*
 * Moves a Pokémon's held item into the requesting player's inventory on the server. The client
 * names a slot by box and order. The handler uses the party when the box equals the party box
 * index, and the PC otherwise. It copies the held stack, empties the Pokémon's held slot, then
 * adds the copy to the inventory, or drops it at the player when the inventory refuses it.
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
 * The player takes the held item of a Pokémon of their party or PC into their inventory.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class WithdrawHeldItemPacket extends AbstractPixelmonPacket {
    /**
     * Which Pokémon to take from; its box also picks between party and PC storage.
     */
    private StoragePosition position;

    public WithdrawHeldItemPacket() {
        super(true);
    }

    public WithdrawHeldItemPacket(StoragePosition position) {
        this();
        this.position = position;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads box then order, the same order encode writes them in.
        this.position = new StoragePosition(buffer.readInt(), buffer.readInt());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.position.box);
        buffer.writeInt(this.position.order);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PokemonStorage storage = this.position.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        Pokemon pokemon = storage.get(this.position);
        // An empty slot or a Pokémon holding nothing leaves everything unchanged.
        if (pokemon == null || pokemon.getHeldItem().isEmpty()) {
            return;
        }
        // Copied first because the held item is emptied on the next line, and the copy is what
        // reaches the player.
        ItemStack held = pokemon.getHeldItem().copy();
        pokemon.setHeldItem(ItemStack.EMPTY);
        // When the inventory does not accept the stack, it is dropped in the world instead of
        // being discarded.
        if (!player.getInventory().add(held)) {
            player.drop(held, false);
        }
    }
}
