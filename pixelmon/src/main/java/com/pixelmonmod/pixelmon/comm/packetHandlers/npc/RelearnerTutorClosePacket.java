/*
 * Server side of closing a tutor or relearner screen. It removes the player's NPCScreens.TUTORS
 * entry, which makes later NPCTeachMovePackets be ignored, and fires the close event that matches
 * the stored tutor kind on its NPC.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player closed the move tutor or relearner: it is no longer open for them and its NPC hears of it.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RelearnerTutorClosePacket extends AbstractPixelmonPacket {

    public RelearnerTutorClosePacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Using remove rather than get means a repeated close finds no entry and fires no second
        // event.
        NPCScreens.Tutor tutor = NPCScreens.TUTORS.remove(player.getUUID());
        if (tutor != null) {
            NPCScreens.trigger(player, NPCScreens.npc(player, tutor.npcId()), tutor.relearner() ? PixelmonInteractionEvents.RELEARNER_CLOSE : PixelmonInteractionEvents.TUTOR_CLOSE);
        }
    }
}
