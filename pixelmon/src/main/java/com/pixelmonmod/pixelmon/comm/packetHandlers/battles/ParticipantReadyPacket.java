/*
 * Client-to-server notice that the player's client is ready to continue, naming the battle index
 * and the player's UUID. On the server it refreshes the player's idle timer and resolves the
 * battle. For each player participant whose player is the sender and whose UUID matches the
 * packet, it clears that participant's wait flag. A participant stays waiting if any opponent
 * reports it should skip its turn against that participant, which the helper checks using each
 * opponent's first controlled Pokémon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet that notifies the server that a player's client is ready to proceed.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ParticipantReadyPacket extends AbstractPixelmonPacket {

    private UUID uuid;

    private int battleIndex;
    
    public ParticipantReadyPacket() {
        super(true);
    }

    public ParticipantReadyPacket(int battleControllerIndex, UUID uuid) {
        super(true);
        this.uuid = uuid;
        this.battleIndex = battleControllerIndex;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        this.battleIndex = buf.readInt();
        this.uuid = buf.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeInt(this.battleIndex);
        buf.writeUUID(this.uuid);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer)context.player();
        player.resetLastActionTime();
        BattleController bc = BattleRegistry.getBattle(this.battleIndex);
        if (bc == null) {
           return;
        }
        // Use the UUID to find the participant to notify
        for(BattleParticipant participant : bc.participants()){
            // Both the player reference and the UUID must match, so sending another player's UUID
            // clears no one's wait flag.
            if (participant instanceof PlayerParticipant &&
                    ((PlayerParticipant) participant).player == player &&
                    Objects.equals(((PlayerParticipant) participant).player.getUUID(), this.uuid)){
                if (isWaitingForRaidRevive(participant)) {
                    // Returning here leaves the wait flag set and also stops checking any later
                    // participants.
                    return;
                }
                participant.setWait(false);
            }
        }
    }

    /**
     * Returns true as soon as one opponent with at least one controlled Pokémon reports it should
     * skip its turn against this participant. Opponents with a null or empty list are passed over,
     * and with no opponents the result is false.
     */
    private static boolean isWaitingForRaidRevive(BattleParticipant participant) {
        for (BattleParticipant opponent : participant.getOpponents()) {
            if (opponent.controlledPokemon != null && !opponent.controlledPokemon.isEmpty()
                    && opponent.shouldSkipTurnAgainstOpponent(participant, opponent.controlledPokemon.getFirst())) {
                return true;
            }
        }
        return false;
    }
}
