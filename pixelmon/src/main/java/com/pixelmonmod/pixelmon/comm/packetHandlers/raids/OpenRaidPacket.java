/*
 * Opens the raid start screen for the received raid data on the client. The screen type depends on
 * the den entity that the raid data points to in the client's level.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.TeraRaidStartScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenRaidPacket extends AbstractPixelmonPacket {
    private RaidData raid;

    public OpenRaidPacket() {
        super(true);
    }

    public OpenRaidPacket(RaidData raid) {
        this();
        this.raid = raid;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        // The raid data is the whole payload, read by the RaidData buffer constructor and written
        // by RaidData.write.
        this.raid = new RaidData(buf);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        this.raid.write(buf);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handlePacket(IPayloadContext context) {
        // If the den entity cannot be found in the client level, the Optional is empty and the
        // standard start screen opens rather than the Tera one.
        boolean tera = this.raid.getDenEntity(Minecraft.getInstance().level)
                .map(den -> den.getRaidType().is(RaidType.TERA))
                .orElse(false);
        if (tera) TeraRaidStartScreen.open(this.raid);
        else RaidStartScreen.open(this.raid);
    }
}
