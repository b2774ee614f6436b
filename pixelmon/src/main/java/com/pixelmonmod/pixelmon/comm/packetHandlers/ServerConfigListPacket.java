/*
 * Ships server config entries to the client as two parallel string lists of keys and values, which
 * the client turns into the shared SERVER_CONFIG map. Each list is written as an int count
 * followed by its strings, keys first.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The values of the server's config the client needs (each as key and value text).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ServerConfigListPacket extends AbstractPixelmonPacket {
    /** On the client: the server's config values. */
    public static final Map<String, String> SERVER_CONFIG = new HashMap<>();

    /**
     * keys and values pair up by index, so the key at index i goes with the value at index i.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public ServerConfigListPacket() {
        super(true);
    }

    public ServerConfigListPacket(List<String> keys, List<String> values) {
        this();
        this.keys.addAll(keys);
        this.values.addAll(values);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int keysCount = buffer.readInt();
        for (int i = 0; i < keysCount; i++) {
            this.keys.add(buffer.readUtf());
        }
        int valuesCount = buffer.readInt();
        for (int i = 0; i < valuesCount; i++) {
            this.values.add(buffer.readUtf());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.keys.size());
        for (String e : this.keys) {
            buffer.writeUtf(e);
        }
        buffer.writeInt(this.values.size());
        for (String e : this.values) {
            buffer.writeUtf(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Cleared first, so the map holds exactly the entries of the latest packet and keys
        // missing from it do not linger.
        SERVER_CONFIG.clear();
        // Pairs are stored only up to the shorter list; for example, 3 keys with 2 values store 2
        // entries and drop the third key, and a repeated key keeps its last value.
        for (int i = 0; i < Math.min(this.keys.size(), this.values.size()); i++) {
            SERVER_CONFIG.put(this.keys.get(i), this.values.get(i));
        }
    }
}
