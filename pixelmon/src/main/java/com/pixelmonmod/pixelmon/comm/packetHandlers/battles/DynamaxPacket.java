/*
 * Carries a client's request to dynamax one of its battling Pokémon to the server. The server
 * finds the sender's battle and checks that the Pokémon's UUID belongs to the sender's
 * participant. It marks the Pokémon only if the controller allows that participant to dynamax.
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
 * The player dynamaxes one of their battling Pokémon with its next move.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DynamaxPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;

    public DynamaxPacket() {
        super(true);
    }

    public DynamaxPacket(UUID pokemonUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // A UUID not in the battle, or one owned by another entity, ends handling without a reply.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        if (bc.participantCanDynamax(pw.getParticipant())) {
            // Setting the turn counter is the whole effect here; when the participant may not
            // dynamax, the request is ignored without notice.
            pw.dynamaxTurns = 3;
        }
    }
}
