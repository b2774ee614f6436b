/*
 * Sends the stored BetterSpawnerConfig JSON to a client: encode cuts the string into three pieces,
 * decode joins them in the same order, parses the result with SpawnSet.GSON and loads it into
 * BetterSpawnerConfig, so the config is applied during decoding and handlePacket has nothing to
 * do.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncSpawningPacket extends AbstractPixelmonPacket {
    public SyncSpawningPacket() {
        super(true);
    }

    /**
     * Sends the {@link com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig} to the player
     */
    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncSpawningPacket());
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Pieces are length/3, length/3 and the rest; a 10-character JSON goes out as 3, 3 and 4
        // characters, and an empty one as three empty strings. getStoredJson is called for each
        // piece, so all four calls must return the same string.
        int size = BetterSpawnerConfig.getStoredJson().length() / 3;
        String first = BetterSpawnerConfig.getStoredJson().substring(0, size);
        String second = BetterSpawnerConfig.getStoredJson().substring(size, 2*size);
        String third = BetterSpawnerConfig.getStoredJson().substring(2*size);
        buffer.writeUtf(first);
        buffer.writeUtf(second);
        buffer.writeUtf(third);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        String json = buffer.readUtf() + buffer.readUtf() + buffer.readUtf();
        BetterSpawnerConfig.load(SpawnSet.GSON, SpawnSet.GSON.fromJson(json, JsonElement.class));
    }

    @Override
    protected void handlePacket(IPayloadContext context) { }
}
