/*
 * Tells the client that a battling Pokémon left the field, sent as just its UUID. process flags
 * the Pokémon's data as switching out and has the manager drop it from the shown Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * A battling Pokémon leaves the field: its panel is marked as switching out and taken off the
 * shown Pokémon.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SwitchOutTask extends BattleTaskPacket {

    private UUID pokemonID;

    public SwitchOutTask() {
    }

    public SwitchOutTask(UUID pokemonID) {
        this.pokemonID = pokemonID;
    }

    @Override
    public UUID getPokemonID() {
        return this.pokemonID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonID);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        PixelmonClientData data = bm.getPokemon(this.pokemonID);
        // Both changes need known data; for an unknown UUID, neither happens.
        if (data != null) {
            data.isSwitchingOut = true;
            bm.removeDisplayedPokemon(this.pokemonID);
        }
        // Returns false at once, so later steps are not held back.
        return false;
    }
}
