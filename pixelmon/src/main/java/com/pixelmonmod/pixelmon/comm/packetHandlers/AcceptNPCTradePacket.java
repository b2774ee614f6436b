/*
 * Swaps one of the player's party Pokémon for a copy of the first Pokémon in an NPC's party, on
 * the server. The client sends two UUIDs, one for the NPC and one for its own Pokémon, and encode
 * and decode keep them in the same order. Handling is queued onto the game thread. It checks the
 * party slot, the NPC, its distance and its trade interaction before the party slot is
 * overwritten.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenTradeInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player accepts the trade an NPC offers: the party Pokémon with this UUID goes to the NPC and
 * a copy of the first Pokémon of the NPC's party comes to the player in its place.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class AcceptNPCTradePacket extends AbstractPixelmonPacket {
    /**
     * Greatest distance in blocks between the NPC and the player; at 8.5 the request is refused.
     */
    private static final double REACH = 8.0;

    private UUID npcUUID;
    private UUID pokemonUUID;

    public AcceptNPCTradePacket() {
        // Queued on the game thread, because handling reads entities and changes the party.
        super(true);
    }

    public AcceptNPCTradePacket(UUID npcUUID, UUID pokemonUUID) {
        this();
        this.npcUUID = npcUUID;
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads in the order encode writes: the NPC first, then the Pokémon.
        this.npcUUID = buffer.readUUID();
        this.pokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.npcUUID);
        buffer.writeUUID(this.pokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Safe to cast because the packet is registered only for play to server.
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        // A UUID that is not in the party, for example one moved out since the screen opened, ends
        // handling with no change.
        if (pokemon == null) {
            return;
        }
        // The entity must be an NPC that has a party and interactions, lies within REACH, and has
        // at least one interaction with a trade result. Any failed check ends handling quietly.
        if (!(player.serverLevel().getEntity(this.npcUUID) instanceof NPC npc) || npc.getParty() == null || npc.distanceTo(player) > REACH || npc.getInteractions() == null
                || npc.getInteractions().getInteractions().stream().noneMatch(i -> i.results().stream().anyMatch(OpenTradeInteractionResult.class::isInstance))) {
            return;
        }
        Pokemon offered = npc.getParty().findFirstPokemon();
        // No change happens when the NPC's party has no Pokémon to offer or the player's Pokémon
        // is marked untradeable.
        if (offered == null || pokemon.isUntradeable()) {
            return;
        }
        // Writing the offered Pokémon to NBT and reading it into a new Pokémon gives the player a
        // separate object; the NPC's party is left as it was.
        Pokemon received = new Pokemon().readFromNBT(offered.writeToNBT(new CompoundTag(), player.registryAccess()), player.registryAccess());
        // A fresh UUID keeps the copy from sharing the NPC original's UUID, so repeated trades
        // each produce a distinct one.
        received.setUUID(UUID.randomUUID());
        // The received Pokémon takes over the traded Pokémon's slot, which removes the traded one
        // from the party.
        party.set(party.getSlot(pokemon), received);
    }
}
