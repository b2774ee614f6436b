/*
 * Sends the server a switch chosen for one of the sender's battling Pokémon: the UUID of the
 * Pokémon leaving the field and the UUID of the party member taking its place. On handling, the
 * server looks up the sender's battle and requires the outgoing Pokémon to belong to the sender's
 * participant. It then runs a switch battle action for that participant.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.action.type.SwitchBattleAction;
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
 * The player chose, as a turn's action, to switch a battling Pokémon for one in the party.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class BattleSwitchPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private UUID switchInUUID;

    public BattleSwitchPacket() {
        super(true);
    }

    public BattleSwitchPacket(UUID pokemonUUID, UUID switchInUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.switchInUUID = switchInUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        // Same order as encode: the outgoing Pokémon first, then the incoming one.
        this.switchInUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUUID(this.switchInUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // An unknown UUID, or a Pokémon owned by another entity, ends handling with no reply.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        // The action takes the incoming UUID first and the outgoing one second, the reverse of the
        // packet's field order.
        new SwitchBattleAction(this.switchInUUID, this.pokemonUUID, false).execute(bc, pw.getParticipant());
    }
}
