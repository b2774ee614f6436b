/*
 * Server side of the creative-mode clone. A box equal to PartyStorage.PARTY_BOX_INDEX picks the
 * party, and any other box picks the PC. The Pokémon there is written to NBT and read into a new
 * Pokemon, given a fresh UUID, and set at the PC's first empty position. Nothing happens outside
 * creative mode, on an empty position, or with a full PC.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A player in creative mode clones the Pokémon at a position of their party or PC; the copy goes
 * to the first free place of the PC.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class PCClonePacket extends AbstractPixelmonPacket {
    private StoragePosition position;

    public PCClonePacket() {
        super(true);
    }

    public PCClonePacket(StoragePosition position) {
        this();
        this.position = position;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Box then order, the same order encode writes.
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
        // The lookup runs before the creative check, but nothing changes until every check below
        // passes.
        PokemonStorage storage = this.position.box == PartyStorage.PARTY_BOX_INDEX ? StorageProxy.getPartyNow(player) : StorageProxy.getPCNow(player);
        Pokemon pokemon = storage.get(this.position);
        PCStorage pc = StorageProxy.getPCNow(player);
        if (!player.isCreative() || pokemon == null || pc.getFirstEmptyPosition() == null) {
            return;
        }
        // Writing and then reading through NBT builds a separate object rather than a second
        // reference to the source.
        Pokemon copy = new Pokemon().readFromNBT(pokemon.writeToNBT(new CompoundTag(), player.registryAccess()), player.registryAccess());
        // The NBT carries the source's UUID, so the copy gets a new random one; the two stay
        // distinct for lookups by UUID such as party.get.
        copy.setUUID(UUID.randomUUID());
        pc.set(pc.getFirstEmptyPosition(), copy);
    }
}
