/*
 * Tells the client that one battling Pokémon gained health. The packet carries its UUID, then the
 * gain as an int, in that order in both encode and decode. process adds the gain to the Pokémon's
 * shown health without passing its maximum.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * A battling Pokémon gains health (a heal, a drain); the amount is added to the shown health, up to the maximum.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class HPIncreaseTask extends BattleTaskPacket {

    private UUID pokemonID;
    private int amount;

    public HPIncreaseTask() {
    }

    public HPIncreaseTask(PixelmonWrapper pokemon, int amount) {
        this(pokemon.getPokemonUUID(), amount);
    }

    public HPIncreaseTask(UUID pokemonID, int amount) {
        this.pokemonID = pokemonID;
        this.amount = amount;
    }

    @Override
    public UUID getPokemonID() {
        return this.pokemonID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonID = buffer.readUUID();
        this.amount = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonID);
        buffer.writeInt(this.amount);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        PixelmonClientData data = bm.getPokemon(this.pokemonID);
        // An unknown UUID changes nothing, and the step still counts as done.
        if (data != null) {
            // Worked case: health 30, maximum 50 and amount 35 give min(50, 65) = 50.
            data.health.set(Math.min(data.maxHealth, data.health.get() + this.amount));
        }
        // Returning false lets the next queued step run at once.
        return false;
    }
}
