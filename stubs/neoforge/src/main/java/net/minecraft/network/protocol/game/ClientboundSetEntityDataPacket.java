// Stand-in for Minecraft's ClientboundSetEntityDataPacket: an entity's changed synced values (all of them
// when it is added), written with each value's serializer as the wire does and read back on the client.
package net.minecraft.network.protocol.game;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ClientboundSetEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final RegistryFriendlyByteBuf values;

    public ClientboundSetEntityDataPacket(int id, SynchedEntityData data, boolean all) {
        this.id = id;
        var server = ServerLifecycleHooks.getCurrentServer();
        this.values = new RegistryFriendlyByteBuf(Unpooled.buffer(), server == null ? null : server.registryAccess());
        data.write(this.values, all);
    }

    public int getId() { return id; }

    /** Sets the written values on the client's copy of the entity. */
    public void applyTo(SynchedEntityData data) {
        data.read(new RegistryFriendlyByteBuf(this.values.copy(), this.values.registryAccess()));
    }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleSetEntityData(this); }
}
