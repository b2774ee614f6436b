package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Puts the Pokémon in a party slot on a Poké display; the Pokémon shown before goes back to the party. Slot -1 only
 * takes the shown Pokémon back.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class PokeDisplaySwapPacket extends AbstractPixelmonPacket {

    private BlockPos pos;
    private int newSlot;

    public PokeDisplaySwapPacket() {
        super(true);
    }

    public PokeDisplaySwapPacket(BlockPos pos, int newSlot) {
        super(true);
        this.pos = pos;
        this.newSlot = newSlot;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(this.pos);
        buffer.writeInt(this.newSlot);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pos = buffer.readBlockPos();
        this.newSlot = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!PokeDisplays.canUse(player, this.pos)) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon shown = this.newSlot == -1 ? null : party.get(this.newSlot);
        if (this.newSlot != -1 && shown == null) {
            return;
        }
        StatueEntity statue = PokeDisplays.statue(player, this.pos);
        Pokemon previous = statue == null ? null : statue.getPokemon();
        // Taking the shown Pokémon back needs a free slot; a swap frees the slot of the new one.
        if (shown == null && previous != null && party.getFirstEmptyPosition() == null) {
            return;
        }
        if (shown != null) {
            party.set(this.newSlot, null);
        }
        if (statue != null) {
            statue.discard();
            if (previous != null) {
                party.add(previous);
            }
        }
        if (shown != null) {
            StatueEntity display = new StatueEntity(EntityRegistration.STATUE.get(), player.level(), shown);
            display.setPos(this.pos.getX() + 0.5, this.pos.getY() + 1, this.pos.getZ() + 0.5);
            player.level().addFreshEntity(display);
        }
    }
}
