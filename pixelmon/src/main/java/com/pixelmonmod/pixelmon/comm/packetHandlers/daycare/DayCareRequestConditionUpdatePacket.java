/*
 * Server-bound request for the current status of a day care box's next condition. The handler
 * finds the next requirement, checks whether the player meets it, and offers that flag and the
 * requirement's error to a PreConditionStatusUpdate event. Listeners may cancel the reply or
 * change its values. The reply is built from the event's values, and a PostConditionStatusUpdate
 * is posted afterwards with the same values.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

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
        PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) context.player());
        if (party == null) return;
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) return;
        DayCareCondition nextCondition = dayCareBox.getNextCondition();
        if (nextCondition == null) return;
        Optional<DayCareRequirement> nextRequirement = nextCondition.getNextRequirement();
        // A complete condition, or one with no requirement left, has no status to report, so no
        // reply is sent.
        if (nextCondition.isComplete() || !nextRequirement.isPresent()) return;
        boolean canConsume = this.canConsume((ServerPlayer) context.player(), dayCareBox, nextRequirement.get());
        DayCareEvent.PreConditionStatusUpdate preEvent = new DayCareEvent.PreConditionStatusUpdate((ServerPlayer) context.player(), party, dayCareBox, nextCondition, nextRequirement.get(), canConsume, nextRequirement.get().getError());
        // Cancelling the event stops both the reply and the Post event.
        if (Pixelmon.EVENT_BUS.post(preEvent).isCanceled()) return;
        // Values are read back from the event after posting, so changes made by listeners reach
        // the client.
        this.reply(context, new DayCareConditionStatusResponsePacket(this.boxId, preEvent.getErrorMessage(), preEvent.isCanConsume()));
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostConditionStatusUpdate((ServerPlayer) context.player(), party, dayCareBox, preEvent.getCondition(), preEvent.getRequirement(), preEvent.isCanConsume(), preEvent.getErrorMessage()));
    }

    /**
     * Wraps hasMetRequirement; true means the player can consume the requirement now.
     */
    private boolean canConsume(ServerPlayer player, DayCareBox box, DayCareRequirement requirement) {
        return requirement.hasMetRequirement(player, box);
    }
}
