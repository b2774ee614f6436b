/*
 * Carries a player's switch choice to the server as two UUIDs: the Pokémon leaving and the one
 * coming in. The handler finds the sender's battle and checks that the outgoing Pokémon belongs to
 * the sender. It then passes both UUIDs to the battle controller's switchPokemon.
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
 * The player's answer to an enforced switch: which party Pokémon replaces the fainted or
 * switched-out one.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SwitchPokemonPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private UUID switchInUUID;

    public SwitchPokemonPacket() {
        super(true);
    }

    public SwitchPokemonPacket(UUID pokemonUUID, UUID switchInUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.switchInUUID = switchInUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.switchInUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUUID(this.switchInUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The cast holds because the packet is sent only from client to server.
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        // A sender who isn't in a battle gets no effect and no reply.
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // The handler checks only the outgoing Pokémon's owner; switchInUUID is passed on exactly
        // as received.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        bc.switchPokemon(this.pokemonUUID, this.switchInUUID, false);
    }
}
