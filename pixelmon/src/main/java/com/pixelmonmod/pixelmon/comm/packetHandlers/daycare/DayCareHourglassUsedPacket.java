package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client drops the hourglass it carries on one of the three boxes shown: index picks one of the
 * three box ids. One hourglass is used up and the box's breeding moves on by a quarter.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DayCareHourglassUsedPacket extends AbstractPixelmonPacket {

    private int index;
    private int[] boxIds;

    public DayCareHourglassUsedPacket() {
        super(true);
    }

    public DayCareHourglassUsedPacket(int index, int boxOne, int boxTwo, int boxThree) {
        this();
        this.index = index;
        this.boxIds = new int[]{boxOne, boxTwo, boxThree};
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.index);
        for (int boxId : this.boxIds) {
            buffer.writeInt(boxId);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.index = buffer.readInt();
        this.boxIds = new int[]{buffer.readInt(), buffer.readInt(), buffer.readInt()};
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (this.index < 0 || this.index >= this.boxIds.length) {
            return;
        }
        final ServerPlayer sender = (ServerPlayer) context.player();
        final PlayerPartyStorage party = StorageProxy.getPartyNow(sender);
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        final DayCareBox box = party.getDayCare().getBox(this.boxIds[this.index]).orElse(null);
        if (box == null || box.isEmpty() || !box.hasBreedingBegun()) {
            return;
        }
        final ItemStack carried = sender.containerMenu.getCarried();
        if (!(carried.getItem() instanceof IsiHourglassItem)) {
            return;
        }
        carried.shrink(1);
        box.setHourglassesUsed(box.getHourglassesUsed() + 1);
        reply(context, new UpdateDayCareBoxPacket(box));
    }
}
