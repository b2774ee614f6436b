/*
 * Carries a lock or release command for a DataSyncLock context to the client: the three-argument
 * constructor fills the context, the flag and the timeout, encode writes them, decode reads them
 * back in the same order, and handlePacket either acquires the lock for that context with the
 * timeout or releases it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.api.loader.DataSyncLock;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DataSyncControlPacket extends AbstractPixelmonPacket {

    private String context;
    private boolean lock;
    private long timeout;


    public DataSyncControlPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DataSyncControlPacket(String context, boolean lock, long timeout) {
        this();
        this.context = context;
        this.lock = lock;
        this.timeout = timeout;
    }

    @Override
    public void decode(PacketBuffer buffer) {
        this.context = buffer.func_218666_n();
        this.lock = buffer.readBoolean();
        // The timeout is on the wire only when lock is true, so this check must match the one in
        // encode or the reads fall out of step; on a release decode leaves the timeout field as it
        // was.
        if (this.lock) {
            this.timeout = buffer.readLong();
        }
    }

    @Override
    public void encode(PacketBuffer buffer) {
        buffer.func_180714_a(this.context);
        buffer.writeBoolean(this.lock);
        if (this.lock) {
            buffer.writeLong(this.timeout);
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        if (this.lock) {
            DataSyncLock.acquire(this.context, this.timeout);
        } else {
            DataSyncLock.release(this.context);
        }
    }
}
