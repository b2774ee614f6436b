package com.pixelmonmod.pixelmon.api.dummy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;

/**
 * A client connection that leads to no server, for client-only levels (such as battle scenes)
 * that the host's constructors want a connection for. What is sent on it reaches nobody.
 */
public class DummyClientPacketListener extends ClientPacketListener {
    private static DummyClientPacketListener instance;

    private DummyClientPacketListener() {
        super(Minecraft.getInstance(), Connection.memoryPair()[1]);
    }

    public static DummyClientPacketListener getInstance() {
        if (instance == null) {
            instance = new DummyClientPacketListener();
        }
        return instance;
    }
}
