/*
 * Sent by a client that wants to trade at the trade machine at a given block position. On the
 * server the handler first checks that the player is within 8 blocks of the block's centre and
 * that the block there is a trade machine. Only then does it hand the player to
 * TradeSessions.register, which pairs or queues them.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.blocks.machines.TradeMachineBlock;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player steps up to a trade machine to trade; they are paired with a player already waiting there.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RegisterTraderPacket extends AbstractPixelmonPacket {

    /**
     * Measured in blocks, as the straight-line distance from the player's position to the centre
     * of the machine block.
     */
    private static final double REACH = 8.0;

    private BlockPos machine;

    public RegisterTraderPacket() {
        super(true);
    }

    public RegisterTraderPacket(BlockPos machine) {
        super(true);
        this.machine = machine;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBlockPos(this.machine);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.machine = buffer.readBlockPos();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Both checks use the server's own view of the world, so a position that is far away or
        // not a trade machine is ignored without a reply; a player 9 blocks away, for example,
        // gets nothing back.
        if (player.position().distanceTo(Vec3.atCenterOf(this.machine)) <= REACH
                && player.level().getBlockState(this.machine).getBlock() instanceof TradeMachineBlock) {
            TradeSessions.register(player, this.machine);
        }
    }
}
