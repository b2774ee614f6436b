/*
 * Client request, handled on the server, to exchange the field positions of two Pokémon on the
 * same side. The handler finds the sender's battle and checks that the named Pokémon belongs to
 * the sender. It then swaps battlePosition values with whichever Pokémon sits at the requested
 * position.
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
 * The player moves one of their battling Pokémon to another field position (triple battles).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SwapPositionPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private int position;

    public SwapPositionPacket() {
        super(true);
    }

    public SwapPositionPacket(UUID pokemonUUID, int position) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.position = position;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.position = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.position);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The cast holds because this packet goes only from client to server, where the context
        // player is a ServerPlayer.
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // A request naming an unknown UUID, or a Pokémon whose participant's entity is not the
        // sender, is dropped without a reply.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        PixelmonWrapper other = bc.getPokemonAtPosition(this.position);
        // Swaps only with a different Pokémon of the same participant; an empty position, the same
        // Pokémon, or a Pokémon of another participant leaves everything unchanged. Example: pw at
        // 0 and other at 2 end with pw at 2 and other at 0.
        if (other != null && other != pw && other.getParticipant() == pw.getParticipant()) {
            int old = pw.battlePosition;
            pw.battlePosition = other.battlePosition;
            other.battlePosition = old;
        }
    }
}
