package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The lure the player has active (its item id, empty when none) and the ticks left on it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ChangeLurePacket extends AbstractPixelmonPacket {
    /** On the client: the active lure, or null, and the ticks it still lasts. */
    public static String activeLure;
    public static int lureTicksLeft;

    private String lure;
    private int ticksLeft;

    public ChangeLurePacket() {
        super(true);
    }

    public ChangeLurePacket(String lure, int ticksLeft) {
        this();
        this.lure = lure;
        this.ticksLeft = ticksLeft;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.lure = buffer.readUtf();
        this.ticksLeft = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.lure);
        buffer.writeInt(this.ticksLeft);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        activeLure = this.lure.isEmpty() ? null : this.lure;
        lureTicksLeft = this.ticksLeft;
    }
}
