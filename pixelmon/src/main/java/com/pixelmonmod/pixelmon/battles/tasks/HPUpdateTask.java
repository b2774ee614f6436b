/*
 * Tells the client the health a battling Pokémon now has. The packet carries its UUID, then the
 * health as an int. process sets the shown health to that value, held between zero and the
 * Pokémon's maximum.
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
 * The health a battling Pokémon has after a hit or a heal.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class HPUpdateTask extends BattleTaskPacket {

    private UUID pokemonID;
    private int health;

    public HPUpdateTask() {
    }

    public HPUpdateTask(PixelmonWrapper pokemon, int health) {
        this(pokemon.getPokemonUUID(), health);
    }

    public HPUpdateTask(UUID pokemonID, int health) {
        this.pokemonID = pokemonID;
        this.health = health;
    }

    @Override
    public UUID getPokemonID() {
        return this.pokemonID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonID = buffer.readUUID();
        this.health = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonID);
        buffer.writeInt(this.health);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        PixelmonClientData data = bm.getPokemon(this.pokemonID);
        // An unknown UUID leaves everything as it is.
        if (data != null) {
            // Clamped both ways: with a maximum of 50, a value of 70 shows 50 and a value of -5
            // shows 0.
            data.health.set(Math.max(0, Math.min(this.health, data.maxHealth)));
        }
        // Finishes at once, so later steps are not held back.
        return false;
    }
}
