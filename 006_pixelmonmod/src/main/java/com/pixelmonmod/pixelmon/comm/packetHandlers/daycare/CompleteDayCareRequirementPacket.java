/*
 * Server-side handler that advances a day care box's breeding conditions by one requirement when
 * the client asks. It finds the box's next condition and that condition's next requirement, checks
 * that the sender meets it, and lets the condition consume it. If that finishes the condition and
 * the box can then breed, one parent is recorded as paid for, breeding starts and the whole box is
 * sent back. Otherwise the client gets a status packet for the next requirement still due.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CompleteDayCareRequirementPacket extends AbstractPixelmonPacket {

    private int boxId;

    public CompleteDayCareRequirementPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public CompleteDayCareRequirementPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(PacketBuffer buffer) {
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(PacketBuffer buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayerEntity sender = context.getSender();
        PlayerDayCare dayCare = StorageProxy.getParty(sender).getDayCare();
        if (dayCare == null) return;
        DayCareBox dayCareBox = (DayCareBox) dayCare.getOrCreateBox(this.boxId).orElse(null);
        // Empty boxes are skipped along with missing ones, so nothing is progressed without
        // contents.
        if (dayCareBox == null || dayCareBox.isEmpty()) return;
        DayCareCondition currentCondition = dayCareBox.getNextCondition();
        if (currentCondition == null) return;
        DayCareRequirement currentRequirement = (DayCareRequirement) currentCondition.getNextRequirement().orElse(null);
        if (currentRequirement == null) return;
        if (!currentRequirement.hasMetRequirement(sender, dayCareBox)) return;
        // completeRequirement reports whether anything changed; false ends handling with no reply.
        boolean progressed = currentCondition.completeRequirement(sender, dayCareBox, currentRequirement);
        if (!progressed) return;

        if (currentCondition.isComplete()) {
            dayCareBox.completeCondition(currentCondition);
            if (dayCareBox.canBreedingBegin()) {
                // parentOne is recorded when it is female; otherwise parentTwo is recorded
                // whatever its gender, so a male and female pair in either order records the
                // female.
                dayCare.setPaidFor(dayCareBox.getParentOne().getGender() == Gender.FEMALE ? dayCareBox.getParentOne() : dayCareBox.getParentTwo());
                dayCareBox.beginBreeding();
                this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
            } else {
                // The box is asked again after completing a condition, so the status describes the
                // following condition rather than the finished one.
                DayCareCondition nextCondition = dayCareBox.getNextCondition();
                sendStatusResponse(context, sender, dayCareBox, nextCondition);
            }
        } else {
            sendStatusResponse(context, sender, dayCareBox, currentCondition);
        }
    }

    /**
     * Builds the status reply from the condition's next requirement: its error message and whether
     * the sender meets it right now, tagged with this packet's box id.
     */
    private void sendStatusResponse(NetworkEvent.Context context, ServerPlayerEntity sender, DayCareBox box, DayCareCondition condition) {
        DayCareRequirement nextRequirement = (DayCareRequirement) condition.getNextRequirement().orElse(null);
        boolean canConsume = nextRequirement.hasMetRequirement(sender, box);
        this.reply(context, new DayCareConditionStatusResponsePacket(this.boxId, nextRequirement.getError(), canConsume));
    }
}
