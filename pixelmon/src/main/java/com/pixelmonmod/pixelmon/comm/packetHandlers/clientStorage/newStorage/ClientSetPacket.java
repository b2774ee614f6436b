/*
 * Mirrors a change of one storage slot on the client. The server-side constructor turns the
 * Pokémon into NBT at once. Encode writes the storage UUID, box and order, a presence flag and the
 * NBT if present, and decode reads them back while keeping the buffer's registry access. The
 * client handler then finds the storage and either rebuilds the Pokémon from the NBT or empties
 * the slot.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Puts a Pokémon (or nothing) into one slot of a storage the client mirrors: the party for box -1,
 * otherwise the cached storage with that UUID.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClientSetPacket extends AbstractPixelmonPacket {

    private UUID storageUUID;
    private StoragePosition position;
    private CompoundTag pokemon;
    /**
     * Set only by decode; the handler needs it to rebuild the Pokémon from NBT after the buffer
     * has been read.
     */
    private HolderLookup.Provider registryAccess;

    public ClientSetPacket() {
        super(true);
    }

    public ClientSetPacket(PokemonStorage storage, StoragePosition position, Pokemon pokemon) {
        super(true);
        this.storageUUID = storage.getUUID();
        this.position = position;
        // A null Pokémon stays null rather than becoming an empty tag; encode sends it as a false
        // flag, which the client turns back into an empty slot.
        this.pokemon = pokemon == null ? null : pokemon.writeToNBT(new CompoundTag(), RegistryHelper.registryAccess());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.storageUUID);
        buffer.writeInt(this.position.box);
        buffer.writeInt(this.position.order);
        buffer.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            buffer.writeNbt(this.pokemon);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.storageUUID = buffer.readUUID();
        // Box is read before order, matching the order encode wrote them; reading them the other
        // way round would target the wrong slot.
        this.position = new StoragePosition(buffer.readInt(), buffer.readInt());
        this.pokemon = buffer.readBoolean() ? buffer.readNbt() : null;
        this.registryAccess = buffer.registryAccess();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PokemonStorage storage = ClientStorageManager.storage(this.storageUUID, this.position);
        // Updates for a storage the client has no copy of are dropped.
        if (storage == null) {
            return;
        }
        storage.set(this.position, this.pokemon == null ? null : PokemonFactory.create(this.pokemon, this.registryAccess));
    }
}
