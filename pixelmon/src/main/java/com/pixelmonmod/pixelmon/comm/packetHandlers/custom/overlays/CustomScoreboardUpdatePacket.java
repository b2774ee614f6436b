/*
 * Server-to-client message with the full content of the custom scoreboard overlay: a title, a list
 * of line components and a separate list of score components. On arrival the client passes all
 * three to CustomScoreboardOverlay.populate. CustomScoreboardDisplayPacket carries no content and
 * reads these values back through the overlay's getters.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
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
 * The title, lines and scores of the custom scoreboard overlay.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CustomScoreboardUpdatePacket extends AbstractPixelmonPacket {
    private Component title;
    /**
     * Lines and scores are separate lists, each with its own count on the wire, so they need not
     * be the same length.
     */
    private final List<Component> lines = new ArrayList<>();
    private final List<Component> scores = new ArrayList<>();

    public CustomScoreboardUpdatePacket() {
        super(true);
    }

    public CustomScoreboardUpdatePacket(Component title, List<Component> lines, List<Component> scores) {
        this();
        this.title = title;
        this.lines.addAll(lines);
        this.scores.addAll(scores);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.title = ComponentSerialization.STREAM_CODEC.decode(buffer);
        // Read order must mirror encode: title, line count, lines, score count, scores. Reading
        // the scores before the lines would misparse every component after the title.
        int linesCount = buffer.readInt();
        for (int i = 0; i < linesCount; i++) {
            this.lines.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
        int scoresCount = buffer.readInt();
        for (int i = 0; i < scoresCount; i++) {
            this.scores.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        buffer.writeInt(this.lines.size());
        for (Component e : this.lines) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
        buffer.writeInt(this.scores.size());
        for (Component e : this.scores) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        CustomScoreboardOverlay.populate(this.title, this.lines, this.scores);
    }
}
