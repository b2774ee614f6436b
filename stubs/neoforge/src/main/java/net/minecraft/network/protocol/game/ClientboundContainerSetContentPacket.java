// Stand-in for Minecraft's ClientboundContainerSetContentPacket: every slot of a menu at once.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetContentPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundContainerSetContentPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeByte(packet.containerId);
                buffer.writeVarInt(packet.stateId);
                buffer.writeVarInt(packet.items.size());
                for (ItemStack stack : packet.items) ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, stack);
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, packet.carriedItem);
            },
            buffer -> {
                int containerId = buffer.readUnsignedByte();
                int stateId = buffer.readVarInt();
                int size = buffer.readVarInt();
                NonNullList<ItemStack> items = NonNullList.withSize(size, ItemStack.EMPTY);
                for (int i = 0; i < size; i++) items.set(i, ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
                return new ClientboundContainerSetContentPacket(containerId, stateId, items, ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
            });
    private final int containerId;
    private final int stateId;
    private final List<ItemStack> items;
    private final ItemStack carriedItem;

    public ClientboundContainerSetContentPacket(int containerId, int stateId, NonNullList<ItemStack> items, ItemStack carriedItem) {
        this.containerId = containerId;
        this.stateId = stateId;
        this.items = NonNullList.withSize(items.size(), ItemStack.EMPTY);
        for (int i = 0; i < items.size(); i++) this.items.set(i, items.get(i).copy());
        this.carriedItem = carriedItem.copy();
    }

    public int getContainerId() { return containerId; }

    public int getStateId() { return stateId; }

    public List<ItemStack> getItems() { return items; }

    public ItemStack getCarriedItem() { return carriedItem; }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleContainerContent(this); }
}
