package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client asks for the status of a box's next requirement. A box with no condition left is sent
 * whole instead.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DayCareRequestConditionUpdatePacket extends AbstractPixelmonPacket {

    private int boxId;

    public DayCareRequestConditionUpdatePacket() {
        super(true);
    }

    public DayCareRequestConditionUpdatePacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        final ServerPlayer sender = (ServerPlayer) context.player();
        final PlayerPartyStorage party = StorageProxy.getPartyNow(sender);
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        final DayCareBox box = party.getDayCare().getBox(this.boxId).orElse(null);
        if (box == null || box.isEmpty()) {
            return;
        }
        final DayCareCondition condition = box.getNextCondition();
        if (condition == null) {
            reply(context, new UpdateDayCareBoxPacket(box));
            return;
        }
        final DayCareRequirement requirement = condition.getNextRequirement().orElse(null);
        if (requirement == null) {
            return;
        }
        reply(context, new DayCareConditionStatusResponsePacket(this.boxId, requirement.getError(), requirement.hasMetRequirement(sender, box)));
    }
}
