/*
 * Checks how the server handles a player's choice among pending item drops. take calls the
 * packet's handle method directly, with a hand-built serverbound context for the player, so no
 * network is involved. count totals an item across the main inventory. Each test builds its own
 * server in a temporary directory, places a player, and seeds ItemDropPacket.PENDING with that
 * player's drops keyed by UUID. Once the rest is dropped, or everything is taken, the player's
 * entry must be gone from PENDING.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerItemDropPacketTest {
    /**
     * JUnit gives each test a fresh empty directory for the server's world files.
     */
    @TempDir
    Path dir;

    private static void take(ServerPlayer player, int index) {
        new ServerItemDropPacket(index).handle(new IPayloadContext() {
            @Override public PacketListener listener() { return player.connection; }
            @Override public Player player() { return player; }
            @Override public PacketFlow flow() { return PacketFlow.SERVERBOUND; }
            // Replies are discarded; the tests check only the packet's effect on the player.
            @Override public void reply(CustomPacketPayload payload) { }
        });
    }

    private static int count(ServerPlayer player, Item item) {
        // Sums stack counts, so an item split over several slots is counted in full; for example,
        // stacks of 60 and 4 apples give 64.
        return player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void playerTakesOneDropThenLeavesTheRestAtTheirFeet() {
        RegistryAccess access = new RegistryAccess.ImmutableRegistryAccess(List.of());
        MinecraftServer server = new MinecraftServer(dir, "world", access, List.of(), true);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Ash"));
        server.getPlayerList().placeNewPlayer(player);
        // Wrapped in an ArrayList so the handler can change the list, because List.of on its own
        // is immutable.
        ItemDropPacket.PENDING.put(player.getUUID(), new ArrayList<>(List.of(new ItemStack(Items.APPLE, 3), new ItemStack(Items.PAPER, 1))));

        take(player, 1);
        assertEquals(1, count(player, Items.PAPER));
        // Index 1 a second time tests a drop that was already taken, and 5 is past the end of the
        // two-item list.
        take(player, 1);
        take(player, 5);
        assertEquals(1, count(player, Items.PAPER), "a taken or unknown drop gives nothing");

        // DROP_REST sends what remains, the 3 apples, to the ground instead of into the inventory.
        take(player, ServerItemDropPacket.DROP_REST);
        assertEquals(0, count(player, Items.APPLE));
        assertTrue(player.dropped.stream().anyMatch(stack -> stack.is(Items.APPLE) && stack.getCount() == 3));
        assertFalse(ItemDropPacket.PENDING.containsKey(player.getUUID()));
    }

    @Test
    void whatDoesNotFitOfATakenDropFallsAtThePlayersFeet() {
        RegistryAccess access = new RegistryAccess.ImmutableRegistryAccess(List.of());
        MinecraftServer server = new MinecraftServer(dir, "world", access, List.of(), true);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Ash"));
        server.getPlayerList().placeNewPlayer(player);
        // Fills every main slot with full stacks of stone, so after slots 0 and 1 are set only
        // those two have room, 4 items each.
        player.getInventory().items.replaceAll(stack -> new ItemStack(Items.STONE, 64));
        player.getInventory().items.set(0, new ItemStack(Items.APPLE, 60));
        player.getInventory().items.set(1, new ItemStack(Items.PAPER, 60));
        ItemDropPacket.PENDING.put(player.getUUID(), new ArrayList<>(List.of(new ItemStack(Items.APPLE, 10), new ItemStack(Items.PAPER, 10))));

        // Taking 10 apples into a stack of 60 lets 4 fit, bringing it to 64, and drops the other
        // 6.
        take(player, 0);
        assertEquals(64, count(player, Items.APPLE));
        assertTrue(player.dropped.stream().anyMatch(stack -> stack.is(Items.APPLE) && stack.getCount() == 6), "the 6 apples that did not fit are dropped");
        // TAKE_ALL handles the paper that is left the same way: 60 plus 4 makes 64, and 6 are
        // dropped.
        take(player, ServerItemDropPacket.TAKE_ALL);
        assertEquals(64, count(player, Items.PAPER));
        assertTrue(player.dropped.stream().anyMatch(stack -> stack.is(Items.PAPER) && stack.getCount() == 6), "the 6 papers that did not fit are dropped");
        assertFalse(ItemDropPacket.PENDING.containsKey(player.getUUID()));
    }
}
