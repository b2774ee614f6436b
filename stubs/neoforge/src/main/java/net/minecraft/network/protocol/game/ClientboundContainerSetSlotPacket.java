// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: one slot of a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetSlotPacket implements Packet<ClientGamePacketListener> {
    public static final int CARRIED_ITEM = -1;
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundContainerSetSlotPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeByte(packet.containerId);
                buffer.writeVarInt(packet.stateId);
                buffer.writeShort(packet.slot);
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, packet.itemStack);
            },
            buffer -> new ClientboundContainerSetSlotPacket(buffer.readByte(), buffer.readVarInt(), buffer.readShort(),
                    ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer)));
    private final int containerId;
    private final int stateId;
    private final int slot;
    private final ItemStack itemStack;

    public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack itemStack) {
        this.containerId = containerId;
        this.stateId = stateId;
        this.slot = slot;
        this.itemStack = itemStack.copy();
    }

    public int getContainerId() { return containerId; }

    public int getStateId() { return stateId; }

    public int getSlot() { return slot; }

    public ItemStack getItem() { return itemStack; }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleContainerSetSlot(this); }
}
