/*
 * Places the mod's furniture, machines and plants in one shared game and works them through the
 * console's "use" action. It also calls the block's use methods directly for a second player, then
 * checks block states, menus, packets recorded for the client, party contents and statistics. The
 * game, player and server level are shared and set once in start. Most tests put their block at
 * (x, 64, -420) with an x of their own within this file. The tests that add a second player remove
 * that player again in finally.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.blocks.furniture.EndTableBlock;
import com.pixelmonmod.pixelmon.blocks.multi.FridgeBlock;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.ClientTrades;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * Blocks placed and used as a player does (the console's "use x y z face"): the end table, the gym sign, the box, fridge,
 * clock, a sign of the mod's wood, a trade machine, a vending machine, a fossil display, a cloning machine and a cooking pot, and ultra deep
 * kelp acting on a player inside it.
 */
class PlacedBlocksTest {
    private static Launcher launcher;
    private static ServerPlayer player;
    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        level = player.serverLevel();
        // Species are loaded once for every test that builds a Pokémon.
        PixelmonSpecies.loadFromClasspath();
    }

    /**
     * Same pattern as in the other block tests: a fresh stack of two, or an empty hand, then a
     * click on the top face, so that any used-up item shows as a count of 1.
     */
    private static void useOn(BlockPos pos, ItemLike item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, 2));
        launcher.playerAction("use " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " up");
    }

    /**
     * Uses the item on cobblestone at y 63, so the placed block sits at y 64, and returns that
     * position.
     */
    private static BlockPos place(int x, ItemLike item) {
        BlockPos ground = new BlockPos(x, 63, -420);
        level.setBlock(ground, Blocks.COBBLESTONE.defaultBlockState(), 3);
        useOn(ground, item);
        return ground.above();
    }

    @Test
    void endTableOpensItsMenuAndCrouchingOpensOrClosesIt() {
        BlockPos pos = place(420, BlockRegistration.END_TABLE.get());
        // The message is built only on failure and shows the block state, the held item, crouching
        // and the position, to explain a placement that did not happen.
        assertTrue(level.getBlockState(pos).is(BlockRegistration.END_TABLE.get()), () -> level.getBlockState(pos) + " " + player.getMainHandItem() + " " + player.isShiftKeyDown() + " " + player.position());
        assertFalse(level.getBlockState(pos).getValue(EndTableBlock.OPEN));

        useOn(pos, null);
        // A plain use opens the table's own menu in place of the inventory menu.
        assertNotSame(player.inventoryMenu, player.containerMenu);
        player.closeContainer();

        // A crouching use only flips OPEN and opens no menu.
        player.setShiftKeyDown(true);
        try {
            useOn(pos, null);
        } finally {
            player.setShiftKeyDown(false);
        }
        assertTrue(level.getBlockState(pos).getValue(EndTableBlock.OPEN));
        assertTrue(player.containerMenu == player.inventoryMenu);
    }

    @Test
    void gymSignTakesItsOwnersDyeAndShowsTheirItem() {
        BlockPos pos = place(424, ItemRegistration.WHITE_GYM_SIGN.get());
        GymSignTileEntity sign = (GymSignTileEntity) level.getBlockEntity(pos);
        assertEquals(player.getUUID(), sign.getOwnerUUID());

        useOn(pos, Items.RED_DYE);
        assertEquals("red", sign.getColour());
        assertEquals(1, player.getMainHandItem().getCount());

        useOn(pos, Items.APPLE);
        assertTrue(sign.getItemInSign().is(Items.APPLE));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void boxKeepsWhatIsPutInItAndDropsItWhenBroken() {
        BlockPos pos = new BlockPos(432, 64, -420);
        level.setBlock(pos, BlockRegistration.BOX.get().defaultBlockState(), 3);
        useOn(pos, null);
        // Three apples go straight into slot 0 of the open box menu.
        player.containerMenu.getSlot(0).set(new ItemStack(Items.APPLE, 3));
        player.closeContainer();

        // Replacing the box with air must drop the three apples as item entities inside the box's
        // space.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(3, level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).stream().mapToInt(item -> item.getItem().getCount()).sum());
    }

    @Test
    void crouchingOpensOrClosesTheFridgeDoorAndKeepsItsContents() {
        BlockPos pos = new BlockPos(434, 64, -420);
        level.setBlock(pos, BlockRegistration.FRIDGE.get().defaultBlockState(), 3);
        useOn(pos, null);
        // One apple goes into slot 0 before the door is used.
        player.containerMenu.getSlot(0).set(new ItemStack(Items.APPLE));
        player.closeContainer();

        player.setShiftKeyDown(true);
        try {
            useOn(pos, null);
        } finally {
            player.setShiftKeyDown(false);
        }
        // The crouching use flips the door OPEN and opens no menu.
        assertTrue(level.getBlockState(pos).getValue(FridgeBlock.OPEN));
        assertSame(player.inventoryMenu, player.containerMenu);
        useOn(pos, null);
        // Reopening the fridge must show the same apple in slot 0.
        assertTrue(player.containerMenu.getSlot(0).getItem().is(Items.APPLE));
        player.closeContainer();
    }

    @Test
    void dyeRecoloursAClockUnlessItHasThatColour() {
        BlockPos pos = new BlockPos(436, 64, -420);
        level.setBlock(pos, BlockRegistration.BLUE_CLOCK.get().defaultBlockState(), 3);
        // The first red dye turns the blue clock red and spends one dye of the two.
        useOn(pos, Items.RED_DYE);
        assertTrue(level.getBlockState(pos).is(BlockRegistration.RED_CLOCK.get()));
        assertEquals(1, player.getMainHandItem().getCount());

        // useOn refills the hand to two dyes, so a count of 2 after this use shows that a clock
        // already red takes no dye.
        useOn(pos, Items.RED_DYE);
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void aSignOfTheModsWoodIsItsOwnKindOfSignAndDropsItsItem() {
        BlockPos pos = place(438, ItemRegistration.ULTRA_JUNGLE_SIGN.get());
        assertTrue(level.getBlockEntity(pos) instanceof CustomSignTileEntity);
        BlockState state = level.getBlockState(pos);
        // The drop list is exactly the sign item, with nothing else.
        assertEquals(List.of(ItemRegistration.ULTRA_JUNGLE_SIGN.get()), state.getBlock().getDrops(state, new LootParams.Builder(level)).stream().map(ItemStack::getItem).toList());
    }

    @Test
    void theSecondPlayerAtATradeMachineIsPairedWithTheFirst() {
        BlockPos pos = new BlockPos(440, 64, -420);
        level.setBlock(pos, BlockRegistration.WHITE_TRADE_MACHINE.get().defaultBlockState(), 3);
        // A second player with a random UUID gets an in-memory connection and joins the server, so
        // the machine sees two real players.
        ServerPlayer joey = new ServerPlayer(launcher.getServer(), level, new GameProfile(UUID.randomUUID(), "Joey"));
        new ServerGamePacketListenerImpl(launcher.getServer(), Connection.memoryPair()[0], joey);
        launcher.getServer().getPlayerList().placeNewPlayer(joey);
        try {
            // The second player uses the machine first, by calling the block's use directly, and
            // the test player uses it after.
            level.getBlockState(pos).useWithoutItem(level, joey, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
            useOn(pos, null);
            assertEquals(2, ((TradeMachineTileEntity) level.getBlockEntity(pos)).playerCount);
            // The client-side trade partner recorded for the test player is the player who used
            // the machine first.
            assertEquals(joey.getUUID(), ClientTrades.partner);
        } finally {
            launcher.getServer().getPlayerList().remove(joey);
        }
    }

    @Test
    void aVendingMachineSendsItsDrinksAndAsksForItsScreen() {
        BlockPos pos = new BlockPos(442, 64, -420);
        level.setBlock(pos, BlockRegistration.WHITE_VENDING_MACHINE.get().defaultBlockState(), 3);
        useOn(pos, null);
        assertEquals(List.of(ItemRegistration.FRESH_WATER.get(), ItemRegistration.SODA_POP.get(), ItemRegistration.LEMONADE.get()),
                SetVendingMachineDataPacket.ITEMS.stream().map(item -> item.itemStack().getItem()).toList());
        assertEquals(EnumGuiScreen.VendingMachine, OpenScreenPacket.requested);
        // The screen request carries the machine's coordinates as its data.
        assertEquals(List.of(442, 64, -420), OpenScreenPacket.REQUESTED_DATA);
    }

    @Test
    void aFossilGoesIntoAnEmptyDisplayAndComesBackOut() {
        BlockPos pos = new BlockPos(450, 64, -420);
        level.setBlock(pos, BlockRegistration.FOSSIL_DISPLAY.get().defaultBlockState(), 3);
        FossilDisplayTileEntity display = (FossilDisplayTileEntity) level.getBlockEntity(pos);
        // The fossil goes into the empty display, and one of the two in the hand is spent.
        useOn(pos, ItemRegistration.HELIX_FOSSIL.get());
        assertSame(ItemRegistration.HELIX_FOSSIL.get(), display.getItemInDisplay());
        assertEquals(1, player.getMainHandItem().getCount());

        // An empty-handed use takes the fossil back out and leaves the display empty.
        useOn(pos, null);
        assertNull(display.getItemInDisplay());
    }

    @Test
    void aCloningMachineTakesAMewAndThreeItemsAndMakesAMewtwo() {
        BlockPos pos = new BlockPos(446, 64, -420);
        level.setBlock(pos, BlockRegistration.CLONING_MACHINE.get().defaultBlockState(), 3);
        // A newly joined second player is used, so the cloning statistic starts from zero and the
        // check below can expect exactly 1.
        ServerPlayer ash = new ServerPlayer(launcher.getServer(), level, new GameProfile(UUID.randomUUID(), "Ash"));
        new ServerGamePacketListenerImpl(launcher.getServer(), Connection.memoryPair()[0], ash);
        launcher.getServer().getPlayerList().placeNewPlayer(ash);
        try {
            PlayerPartyStorage party = StorageProxy.getPartyNow(ash);
            Pokemon mew = PokemonBuilder.builder().species(PixelmonSpecies.MEW).level(30).build();
            party.set(0, mew);
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
            // An empty-handed use takes the Mew from party slot 0 into the machine.
            level.getBlockState(pos).useItemOn(ItemStack.EMPTY, level, ash, InteractionHand.MAIN_HAND, hit);
            assertNull(party.get(0));
            ItemStack apples = new ItemStack(Items.APPLE, 4);
            ash.setItemInHand(InteractionHand.MAIN_HAND, apples);
            // Three uses with the same four apples feed one apple each, leaving 1.
            for (int i = 0; i < 3; i++) level.getBlockState(pos).useItemOn(apples, level, ash, InteractionHand.MAIN_HAND, hit);
            assertEquals(1, apples.getCount());
            // After the run the party holds a Mewtwo and the Mew, both at level 30, in that order;
            // empty slots are filtered out.
            assertEquals(List.of("Mewtwo 30", "Mew 30"), java.util.Arrays.stream(party.getAll()).filter(java.util.Objects::nonNull)
                    .map(p -> p.getSpecies().getName() + " " + p.getPokemonLevel()).toList());
            assertEquals(1, ash.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.MEW_CLONING_ATTEMPTS.get()));
            // One cloning run leaves the machine broken.
            assertTrue(((CloningMachineTileEntity) level.getBlockEntity(pos)).isBroken);
        } finally {
            launcher.getServer().getPlayerList().remove(ash);
        }
    }

    @Test
    void aCookingPotLitAndStirredThreeTimesCooksItsBerriesAndIngredientIntoACurry() {
        BlockPos pos = new BlockPos(448, 64, -420);
        level.setBlock(pos, BlockRegistration.COOKING_POT.get().defaultBlockState(), 3);
        CookingPotTileEntity pot = (CookingPotTileEntity) level.getBlockEntity(pos);
        // Slots 0 and 2 hold berries and slot 1 holds the sausage ingredient.
        pot.itemStacks.setItem(0, new ItemStack(ItemRegistration.ORAN_BERRY.get(), 2));
        pot.itemStacks.setItem(1, new ItemStack(ItemRegistration.CURRY_SAUSAGE.get()));
        pot.itemStacks.setItem(2, new ItemStack(ItemRegistration.ORAN_BERRY.get()));
        // The curry statistic is read first because it persists in the shared game.
        int curries = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.CURRIES_MADE_AT_WOBBUFFET_CLASS.get());
        useOn(pos, Items.FLINT_AND_STEEL);
        // Lighting the pot costs one point of durability on the flint and steel.
        assertEquals(1, player.getMainHandItem().getDamageValue());
        // Three uses with an apple in hand stir the pot; the curry is made after the third.
        for (int i = 0; i < 3; i++) useOn(pos, Items.APPLE);
        assertTrue(player.getInventory().contains(new ItemStack(ItemRegistration.DISH_CURRY_SAUSAGE.get())));
        assertEquals(curries + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.CURRIES_MADE_AT_WOBBUFFET_CLASS.get()));
        // Cooking uses one berry from slot 0 and all of slots 1 and 2, so the counts go from 2, 1,
        // 1 to 1, 0, 0.
        assertEquals(List.of(1, 0, 0), List.of(pot.itemStacks.getItem(0).getCount(), pot.itemStacks.getItem(1).getCount(), pot.itemStacks.getItem(2).getCount()));
    }

    @Test
    void ultraDeepKelpHurtsBlindsAndPutsThePartyToSleep() {
        BlockPos pos = new BlockPos(428, 64, -420);
        level.setBlock(pos, BlockRegistration.ULTRA_DEEP_KELP_PLANT.get().defaultBlockState(), 3);
        Pokemon pokemon = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(10).build();
        // The party Pokémon in slot 4 is the one whose status is checked after the tick.
        player.getPartyNow().set(4, pokemon);
        player.setHealth(20);
        // The player is moved to the middle of the kelp's block in x and z, then sent back to (0,
        // 70, 0) in finally.
        player.teleportTo(428.5, 64, -419.5);
        try {
            // A single server tick is enough for the kelp to act on the player inside it.
            launcher.getServer().tickServer();
        } finally {
            player.teleportTo(0, 70, 0);
        }
        // From 20 the player loses 2 health to 18, is blinded, and the party Pokémon falls asleep.
        assertEquals(18, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
        assertEquals(StatusType.Sleep, pokemon.getStatus().type);
    }
}
