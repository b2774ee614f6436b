/*
 * Checks that block contents and a player's inventory survive a save and a fresh server start on
 * the same world folder. Each test fills a block entity, calls saveEverything on the running
 * server, then builds a second MinecraftServer over the same directory and world name and reloads
 * its blocks. The first test also reloads a new ServerPlayer with the same game profile to read
 * back its inventory. In finally each test removes its block, and the first also puts back the
 * player's original inventory.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

class KeptBlocksTest {
    @Test
    void aPlacedPotWithItsBerryAndTheInventoryAreReadBackOnTheNextStart() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        BlockPos pos = new BlockPos(9, 0, -9);
        // The pot is placed with a fill command from the player's command source rather than
        // through setBlock.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "fill 9 0 -9 9 0 -9 pixelmon:cooking_pot");
        // assertInstanceOf both checks the block entity's type and returns it cast, so the berries
        // can go straight into slot 0.
        assertInstanceOf(CookingPotTileEntity.class, server.overworld().getBlockEntity(pos)).itemStacks.setItem(0, new ItemStack(ItemRegistration.ORAN_BERRY.get(), 2));
        // The inventory is copied before it is cleared, so finally can put each slot back.
        List<ItemStack> held = List.copyOf(player.getInventory().items);
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        // Three great balls in slot 4 are the only thing in the inventory when it is saved.
        player.getInventory().items.set(4, PokeBallRegistry.GREAT_BALL.getValueUnsafe().getBallItem(3));
        try {
            // Everything must be written before the second server reads the same world.
            server.saveEverything();

            // the next start on the same world reads the blocks back, and the player's inventory as it logs in
            MinecraftServer next = new MinecraftServer(server.getServerDirectory(), "world", server.registryAccess(), List.of(), true);
            next.loadBlocks();
            assertTrue(next.overworld().getBlockState(pos).is(BlockRegistration.COOKING_POT.get()));
            ItemStack berries = assertInstanceOf(CookingPotTileEntity.class, next.overworld().getBlockEntity(pos)).itemStacks.getItem(0);
            assertTrue(berries.is(ItemRegistration.ORAN_BERRY.get()) && berries.getCount() == 2, berries.toString());
            // A new player with the same game profile is loaded by the second server's player
            // list, so its inventory comes from the saved data.
            ServerPlayer again = new ServerPlayer(next, next.overworld(), player.getGameProfile());
            next.getPlayerList().load(again);
            ItemStack balls = again.getInventory().getItem(4);
            assertEquals(3, balls.getCount());
            // Slot 4 must hold the three balls with their ball type kept as the great ball.
            assertEquals("great_ball", balls.get(PixelmonDataComponents.POKE_BALL.get()).getKey());
        } finally {
            server.overworld().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            // Writes the copied stacks back slot by slot into the live inventory.
            for (int i = 0; i < held.size(); i++) player.getInventory().items.set(i, held.get(i));
        }
    }

    @Test
    void theItemsInAnEndTableAreReadBackOnTheNextStart() throws Exception {
        MinecraftServer server = TestGame.get().getServer();
        BlockPos pos = new BlockPos(11, 0, -9);
        server.overworld().setBlock(pos, BlockRegistration.END_TABLE.get().defaultBlockState(), 3);
        // Five apples go into slot 3 of the end table, which must read back at the same slot with
        // the same count.
        assertInstanceOf(EndTableTileEntity.class, server.overworld().getBlockEntity(pos)).setItem(3, new ItemStack(Items.APPLE, 5));
        try {
            server.saveEverything();
            MinecraftServer next = new MinecraftServer(server.getServerDirectory(), "world", server.registryAccess(), List.of(), true);
            next.loadBlocks();
            ItemStack apples = assertInstanceOf(EndTableTileEntity.class, next.overworld().getBlockEntity(pos)).getItem(3);
            assertTrue(apples.is(Items.APPLE) && apples.getCount() == 5, apples.toString());
        } finally {
            server.overworld().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }
}
