/*
 * Sends the possible-trades JSON to a client as one string: the packet holds no state, encode
 * reads PossibleTradeList.getFoundJson() when the packet is written, and decode parses that string
 * into a JsonElement with SpawnSet.GSON and passes it to PossibleTradeList.registerTrades.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.trading.PossibleTradeList;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncPossibleTradesPacket extends AbstractPixelmonPacket {
    public SyncPossibleTradesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Sends the {@link PossibleTradeList} to the player
     */
    public static void sync(ServerPlayerEntity player) {
        NetworkHelper.sendPacket(player, new SyncPossibleTradesPacket());
    }

    @Override
    public void decode(PacketBuffer input) {
        // Trades are registered while decoding rather than in handlePacket, which does nothing;
        // the string must parse with SpawnSet.GSON or registration is never reached.
        PossibleTradeList.registerTrades(SpawnSet.GSON, SpawnSet.GSON.fromJson(input.func_218666_n(), JsonElement.class));
    }

    @Override
    public void encode(PacketBuffer buffer) {
        buffer.func_180714_a(PossibleTradeList.getFoundJson());
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) { }
}
