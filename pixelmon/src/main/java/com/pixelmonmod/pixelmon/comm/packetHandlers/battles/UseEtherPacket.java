/*
 * Carries a player's Ether choice to the server: the target Pokémon's UUID, the item stack and the
 * index of the chosen move. The handler checks that the sender is in a battle and that their
 * participant owns the Pokémon. It then builds a UseBagItemBattleAction from the three fields and
 * executes it immediately for that Pokémon's participant.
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
 * The player picked the move an Ether restores PP to (from the bag screen in battle).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UseEtherPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private ItemStack item;
    private int moveIndex;

    public UseEtherPacket() {
        super(true);
    }

    public UseEtherPacket(UUID pokemonUUID, ItemStack item, int moveIndex) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.item = item;
        this.moveIndex = moveIndex;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        // The optional stream codec accepts an empty stack as well, so an empty item decodes
        // without error.
        this.item = ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer);
        this.moveIndex = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, this.item);
        buffer.writeInt(this.moveIndex);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        // An unknown Pokémon, or one whose participant's entity is not the sender, ends the
        // handler before any action is built.
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        // The action runs inside this handler, using the item and move index exactly as the client
        // sent them.
        new UseBagItemBattleAction(this.pokemonUUID, this.item, this.moveIndex).execute(bc, pw.getParticipant());
    }
}
