// Stand-in for Minecraft's net.minecraft.network.protocol.game.DebugPackets: debug-renderer packets, which the
// game only sends in development builds; like the game's release build, the stand-in sends none.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class DebugPackets {
    public static void sendPoiTicketCountPacket(ServerLevel level, BlockPos pos) {
    }
}
