/*
 * Takes the list of extras a player chose to wear and saves it as a string list under
 * "PixelExtras" in their persistent data. It then broadcasts the list to every online player as a
 * PlayerExtrasPacket, which updates each client's EXTRAS map.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player picks which of their owned extras they wear; everyone is sent the new list.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerCosmeticsUpdatePacket extends AbstractPixelmonPacket {
    private final List<String> extras = new ArrayList<>();

    public ServerCosmeticsUpdatePacket() {
        super(true);
    }

    public ServerCosmeticsUpdatePacket(List<String> extras) {
        this();
        this.extras.addAll(extras);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The count is read first and then that many strings, matching encode.
        int extrasCount = buffer.readInt();
        for (int i = 0; i < extrasCount; i++) {
            this.extras.add(buffer.readUtf());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.extras.size());
        for (String e : this.extras) {
            buffer.writeUtf(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
        for (String extra : this.extras) {
            list.add(net.minecraft.nbt.StringTag.valueOf(extra));
        }
        // put replaces any earlier list, so the stored list is exactly the latest choice, and an
        // empty choice stores an empty list.
        player.getPersistentData().put("PixelExtras", list);
        // The sender is among the recipients, so their own client sees the change too.
        NetworkHelper.sendPacket(new PlayerExtrasPacket(player.getUUID(), this.extras), player.getServer().getPlayerList().getPlayers().toArray(new ServerPlayer[0]));
    }
}
