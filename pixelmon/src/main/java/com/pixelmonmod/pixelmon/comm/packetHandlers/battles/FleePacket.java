/*
 * Client-to-server signal that one of the player's Pokémon, named by UUID, is fleeing its battle.
 * The server finds the battle from the sending player rather than from an index. It then sets the
 * flee target on that battle's controller only if a player participant in the battle belongs to
 * the sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Signal to mark flee */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class FleePacket extends AbstractPixelmonPacket
{
    private UUID fleeingPokemonUUID;

    public FleePacket() {
        super(true);
    }
    
    public FleePacket(UUID fleeingPokemonUUID) {
        super(true);
        this.fleeingPokemonUUID = fleeingPokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.fleeingPokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.fleeingPokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer)context.player();
        BattleController battleController = BattleRegistry.getBattle(player);
        // With no battle for this player the request is dropped without a reply.
        if (battleController == null) return;
        
        for(BattleParticipant participant : battleController.participants()) {
            // Compared by reference, so the participant must hold the very same player object. The
            // UUID is passed on without being checked against the player's Pokémon here. If the
            // sender matched more than one participant, setFlee would run once per match with the
            // same UUID.
            if (participant instanceof PlayerParticipant && ((PlayerParticipant)participant).player == player) {
                battleController.setFlee(this.fleeingPokemonUUID);
            }
        }
    }

}
