// Stand-in for Minecraft's ServerboundContainerClickPacket: a click in a menu, sent to the server.
package net.minecraft.network.protocol.game;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

/**
 * Decoding here takes any count of changed slots, where Minecraft's codec rejects more than 128,
 * and the constructor keeps the given map as it is, where Minecraft wraps it in an unmodifiable
 * view.
 */
public class ServerboundContainerClickPacket implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundContainerClickPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeByte(packet.containerId);
                buffer.writeVarInt(packet.stateId);
                buffer.writeShort(packet.slotNum);
                buffer.writeByte(packet.buttonNum);
                buffer.writeVarInt(packet.clickType.ordinal());
                buffer.writeVarInt(packet.changedSlots.size());
                for (var entry : packet.changedSlots.int2ObjectEntrySet()) {
                    buffer.writeShort(entry.getIntKey());
                    ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, entry.getValue());
                }
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, packet.carriedItem);
            },
            buffer -> {
                int containerId = buffer.readByte();
                int stateId = buffer.readVarInt();
                int slot = buffer.readShort();
                int button = buffer.readByte();
                ClickType type = ClickType.values()[buffer.readVarInt()];
                int changed = buffer.readVarInt();
                Int2ObjectMap<ItemStack> slots = new Int2ObjectOpenHashMap<>();
                for (int i = 0; i < changed; i++) slots.put(buffer.readShort(), ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
                return new ServerboundContainerClickPacket(containerId, stateId, slot, button, type, ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer), slots);
            });
    private final int containerId;
    private final int stateId;
    private final int slotNum;
    private final int buttonNum;
    private final ClickType clickType;
    private final ItemStack carriedItem;
    private final Int2ObjectMap<ItemStack> changedSlots;

    public ServerboundContainerClickPacket(int containerId, int stateId, int slotNum, int buttonNum, ClickType clickType,
            ItemStack carriedItem, Int2ObjectMap<ItemStack> changedSlots) {
        this.containerId = containerId;
        this.stateId = stateId;
        this.slotNum = slotNum;
        this.buttonNum = buttonNum;
        this.clickType = clickType;
        this.carriedItem = carriedItem;
        this.changedSlots = changedSlots;
    }

    public int getContainerId() { return containerId; }

    public int getStateId() { return stateId; }

    public int getSlotNum() { return slotNum; }

    public int getButtonNum() { return buttonNum; }

    public ClickType getClickType() { return clickType; }

    public ItemStack getCarriedItem() { return carriedItem; }

    public Int2ObjectMap<ItemStack> getChangedSlots() { return changedSlots; }

    @Override public void handle(ServerGamePacketListener listener) { listener.handleContainerClick(this); }
}
