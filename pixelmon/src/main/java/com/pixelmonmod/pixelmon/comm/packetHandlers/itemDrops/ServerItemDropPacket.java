/*
 * Applies the player's choice on the drops screen to their PENDING entry. A valid index takes one
 * item, TAKE_ALL tries to take every item, and DROP_REST drops every item. Anything that does not
 * fit in the inventory is dropped at the player. Taken slots become empty rather than being
 * removed, and the entry is removed once every slot is empty.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player takes one item of their drops (by index), all of them (-1), or leaves the rest (-2),
 * which then falls at their feet.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerItemDropPacket extends AbstractPixelmonPacket {
    public static final int TAKE_ALL = -1;
    public static final int DROP_REST = -2;

    private int index;

    public ServerItemDropPacket() {
        super(true);
    }

    public ServerItemDropPacket(int index) {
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
        List<ItemStack> drops = ItemDropPacket.PENDING.get(player.getUUID());
        if (drops == null) {
            return;
        }
        if (this.index == TAKE_ALL || this.index == DROP_REST) {
            for (ItemStack stack : drops) {
                // Inventory add may take only part of a stack and shrink it, and any remainder
                // then falls. With DROP_REST the add is short-circuited and never tried, so the
                // whole stack drops.
                if (!stack.isEmpty() && (this.index == DROP_REST || !player.getInventory().add(stack) || !stack.isEmpty())) {
                    player.drop(stack, false);
                }
            }
            drops.clear();
        } else if (this.index >= 0 && this.index < drops.size()) {
            // Replacing the slot with EMPTY instead of removing it keeps later indices pointing at
            // the same items the client shows.
            ItemStack stack = drops.set(this.index, ItemStack.EMPTY);
            if (!stack.isEmpty() && (!player.getInventory().add(stack) || !stack.isEmpty())) {
                player.drop(stack, false);
            }
        }
        // Example: with three drops, the player takes index 0, then 2, then 1. After the third
        // packet every slot is empty, so the entry is removed and later packets return early.
        if (drops.stream().allMatch(ItemStack::isEmpty)) {
            ItemDropPacket.PENDING.remove(player.getUUID());
        }
    }
}
