/*
 * Server-to-client message that toggles the custom notice overlay. It carries a show flag, then an
 * int count and that many text components. When show is true the client overlay is filled with the
 * lines; otherwise the overlay is reset and the lines are ignored.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomNoticeOverlay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Shows the notice overlay with these lines, or hides it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CustomNoticePacketPacket extends AbstractPixelmonPacket {
    private boolean show;
    /**
     * Starts empty; decode appends the received lines, and the sending constructor copies the
     * caller's list into it.
     */
    private final List<Component> lines = new ArrayList<>();

    public CustomNoticePacketPacket() {
        super(true);
    }

    public CustomNoticePacketPacket(boolean show, List<Component> lines) {
        this();
        this.show = show;
        this.lines.addAll(lines);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.show = buffer.readBoolean();
        // Lines are still written when hiding, so a hide message built with an empty list costs
        // only the flag and a zero count.
        int linesCount = buffer.readInt();
        for (int i = 0; i < linesCount; i++) {
            this.lines.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.show);
        buffer.writeInt(this.lines.size());
        for (Component e : this.lines) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (this.show) {
            CustomNoticeOverlay.populate(this.lines);
        } else {
            CustomNoticeOverlay.resetNotice();
        }
    }
}
