// Stand-in for NeoForge's IPayloadContext: what a payload handler knows about where the payload
// came from. The stand-in has one thread, so enqueued work runs at once.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    PacketListener listener();

    Player player();

    PacketFlow flow();

    default Connection connection() {
        return listener().getConnection();
    }

    default CompletableFuture<Void> enqueueWork(Runnable task) {
        try {
            task.run();
            return CompletableFuture.completedFuture(null);
        } catch (RuntimeException e) {
            org.slf4j.LoggerFactory.getLogger(IPayloadContext.class).error("Failed to process a synchronized task of the payload", e);
            return CompletableFuture.failedFuture(e);
        }
    }

    void reply(CustomPacketPayload payload);
}
