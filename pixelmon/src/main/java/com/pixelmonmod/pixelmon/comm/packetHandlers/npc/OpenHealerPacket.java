package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A healer takes the player's party. The client has no healing screen to show, so it answers at once that the
 * healing is over, and the server heals the party.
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
        NetworkHelper.sendToServer(new HealerGuiClosePacket());
    }
}
