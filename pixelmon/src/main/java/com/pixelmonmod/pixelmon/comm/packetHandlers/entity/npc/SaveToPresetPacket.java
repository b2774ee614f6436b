/*
 * Server handler that snapshots the edited NPC's name, rendering handler, properties, interactions
 * and AI provider into a new NPCPreset, encodes it to JSON with NPCPreset.CODEC and writes it
 * under the world's datapacks folder. On first use it creates the pack's directories and its
 * pack.mcmeta, and after a successful write it tells the sender by chat message.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Saves the NPC open in the sender's editor as a preset: a preset file in the world's data pack of saved presets,
 * loaded with the data packs from the next reload on.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SaveToPresetPacket extends AbstractPixelmonPacket {

    /**
     * Folder of the pack inside the world's datapacks directory; every saved preset goes into this
     * one pack.
     */
    private static final String DATA_PACK = "pixelmon_npc_presets";

    private int entityId;
    private ResourceLocation key;

    public SaveToPresetPacket() {
        super(true);
    }

    public SaveToPresetPacket(NPC npc, ResourceLocation key) {
        super(true);
        this.entityId = npc.getId();
        this.key = key;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeResourceLocation(this.key);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readVarInt();
        this.key = buffer.readResourceLocation();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        NPC npc = NPCPacketHelper.editedNPC(player, this.entityId);
        if (npc == null) {
            return;
        }
        // The last constructor argument is always passed as an empty list here.
        NPCPreset preset = new NPCPreset(this.key, npc.getName(), npc.getRenderingHandler(), npc.getProperties(), npc.getInteractions(), npc.getAiProvider(), java.util.List.of());
        // getOrThrow throws if the codec rejects the preset; the IOException handler below does
        // not catch that, and nothing has been written at that point.
        JsonElement json = NPCPreset.CODEC.encodeStart(RegistryOps.create(JsonOps.INSTANCE, player.registryAccess()), preset).getOrThrow();
        Path pack = player.getServer().getWorldPath(LevelResource.DATAPACK_DIR).resolve(DATA_PACK);
        // Example: key pixelmon:guide gives
        // <datapacks>/pixelmon_npc_presets/data/pixelmon/pixelmon/npc/preset/guide.json, and
        // normalize folds any .. segments in the key's path.
        Path file = pack.resolve("data").resolve(this.key.getNamespace()).resolve("pixelmon/npc/preset").resolve(this.key.getPath() + ".json").normalize();
        // A key whose path climbs out of the pack's data folder after normalizing is dropped, with
        // no message to the player.
        if (!file.startsWith(pack.resolve("data").normalize())) {
            return;
        }
        try {
            Files.createDirectories(file.getParent());
            // Written only when absent, so an existing pack.mcmeta is left untouched.
            if (!Files.exists(pack.resolve("pack.mcmeta"))) {
                JsonObject meta = new JsonObject();
                JsonObject packInfo = new JsonObject();
                packInfo.addProperty("pack_format", 48);
                packInfo.addProperty("description", "NPC presets saved in the NPC editor");
                meta.add("pack", packInfo);
                Files.writeString(pack.resolve("pack.mcmeta"), meta.toString(), StandardCharsets.UTF_8);
            }
            // An existing file for the same key is overwritten.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json), StandardCharsets.UTF_8);
            player.sendSystemMessage(Component.translatable("pixelmon.npc.preset.saved", this.key.toString()));
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Could not save NPC preset " + this.key, e);
        }
    }
}
