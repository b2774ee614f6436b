/*
 * Carries the sender's pick of a fainted party Pokémon to bring back, along with the UUID of the
 * battling Pokémon whose participant made the choice. The server checks that the sender owns that
 * Pokémon and revives the pick only if it qualifies. It then releases the participant's wait
 * either way.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player's answer to a reviving move: the fainted party Pokémon that comes back with half of
 * its health.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class EnforcedRevivePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private UUID revivedUUID;

    public EnforcedRevivePacket() {
        super(true);
    }

    public EnforcedRevivePacket(UUID pokemonUUID, UUID revivedUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.revivedUUID = revivedUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.revivedUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUUID(this.revivedUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        PixelmonWrapper revived = bc.getPartyPokemonFromUUID(this.revivedUUID);
        // The pick must be found in the party, be fainted and belong to the same participant as
        // the chooser; any other UUID is ignored.
        if (revived != null && !revived.isAlive() && revived.getParticipant() == pw.getParticipant()) {
            revived.healByPercent(50F);
            // Published only after the heal, and only for a pick that passed the checks.
            bc.publishRevivedPokemonEvent(revived);
        }
        // Runs even when the pick was rejected, so a bad UUID still clears the participant's wait.
        pw.getParticipant().setWait(false);
    }
}
