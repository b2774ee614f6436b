/*
 * Server-side handler for a client request to pay the next requirement of a day care box. It goes
 * from party to day care, to a non-empty box, to that box's next condition and then to the
 * condition's next requirement. The requirement must be met by the player and consumed by the
 * condition. When that finishes the condition, the box records it. If breeding can then begin,
 * breeding starts and the full box is sent. Otherwise the client gets a status reply for the
 * requirement that now comes next. Any failed check returns without a reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CompleteDayCareRequirementPacket extends AbstractPixelmonPacket {

    private int boxId;

    public CompleteDayCareRequirementPacket() { super(true); }

    public CompleteDayCareRequirementPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Direct cast to ServerPlayer, because the requirement checks below take a ServerPlayer.
        final ServerPlayer sender = (ServerPlayer) context.player();
        final PlayerPartyStorage party = StorageProxy.getPartyNow(sender);
        if (party == null || party.inTemporaryMode()) {
            return;
        }
        final PlayerDayCare dayCare = party.getDayCare();
        if (dayCare == null) {
            return;
        }
        final DayCareBox dayCareBox = dayCare.getOrCreateBox(boxId).orElse(null);
        // An empty box has nothing to breed, so there is nothing to pay for.
        if (dayCareBox == null || dayCareBox.isEmpty()) {
            return;
        }
        final DayCareCondition currentCondition = dayCareBox.getNextCondition();
        if (currentCondition == null) {
            return;
        }

        final DayCareRequirement currentRequirement = currentCondition.getNextRequirement().orElse(null);
        if (currentRequirement == null) {
            return;
        }

        // Does the player currently have the requirement
        if (!currentRequirement.hasMetRequirement(sender, dayCareBox)) {
            return;
        }

        // Complete the requirement
        if (!currentCondition.completeRequirement(sender, dayCareBox, currentRequirement)) {
            return;
        }

        // A condition can still have requirements left after one is paid, so the box only records
        // it once isComplete holds.
        if (currentCondition.isComplete()) {
            dayCareBox.completeCondition(currentCondition);
            if (dayCareBox.canBreedingBegin()) {
                // Picks parentOne only if it is FEMALE and otherwise parentTwo, whatever its
                // gender. For example, MALE parentOne with FEMALE parentTwo picks parentTwo, and a
                // pair with no female also picks parentTwo.
                dayCare.setPaidFor(dayCareBox.getParentOne().getGender() == Gender.FEMALE ? dayCareBox.getParentOne() : dayCareBox.getParentTwo());
                dayCareBox.beginBreeding();
                // Once breeding starts, the whole box is sent instead of a requirement status.
                reply(context, new UpdateDayCareBoxPacket(dayCareBox));
            } else {
                final DayCareCondition nextCondition = dayCareBox.getNextCondition();
                sendStatusResponse(context, sender, dayCareBox, nextCondition);
            }
        } else {
            // The same condition still has work left, so the status covers its next requirement.
            sendStatusResponse(context, sender, dayCareBox, currentCondition);
        }
    }

    /**
     * Replies with the next requirement's error and whether the player already meets it, using
     * this packet's boxId. If the condition has no requirement left, nothing is sent.
     */
    private void sendStatusResponse(IPayloadContext context, ServerPlayer sender, DayCareBox box, DayCareCondition condition) {
        final DayCareRequirement nextRequirement = condition.getNextRequirement().orElse(null);
        if (nextRequirement == null) {
            return;
        }

        final boolean canConsume = nextRequirement.hasMetRequirement(sender, box);
        reply(context, new DayCareConditionStatusResponsePacket(boxId, nextRequirement.getError(), canConsume));
    }
}
