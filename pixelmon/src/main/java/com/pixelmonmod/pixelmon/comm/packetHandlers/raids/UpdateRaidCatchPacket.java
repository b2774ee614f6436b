package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * How a catch attempt on a raid boss went: the shakes of the ball, and whether the caught Pokémon
 * went to the PC.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateRaidCatchPacket extends AbstractPixelmonPacket {
    /** On the client: the last raid catch shown. */
    public static int lastShakes;
    public static boolean lastSentToPC;

    private int shakes;
    private boolean sentToPC;

    public UpdateRaidCatchPacket() {
        super(true);
    }

    public UpdateRaidCatchPacket(int shakes, boolean sentToPC) {
        this();
        this.shakes = shakes;
        this.sentToPC = sentToPC;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.shakes = buffer.readInt();
        this.sentToPC = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.shakes);
        buffer.writeBoolean(this.sentToPC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        lastShakes = this.shakes;
        lastSentToPC = this.sentToPC;
    }
}
