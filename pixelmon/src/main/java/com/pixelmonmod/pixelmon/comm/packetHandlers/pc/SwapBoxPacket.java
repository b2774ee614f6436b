/*
 * Server side of swapping two PC boxes. After checking that both indices name distinct boxes that
 * exist, it swaps slot by slot, so whatever sits at slot n of one box ends up at slot n of the
 * other.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player swaps all the Pokémon of two PC boxes.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SwapBoxPacket extends AbstractPixelmonPacket {
    private int first;
    private int second;

    public SwapBoxPacket() {
        super(true);
    }

    public SwapBoxPacket(int first, int second) {
        this();
        this.first = first;
        this.second = second;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.first = buffer.readInt();
        this.second = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.first);
        buffer.writeInt(this.second);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PCStorage pc = StorageProxy.getPCNow(player);
        // Rejects negative, too-large or equal indices; with equal boxes every slot would only be
        // swapped with itself.
        if (this.first < 0 || this.second < 0 || this.first >= pc.getBoxCount() || this.second >= pc.getBoxCount() || this.first == this.second) {
            return;
        }
        // The first box's maxSize bounds the loop, and swap is called for every slot whether or
        // not it is occupied; a 30-slot box makes 30 calls.
        for (int slot = 0; slot < pc.getBox(this.first).maxSize(); slot++) {
            pc.swap(new StoragePosition(this.first, slot), new StoragePosition(this.second, slot));
        }
    }
}
