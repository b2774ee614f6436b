/*
 * Lets a client turn Z-Move use on or off for one of its battling Pokémon. The UUID and the flag
 * are written and read in the same order. On the server, handlePacket finds the sender's battle
 * and checks that the Pokémon belongs to a participant whose entity is the sender. Only then does
 * it copy the flag onto the wrapper's usingZ field.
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
 * The player turns the chosen move of one of their battling Pokémon into its Z-Move.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UseZMovePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    /**
     * True asks for the Z-Move and false takes the request back; the value overwrites whatever was
     * set before.
     */
    private boolean usingZ;

    public UseZMovePacket() {
        super(true);
    }

    public UseZMovePacket(UUID pokemonUUID, boolean usingZ) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.usingZ = usingZ;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.usingZ = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeBoolean(this.usingZ);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // An unknown UUID or another player's Pokémon ends the handling with no change.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        pw.usingZ = this.usingZ;
    }
}
