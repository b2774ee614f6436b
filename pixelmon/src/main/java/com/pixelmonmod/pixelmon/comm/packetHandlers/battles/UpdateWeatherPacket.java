/*
 * Sends the battlefield's weather to the client as a UTF string, and the handler stores it in the
 * client battle manager's weather field.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The weather on the battlefield changed (empty when it cleared).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateWeatherPacket extends AbstractPixelmonPacket {
    private String weather;

    public UpdateWeatherPacket() {
        super(true);
    }

    public UpdateWeatherPacket(String weather) {
        this();
        this.weather = weather;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.weather = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.weather);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // An empty string means no weather and is stored as null, so the field holds either null
        // or a non-empty name.
        ClientProxy.battleManager.weather = this.weather.isEmpty() ? null : this.weather;
    }
}
