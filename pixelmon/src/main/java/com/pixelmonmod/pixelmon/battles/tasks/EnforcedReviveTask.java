package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The Pokémon with this UUID used a reviving move: the player picks which fainted Pokémon of the
 * party comes back (the answer goes back as an EnforcedRevivePacket).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class EnforcedReviveTask extends BattleTaskPacket {

    private UUID pokemonID;

    public EnforcedReviveTask() {
    }

    public EnforcedReviveTask(UUID pokemonID) {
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
        bm.revivingPokemon = this.pokemonID;
        bm.setMode(BattleMode.ENFORCED_REVIVE);
        return false;
    }
}
