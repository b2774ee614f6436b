/*
 * Carries a research UUID and a flag to the server, which edits a list of favourite research UUIDs
 * kept in the player's persistent data under KEY. The list holds each UUID as an int-array tag.
 * The handler removes any copy of the UUID and adds it back only when favouriting, so that UUID
 * never appears twice.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player marks one of their research tasks as a favourite, or unmarks it.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class FavoriteResearchPacket extends AbstractPixelmonPacket {
    public static final String KEY = "FavoriteResearch";

    private UUID research;
    private boolean favorite;

    public FavoriteResearchPacket() {
        super(true);
    }

    public FavoriteResearchPacket(UUID research, boolean favorite) {
        this();
        this.research = research;
        this.favorite = favorite;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.research = buffer.readUUID();
        this.favorite = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.research);
        buffer.writeBoolean(this.favorite);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(player);
        // Only research the player actually holds can be marked or unmarked.
        if (storage == null || storage.findResearch(this.research) == null) {
            return;
        }
        // getList returns an empty list when the key is missing, so the first favourite starts a
        // new list.
        ListTag favorites = player.getPersistentData().getList(KEY, Tag.TAG_INT_ARRAY);
        favorites.removeIf(tag -> NbtUtils.loadUUID(tag).equals(this.research));
        // Example: with the list [A, B], favouriting A again gives [B, A], and unfavouriting A
        // gives [B].
        if (this.favorite) {
            favorites.add(NbtUtils.createUUID(this.research));
        }
        // Writing the list back under KEY stores it even when it began as a fresh empty list.
        player.getPersistentData().put(KEY, favorites);
    }
}
