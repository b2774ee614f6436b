/*
 * Moves one badge between the player's off hand and a numbered slot of the badge case held in the
 * main hand. The case stores each badge as a saved item tag inside its custom data, under the key
 * "badge" plus the slot number. The handler copies that tag, edits the copy, and writes it back as
 * a new component value.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.BadgeCaseItem;
import com.pixelmonmod.pixelmon.items.BadgeItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player puts the badge held in their off hand into a slot of the badge case in their main
 * hand, or takes the badge in that slot out (when the off hand is empty).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class BadgeCaseActionPacket extends AbstractPixelmonPacket {
    /**
     * This is the number of slots in a case, so valid slot indices run from 0 to 15.
     */
    public static final int SLOTS = 16;

    private int slot;

    public BadgeCaseActionPacket() {
        super(true);
    }

    public BadgeCaseActionPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ItemStack caseStack = player.getMainHandItem();
        if (!(caseStack.getItem() instanceof BadgeCaseItem) || this.slot < 0 || this.slot >= SLOTS) {
            return;
        }
        // copyTag returns a mutable copy, so the edits below reach the item only through the set
        // call at the end.
        CompoundTag tag = caseStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // For example, slot 3 uses the key "badge3".
        String key = "badge" + this.slot;
        ItemStack offHand = player.getItemInHand(InteractionHand.OFF_HAND);
        // With an empty off hand, the badge in the slot is taken out into the off hand. An empty
        // slot leaves everything as it was.
        if (offHand.isEmpty()) {
            if (tag.contains(key)) {
                ItemStack badge = ItemStack.parseOptional(player.registryAccess(), tag.getCompound(key));
                tag.remove(key);
                player.setItemInHand(InteractionHand.OFF_HAND, badge);
            }
        } else if (offHand.getItem() instanceof BadgeItem && !tag.contains(key)) {
            tag.put(key, offHand.split(1).save(player.registryAccess()));
        }
        // The tag is written back on every call that passed the checks, even when neither branch
        // changed it.
        caseStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
