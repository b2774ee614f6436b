/*
 * Tells the client that a battling Pokémon's status changed. The packet carries its UUID and the
 * status enum, and process hands the status to the matching client-side Pokémon data.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * A battling Pokémon's primary status changed (None when it was cured).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StatusUpdateTask extends BattleTaskPacket {

    private UUID pokemonID;
    private StatusType status;

    public StatusUpdateTask() {
    }

    public StatusUpdateTask(PixelmonWrapper pokemon, StatusType status) {
        this.pokemonID = pokemon.getPokemonUUID();
        // A null status becomes None, so encode always has an enum to write.
        this.status = status == null ? StatusType.None : status;
    }

    @Override
    public UUID getPokemonID() {
        return this.pokemonID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonID = buffer.readUUID();
        // The enum travels by position, so readEnum and writeEnum need the same StatusType order
        // on both sides.
        this.status = buffer.readEnum(StatusType.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonID);
        buffer.writeEnum(this.status);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        PixelmonClientData data = bm.getPokemon(this.pokemonID);
        // An unknown UUID is skipped, and the step finishes either way.
        if (data != null) {
            data.setStatus(this.status);
        }
        return false;
    }
}
