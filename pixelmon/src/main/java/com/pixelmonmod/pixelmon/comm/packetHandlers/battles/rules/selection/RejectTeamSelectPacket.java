package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The team the player confirmed breaks the battle's rules; the reasons are shown and they pick again.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RejectTeamSelectPacket extends AbstractPixelmonPacket {
    private final List<Component> reasons = new ArrayList<>();

    public RejectTeamSelectPacket() {
        super(true);
    }

    public RejectTeamSelectPacket(List<Component> reasons) {
        this();
        this.reasons.addAll(reasons);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int reasonsCount = buffer.readInt();
        for (int i = 0; i < reasonsCount; i++) {
            this.reasons.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.reasons.size());
        for (Component e : this.reasons) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (Minecraft.getInstance().player != null) {
            for (Component reason : this.reasons) {
                Minecraft.getInstance().player.displayClientMessage(reason, false);
            }
        }
    }
}
