/*
 * Client-to-server request that either swaps a party Pokémon into a PokeDisplay block or just
 * releases the display. The handler finds the block entity at the sent position and requires the
 * sender to hold its lock. It then moves Pokémon between the display and the sender's party and
 * clears the lock. The wire format is the block position followed by a four-byte slot index, read
 * back in the same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class PokeDisplaySwapPacket extends AbstractPixelmonPacket {

    private BlockPos pos;
    private int newSlot;

    public PokeDisplaySwapPacket() {
        super(true);
    }

    public PokeDisplaySwapPacket(BlockPos pos, int newSlot) {
        this();
        this.pos = pos;
        this.newSlot = newSlot;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(pos);
        buffer.writeInt(newSlot);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        pos = buffer.readBlockPos();
        newSlot = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        // The packet stops silently if the position does not hold a PokeDisplay block entity.
        if (!(sender.level().getBlockEntity(pos) instanceof PokeDisplayTileEntity tileEntity)) return;
        PlayerPartyStorage party = StorageProxy.getPartyNow(sender);
        // Only the player holding the display's lock may change it; anyone else is ignored without
        // a reply.
        if (!tileEntity.isLockedBy(sender)) return;
        // A slot of -1 means no swap, so the display keeps its Pokémon and only the unlock below
        // runs. For slot 2, the display's current Pokémon, if any, is added to the party first.
        // The Pokémon in slot 2 then moves into the display, and slot 2 is emptied.
        if (newSlot != -1) {
            tileEntity.getStoredPoke().ifPresent(party::add);
            tileEntity.setStoredPoke(party.get(newSlot));
            party.set(newSlot, null);
        }
        // The lock is cleared on both the swap and no-swap paths, which ends this player's editing
        // session.
        tileEntity.setLocked(null);
    }
}
