/*
 * On the server, when the sender stands on an elevator block, scans the column above or below it
 * for the next elevator block and teleports the player onto it, keeping their x, z and rotation.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.blocks.machines.ElevatorBlock;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player standing on an elevator jumps or sneaks: they go to the next elevator block above or
 * below in the same column.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ElevatorUsedPacket extends AbstractPixelmonPacket {
    private boolean up;

    public ElevatorUsedPacket() {
        super(true);
    }

    public ElevatorUsedPacket(boolean up) {
        this();
        this.up = up;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.up = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.up);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BlockPos start = player.blockPosition().below();
        if (!(player.level().getBlockState(start).getBlock() instanceof ElevatorBlock)) {
            return;
        }
        int step = this.up ? 1 : -1;
        // The scan starts two blocks from the elevator underfoot, so the block directly next to it
        // is never checked. It stops at the world's build limits without teleporting. Example:
        // standing on an elevator at y 63 and going up, y 65, 66 and on are checked, and an
        // elevator found at y 70 puts the player at y 71.
        for (BlockPos pos = start.offset(0, step * 2, 0); pos.getY() > player.level().getMinBuildHeight() && pos.getY() < player.level().getMaxBuildHeight(); pos = pos.offset(0, step, 0)) {
            if (player.level().getBlockState(pos).getBlock() instanceof ElevatorBlock) {
                player.teleportTo(player.serverLevel(), player.getX(), pos.getY() + 1, player.getZ(), player.getYRot(), player.getXRot());
                return;
            }
        }
    }
}
