/*
 * Carries Pokédex entries to the client: each is a Pokémon base plus its spawning info, drops, day
 * care requirements and day care duration, and the handler adds every entry to
 * ClientStorageManager. Per entry, the wire layout is the base as NBT; then a VarInt count with
 * one JSON string per spawning entry; then the drop list and the requirement list, each as a
 * VarInt count plus item stacks; then the duration component. decode must read in exactly this
 * order, and writeItems and readItems are the matched pair used for both item lists.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.spawning.SimplifiedSpawning;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.client.storage.pokemon.PokedexData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends what the Pokédex shows for some Pokémon (spawning, drops, day care needs); the client keeps it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncPokemonDataPacket extends AbstractPixelmonPacket {

    private List<PokedexData> data;

    public SyncPokemonDataPacket() {
        super(true);
    }

    public SyncPokemonDataPacket(List<PokedexData> data) {
        super(true);
        this.data = data;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.data.size());
        for (PokedexData entry : this.data) {
            buffer.writeNbt(entry.pokemonBase().writeToNBT(new CompoundTag(), buffer.registryAccess()));
            buffer.writeVarInt(entry.spawningInfo().size());
            for (SimplifiedSpawning spawning : entry.spawningInfo()) {
                // Each spawning entry goes through its codec to JSON, then out as text with no
                // length cap. getOrThrow throws if the codec cannot encode the entry.
                buffer.writeUtf(SimplifiedSpawning.CODEC.encodeStart(JsonOps.INSTANCE, spawning).getOrThrow().toString(), Integer.MAX_VALUE);
            }
            writeItems(buffer, entry.drops());
            writeItems(buffer, entry.daycareRequirements());
            ComponentSerialization.STREAM_CODEC.encode(buffer, entry.daycareDuration());
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        this.data = new java.util.ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PokemonBase base = PokemonBase.fromNBT(buffer.readNbt());
            int spawns = buffer.readVarInt();
            List<SimplifiedSpawning> spawning = new java.util.ArrayList<>(spawns);
            for (int j = 0; j < spawns; j++) {
                // The text is parsed back to JSON and passed through the same codec; a parse or
                // codec failure throws and stops decoding the packet.
                spawning.add(SimplifiedSpawning.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(buffer.readUtf(Integer.MAX_VALUE))).getOrThrow());
            }
            List<ItemStack> drops = readItems(buffer);
            List<ItemStack> requirements = readItems(buffer);
            // The duration is decoded inside the constructor call, after both item lists, matching
            // its place at the end of each entry.
            this.data.add(new PokedexData(base, spawning, drops, requirements, ComponentSerialization.STREAM_CODEC.decode(buffer)));
        }
    }

    private static void writeItems(RegistryFriendlyByteBuf buffer, List<ItemStack> items) {
        buffer.writeVarInt(items.size());
        for (ItemStack item : items) {
            // The optional codec also accepts empty stacks, so empty entries in a list are kept
            // rather than rejected.
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, item);
        }
    }

    private static List<ItemStack> readItems(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        List<ItemStack> items = new java.util.ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }
        return items;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Entries are only added; this handler clears nothing first.
        for (PokedexData entry : this.data) {
            ClientStorageManager.addPokedexData(entry);
        }
    }
}
