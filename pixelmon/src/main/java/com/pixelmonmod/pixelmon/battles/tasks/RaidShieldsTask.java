/*
 * Tells the client how many shields a raid boss has left, sent as the boss's UUID then an int. The
 * number is stored in the manager's raidShields map under that UUID.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The number of shields the raid boss with this UUID has left (0 when they broke).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RaidShieldsTask extends BattleTaskPacket {

    private UUID pokemonID;
    private int shields;

    public RaidShieldsTask() {
    }

    public RaidShieldsTask(UUID pokemonID, int shields) {
        this.pokemonID = pokemonID;
        this.shields = shields;
    }

    @Override
    public UUID getPokemonID() {
        return this.pokemonID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonID = buffer.readUUID();
        this.shields = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonID);
        buffer.writeInt(this.shields);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        // put replaces any earlier count for the same boss, so only the latest is kept. Unlike the
        // health steps, no known Pokémon data is needed.
        bm.raidShields.put(this.pokemonID, this.shields);
        return false;
    }
}
