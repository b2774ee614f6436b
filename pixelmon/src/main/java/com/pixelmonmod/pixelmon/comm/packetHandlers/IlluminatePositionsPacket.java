/*
 * Sends a list of block positions and a duration in ticks to the client. For each position, the
 * client records in ILLUMINATED the game time when its light ends. On the wire the count comes
 * first, then each position, then the tick count.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Marks block positions for the client to show lit for a while (a dowsing or lens reveal).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class IlluminatePositionsPacket extends AbstractPixelmonPacket {
    /** On the client: each lit position and the game time its light ends. */
    public static final Map<BlockPos, Long> ILLUMINATED = new HashMap<>();

    private final List<BlockPos> positions = new ArrayList<>();
    private int ticks;

    public IlluminatePositionsPacket() {
        super(true);
    }

    public IlluminatePositionsPacket(List<BlockPos> positions, int ticks) {
        this();
        this.positions.addAll(positions);
        this.ticks = ticks;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int positionsCount = buffer.readInt();
        for (int i = 0; i < positionsCount; i++) {
            this.positions.add(buffer.readBlockPos());
        }
        this.ticks = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.positions.size());
        for (BlockPos e : this.positions) {
            buffer.writeBlockPos(e);
        }
        buffer.writeInt(this.ticks);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The end time is the client level's game time plus the duration. At game time 1000 with
        // 200 ticks, each position is stored with 1200. When no level is loaded, 0 is stored.
        long until = Minecraft.getInstance().level == null ? 0 : Minecraft.getInstance().level.getGameTime() + this.ticks;
        for (BlockPos pos : this.positions) {
            // The copy is immutable because a mutable key could change after insertion and break
            // hash lookup. A position sent again has its end time replaced.
            ILLUMINATED.put(pos.immutable(), until);
        }
    }
}
