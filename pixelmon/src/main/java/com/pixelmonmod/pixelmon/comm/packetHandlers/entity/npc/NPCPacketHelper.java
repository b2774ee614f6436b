package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * What the NPC editor's packets share: values written with their codecs, and the NPC a player may change.
 */
public final class NPCPacketHelper {

    private NPCPacketHelper() {
    }

    public static <T> void write(RegistryFriendlyByteBuf buffer, Codec<T> codec, T value) {
        CompoundTag tag = new CompoundTag();
        tag.put("value", codec.encodeStart(RegistryOps.create(NbtOps.INSTANCE, buffer.registryAccess()), value).getOrThrow());
        buffer.writeNbt(tag);
    }

    public static <T> T read(RegistryFriendlyByteBuf buffer, Codec<T> codec) {
        Tag tag = buffer.readNbt().get("value");
        return codec.parse(RegistryOps.create(NbtOps.INSTANCE, buffer.registryAccess()), tag).getOrThrow();
    }

    /**
     * The NPC with the id in the player's level, if the player has it open in the editor and may still edit it.
     */
    @Nullable
    public static NPC editedNPC(ServerPlayer player, int entityId) {
        if (player.level().getEntity(entityId) instanceof NPC npc && npc.isCurrentlyEditing(player) && npc.hasEditPermission(player)) {
            return npc;
        }
        return null;
    }

    /**
     * The NPC with the UUID in any loaded level.
     */
    @Nullable
    public static NPC findNPC(ServerPlayer player, UUID uuid) {
        for (ServerLevel level : player.getServer().getAllLevels()) {
            Entity entity = level.getEntity(uuid);
            if (entity instanceof NPC npc) {
                return npc;
            }
        }
        return null;
    }
}
