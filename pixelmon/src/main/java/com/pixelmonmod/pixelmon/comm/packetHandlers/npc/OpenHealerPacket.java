package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.client.gui.GuiHealer;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A healer took the player's party: the client shows the healer's screen, whose closing tells the server to heal
 * the party.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenHealerPacket extends AbstractPixelmonPacket {

    public OpenHealerPacket() {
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
        Minecraft.getInstance().setScreen(new GuiHealer());
    }
}
