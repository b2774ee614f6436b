package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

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
 * The title and lines of the custom scoreboard overlay.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CustomScoreboardUpdatePacket extends AbstractPixelmonPacket {
    /** On the client: the custom scoreboard's title and lines. */
    public static Component shownTitle;
    public static final List<Component> LINES = new ArrayList<>();

    private Component title;
    private final List<Component> lines = new ArrayList<>();

    public CustomScoreboardUpdatePacket() {
        super(true);
    }

    public CustomScoreboardUpdatePacket(Component title, List<Component> lines) {
        this();
        this.title = title;
        this.lines.addAll(lines);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.title = ComponentSerialization.STREAM_CODEC.decode(buffer);
        int linesCount = buffer.readInt();
        for (int i = 0; i < linesCount; i++) {
            this.lines.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        buffer.writeInt(this.lines.size());
        for (Component e : this.lines) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        shownTitle = this.title;
        LINES.clear();
        LINES.addAll(this.lines);
    }
}
