/*
 * Checks that several packet types survive an encode and decode cycle. bytes encodes a packet into
 * a fresh buffer and copies out what was written. assertRoundTrip decodes those bytes into a blank
 * instance from the supplier, requires every byte to be consumed, and re-encodes the result for a
 * byte-for-byte comparison. The single test sends payloads of different shapes through it: a
 * position with a tag, a list of positions, item stacks including an empty one, text with an empty
 * list, a negative int, and a whole Pokémon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.OpenBadgeCasePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientQueryResultsPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomScoreboardUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdateSinglePokemonPacket;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class PacketRoundTripTest {
    /**
     * Holds no registries, and every buffer here shares it, so encode and decode always see the
     * same registry context.
     */
    private static final RegistryAccess ACCESS = new RegistryAccess.ImmutableRegistryAccess(List.of());

    /**
     * The buffer starts empty, so readableBytes after encoding is exactly the written length, and
     * readBytes drains it into the array.
     */
    private static byte[] bytes(PixelmonPacket packet) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), ACCESS);
        packet.encode(buffer);
        byte[] out = new byte[buffer.readableBytes()];
        buffer.readBytes(out);
        return out;
    }

    /** Decoding what a packet wrote must read all of it and give a packet that writes the same bytes. */
    private static void assertRoundTrip(PixelmonPacket sent, Supplier<PixelmonPacket> empty) {
        byte[] written = bytes(sent);
        // Wraps the written array so reading starts at its first byte and readableBytes afterwards
        // counts only what decode did not read.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(written), ACCESS);
        PixelmonPacket received = empty.get();
        received.decode(buffer);
        // Catches a decode that reads less than encode wrote; for example, a list written with two
        // entries but read as one leaves the second entry's bytes behind.
        assertEquals(0, buffer.readableBytes(), sent.getClass().getSimpleName() + " left bytes unread");
        // Comparing re-encoded bytes rather than fields checks the packet without needing equals
        // on it; any field that decode drops or alters shows up as a differing array.
        assertArrayEquals(written, bytes(received), sent.getClass().getSimpleName());
    }

    @Test
    void packetsReadBackWhatTheyWrite() throws Exception {
        CompoundTag settings = new CompoundTag();
        settings.putInt("spawnRadius", 8);
        assertRoundTrip(new UpdateSpawnerPacket(new BlockPos(1, 64, -3), settings), UpdateSpawnerPacket::new);
        assertRoundTrip(new ClientQueryResultsPCPacket(List.of(new StoragePosition(0, 3), new StoragePosition(2, 29))), ClientQueryResultsPCPacket::new);
        assertRoundTrip(new OpenBadgeCasePacket(UUID.randomUUID(), List.of(new ItemStack(Items.APPLE, 2), ItemStack.EMPTY)), OpenBadgeCasePacket::new);
        assertRoundTrip(new CustomScoreboardUpdatePacket(Component.literal("Scores"), List.of(Component.literal("Ash")), List.of()), CustomScoreboardUpdatePacket::new);
        assertRoundTrip(new HoverPacket(-1), HoverPacket::new);
        // Called for its effect only, before the Pokémon below is built; the returned game is not
        // used.
        com.pixelmonmod.TestGame.get();
        assertRoundTrip(new UpdateSinglePokemonPacket(2, PokemonFactory.create(com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.fromNationalDex(25))), UpdateSinglePokemonPacket::new);
    }
}
