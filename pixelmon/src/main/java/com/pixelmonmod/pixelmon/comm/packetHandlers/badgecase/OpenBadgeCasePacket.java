/*
 * Sends a badge case's owner and badges to the client, where the handler replaces the static shown
 * owner and badge list with the packet's contents. The wire form is the owner UUID, an int count,
 * then each badge stack written through the optional item stream codec. That codec also carries
 * empty stacks.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the badge case screen with the badges in the case (for its owner or a viewer).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenBadgeCasePacket extends AbstractPixelmonPacket {
    /** On the client: the owner and the badges of the badge case shown. */
    public static UUID shownOwner;
    /**
     * The list is cleared before each fill, so it holds only the latest packet's badges.
     */
    public static final List<ItemStack> SHOWN = new ArrayList<>();

    private UUID owner;
    private final List<ItemStack> badges = new ArrayList<>();

    public OpenBadgeCasePacket() {
        super(true);
    }

    public OpenBadgeCasePacket(UUID owner, List<ItemStack> badges) {
        this();
        this.owner = owner;
        // The constructor copies the list's elements, so later changes to the caller's list do not
        // affect this packet.
        this.badges.addAll(badges);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.owner = buffer.readUUID();
        int badgesCount = buffer.readInt();
        for (int i = 0; i < badgesCount; i++) {
            this.badges.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.owner);
        buffer.writeInt(this.badges.size());
        for (ItemStack e : this.badges) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        shownOwner = this.owner;
        SHOWN.clear();
        SHOWN.addAll(this.badges);
    }
}
