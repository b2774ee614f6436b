package com.pixelmonmod.pixelmon.comm.data;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A packet whose handling runs either on the game thread (queued through the context) or at once
 * on the thread that received it.
 */
public abstract class AbstractPixelmonPacket implements PixelmonPacket {
    private final boolean handleOnMainThread;

    protected AbstractPixelmonPacket(boolean handleOnMainThread) {
        this.handleOnMainThread = handleOnMainThread;
    }

    @Override
    public final void handle(IPayloadContext context) {
        if (this.handleOnMainThread) {
            context.enqueueWork(() -> this.handlePacket(context));
        } else {
            this.handlePacket(context);
        }
    }

    protected abstract void handlePacket(IPayloadContext context);

    /**
     * Sends a packet back to the side this one came from.
     */
    protected void reply(IPayloadContext context, PixelmonPacket packet) {
        context.reply(packet);
    }
}
