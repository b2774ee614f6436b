/*
 * Links the drops screen on both sides. open records a server-side list of the drops under the
 * player's UUID in PENDING and sends this packet. On arrival, the client replaces SHOWN and
 * shownMode with the received drops. ServerItemDropPacket later takes items from the PENDING entry
 * by position, so a client index names the same slot on the server as long as both were built from
 * the same drops.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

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
 * The items a defeated Pokémon, boss or trainer dropped, for the drops screen.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ItemDropPacket extends AbstractPixelmonPacket {
    /** On the server: the drops each player may still take. */
    static final Map<UUID, List<ItemStack>> PENDING = new HashMap<>();
    /** On the client: the kind of drops and the items shown. */
    public static ItemDropMode shownMode;
    /**
     * Cleared and refilled on each packet, so it holds only the latest drops and never
     * accumulates.
     */
    public static final List<ItemStack> SHOWN = new ArrayList<>();

    private ItemDropMode mode;
    private Component title;
    /**
     * Final and filled in place; decode appends, so it relies on starting from an empty list.
     */
    private final List<ItemStack> drops = new ArrayList<>();

    public ItemDropPacket() {
        super(true);
    }

    public ItemDropPacket(ItemDropMode mode, Component title, List<ItemStack> drops) {
        this();
        this.mode = mode;
        this.title = title;
        this.drops.addAll(drops);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.mode = buffer.readEnum(ItemDropMode.class);
        this.title = ComponentSerialization.STREAM_CODEC.decode(buffer);
        // A plain four-byte count, matching the writeInt in encode; a count of zero leaves the
        // list empty.
        int dropsCount = buffer.readInt();
        for (int i = 0; i < dropsCount; i++) {
            // The optional codec accepts empty stacks, so blank slots survive the trip and indices
            // stay aligned with the server's list.
            this.drops.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.mode);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        buffer.writeInt(this.drops.size());
        for (ItemStack e : this.drops) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        shownMode = this.mode;
        SHOWN.clear();
        SHOWN.addAll(this.drops);
    }

    public static void open(ServerPlayer player, ItemDropMode mode, Component title, List<ItemStack> drops) {
        // A new list replaces any earlier pending drops for this player; ServerItemDropPacket
        // changes this stored list in place, not the caller's list.
        PENDING.put(player.getUUID(), new ArrayList<>(drops));
        NetworkHelper.sendPacket(player, new ItemDropPacket(mode, title, drops));
    }
}
