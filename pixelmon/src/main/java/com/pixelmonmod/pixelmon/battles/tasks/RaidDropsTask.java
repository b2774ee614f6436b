/*
 * Sends a raid's item rewards to the client as a count followed by each stack. On the client,
 * every stack becomes its own battle message, queued after the current steps.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The items the player won from a raid, told in the battle log in turn with the other steps.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RaidDropsTask extends BattleTaskPacket {

    /**
     * Filled either by copying the constructor's list or by decode, and never replaced.
     */
    private final List<ItemStack> drops = new ArrayList<>();

    public RaidDropsTask() {
    }

    public RaidDropsTask(List<ItemStack> drops) {
        this.drops.addAll(drops);
    }

    @Nullable
    @Override
    public UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads as many stacks as encode wrote; a count of 0 leaves the list empty and adds no
        // messages.
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            this.drops.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.drops.size());
        for (ItemStack stack : this.drops) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, stack);
        }
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        for (ItemStack stack : this.drops) {
            // Each message gets the stack's count and hover name; for example, a stack of 3 gives
            // one message with 3 and its name.
            bm.addBattleTask(new BattleMessagePacket(Component.translatable("pixelmon.raid.drop", stack.getCount(), stack.getHoverName())));
        }
        return false;
    }
}
