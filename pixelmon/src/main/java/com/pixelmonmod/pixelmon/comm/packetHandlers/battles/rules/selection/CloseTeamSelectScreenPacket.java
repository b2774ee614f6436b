/*
 * Closes the team selection screen on the client. handlePacket forgets the selection held in
 * ShowTeamSelectPacket.current and then closes whatever screen is open.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The team selection ended (both confirmed, or someone left): its screen closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CloseTeamSelectScreenPacket extends AbstractPixelmonPacket {
    public CloseTeamSelectScreenPacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Cleared first, so nothing keeps pointing at the finished selection.
        ShowTeamSelectPacket.current = null;
        // Whatever screen is open is closed, whichever it is; with none open, nothing changes.
        if (Minecraft.getInstance().screen != null) {
            Minecraft.getInstance().setScreen(null);
        }
    }
}
