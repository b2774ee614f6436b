/*
 * Server side of the custom drops screen. The client sends an index into the list that
 * CustomDropsOpenPacket.open stored for the player in PENDING, and the handler gives that stack to
 * the player, or every stack for TAKE_ALL. Once nothing is left to take, the per-player entry is
 * removed, so later messages find no list and do nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player takes one of the offered custom drops (by index), or all of them with -1; what does
 * not fit in the inventory is dropped at their feet.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class CustomDropsActionPacket extends AbstractPixelmonPacket {
    public static final int TAKE_ALL = -1;

    private int index;

    public CustomDropsActionPacket() {
        super(true);
    }

    public CustomDropsActionPacket(int index) {
        this();
        this.index = index;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.index = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.index);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        List<ItemStack> items = CustomDropsOpenPacket.PENDING.get(player.getUUID());
        if (items == null) {
            return;
        }
        if (this.index == TAKE_ALL) {
            items.forEach(stack -> give(player, stack));
            items.clear();
        } else if (this.index >= 0 && this.index < items.size()) {
            // The slot is set to EMPTY instead of being removed, so the remaining stacks keep
            // their indices: taking 1 from [A, B, C] gives [A, EMPTY, C], and index 2 still means
            // C.
            give(player, items.set(this.index, ItemStack.EMPTY));
        }
        // After TAKE_ALL the list is empty, and allMatch on an empty stream is true, so the entry
        // is removed in that case too.
        if (items.stream().allMatch(ItemStack::isEmpty)) {
            CustomDropsOpenPacket.PENDING.remove(player.getUUID());
        }
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        // Inventory.add moves what fits out of the stack; whatever could not be placed, whether
        // add reported failure or left a remainder, is dropped at the player.
        if (!stack.isEmpty() && (!player.getInventory().add(stack) || !stack.isEmpty())) {
            player.drop(stack, false);
        }
    }
}
