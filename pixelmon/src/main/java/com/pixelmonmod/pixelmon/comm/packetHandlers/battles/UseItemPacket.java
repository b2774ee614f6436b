/*
 * Sends a client's choice to use a bag item in battle to the server and acts on it there. encode
 * writes the acting Pokémon's UUID, the target's UUID and the item stack, and decode reads them
 * back in that same order, so the two must change together. On the server, handlePacket looks up
 * the sender's battle and checks that the acting Pokémon is one the sender controls. Only then
 * does it run a UseBagItemBattleAction built from the three fields against that Pokémon's
 * participant.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.action.type.UseBagItemBattleAction;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player uses a bag item from one of their Pokémon's turns on another Pokémon (a Revive on a
 * fainted party member, a Poké Ball on an opponent).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UseItemPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private UUID targetUUID;
    private ItemStack item;

    public UseItemPacket() {
        super(true);
    }

    public UseItemPacket(UUID pokemonUUID, UUID targetUUID, ItemStack item) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.targetUUID = targetUUID;
        this.item = item;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.targetUUID = buffer.readUUID();
        // The optional codec also carries an empty stack, which the plain ItemStack stream codec
        // refuses.
        this.item = ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUUID(this.targetUUID);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, this.item);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // The request is dropped when the UUID is not in this battle or its participant's entity
        // is another player, so one player cannot spend a turn for another side.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        new UseBagItemBattleAction(this.pokemonUUID, this.targetUUID, this.item).execute(bc, pw.getParticipant());
    }
}
