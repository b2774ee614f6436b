/*
 * Carries a title and a list of item stacks from server to client for the custom drops screen.
 * open first records a mutable copy of the items under the player's UUID in PENDING, which
 * CustomDropsActionPacket later reads and empties. It then sends this packet. On the client,
 * handlePacket replaces title_ and the contents of SHOWN with the received values.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens a screen of items a player may take (drops handed out by a command or a script).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CustomDropsOpenPacket extends AbstractPixelmonPacket {
    /** On the server: the items each player may still take. */
    static final Map<UUID, List<ItemStack>> PENDING = new HashMap<>();
    /** On the client: the title and the items shown. */
    public static Component title_;
    /**
     * Cleared and refilled on every received packet, so it holds only the list from the last
     * packet handled.
     */
    public static final List<ItemStack> SHOWN = new ArrayList<>();

    private Component title;
    private final List<ItemStack> items = new ArrayList<>();

    public CustomDropsOpenPacket() {
        super(true);
    }

    public CustomDropsOpenPacket(Component title, List<ItemStack> items) {
        this();
        this.title = title;
        this.items.addAll(items);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.title = ComponentSerialization.STREAM_CODEC.decode(buffer);
        // The item count is a plain int written before the stacks; OPTIONAL_STREAM_CODEC also
        // accepts empty stacks, so the list may contain them.
        int itemsCount = buffer.readInt();
        for (int i = 0; i < itemsCount; i++) {
            this.items.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        buffer.writeInt(this.items.size());
        for (ItemStack e : this.items) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        title_ = this.title;
        SHOWN.clear();
        SHOWN.addAll(this.items);
    }

    public static void open(ServerPlayer player, Component title, List<ItemStack> items) {
        // A copy is stored so that later changes to the caller's list do not change what the
        // player may take; any earlier pending list for the same player is replaced.
        PENDING.put(player.getUUID(), new ArrayList<>(items));
        NetworkHelper.sendPacket(player, new CustomDropsOpenPacket(title, items));
    }
}
