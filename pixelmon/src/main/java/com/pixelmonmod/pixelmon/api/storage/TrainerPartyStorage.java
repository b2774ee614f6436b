package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.StoreTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * This is the storage class for trainers.
 */
public class TrainerPartyStorage extends PartyStorage {

    /** The trainer that owns this storage*/
    protected NPCTrainer trainer;

    /**
     * Creates a new TrainerPartyStorage without a trainer.
     *
     * @param uuid The uuid of this trainer entity
     */
    public TrainerPartyStorage(UUID uuid) {
        super(uuid);
    }

    /**
     * This creates a TrainerPartyStorage based on the NPCTrainer passed.
     *
     * @param trainer The trainer whose party we are loading.
     */
    public TrainerPartyStorage(NPCTrainer trainer) {
        // The storage is keyed by the trainer entity's UUID, so the trainer field is set after
        // delegating.
        this(trainer.m_20148_());
        this.trainer = trainer;
    }

    /**
     * Null when the storage was built from the UUID-only constructor.
     */
    public NPCTrainer getTrainer() {
        return this.trainer;
    }

    @Override
    public void sendCacheToPlayer(ServerPlayer player) {
        // Clears the player's cached trainer Pokémon first so slots emptied since the last send
        // don't linger; then each occupied slot is sent in its own packet, skipping nulls.
        NetworkHelper.sendPacket(new ClearTrainerPokemonPacket(), player);
        for (Pokemon pokemon : party) {
            if (pokemon != null)
                NetworkHelper.sendPacket(new StoreTrainerPokemonPacket(pokemon), player);
        }
    }
}
