/*
 * Handles a client request to take Pokémon back out of one day care box. The server looks up the
 * sender's day care and fetches or creates the box with the sent id. It returns the box's Pokémon
 * to storage only once breeding has begun and progress has reached 100 percent. When that happens,
 * it replies with the updated box so the client's copy matches.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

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

/**
 * Sent by the player to withdraw the Pokémon from the box.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class WithdrawDayCareBoxPacket extends AbstractPixelmonPacket {
    /**
     * Id of the box to withdraw from, sent as a single int.
     */
    private int boxId;

    public WithdrawDayCareBoxPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public WithdrawDayCareBoxPacket(int boxId) {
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
        // A missing day care ends handling with no reply.
        PlayerDayCare dayCare = StorageProxy.getParty(sender).getDayCare();
        if (dayCare == null) {
            return;
        }

        // The Optional is unwrapped to null and cast to DayCareBox so the next check can skip a
        // box that could not be obtained.
        DayCareBox dayCareBox = (DayCareBox) dayCare.getOrCreateBox(this.boxId).orElse(null);
        // An empty box, or one where breeding has not begun, is ignored without any reply.
        if (dayCareBox != null && !dayCareBox.isEmpty() && dayCareBox.hasBreedingBegun()) {
            // Don't let them withdraw the Pokémon if the Pokémon hasn't finished breeding
            if (dayCareBox.getPercentComplete() < 100.0d) {
                return;
            }

            // The reply is sent only after the Pokémon have been returned, so the client receives
            // the box in its emptied state.
            dayCareBox.returnToStorage();
            this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
        }
    }
}
