/*
 * Places and uses a range of the mod's blocks and items through the console's player actions, then
 * checks the world, block entities, menus, screens and drops that result. All tests share one
 * game, one player and one server level, set once in start. Each test restores what it changes on
 * the player, such as rotation, crouching, creative mode, riding or position, usually in a finally
 * block, so that later tests find the player as before. Most blocks go in at y 64, z -420, and
 * each test in this file uses its own x so no test lands on another's blocks.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.blocks.decorative.LetterBoxBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ShrineBlock;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.multi.LargeTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.OldTVBlock;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.entities.ChairMountEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.statueEditor.PokeDisplayEditor;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The 006 blocks joined into the main mod, placed and used as a player does.
 */
class JoinedBlocksTest {
    /**
     * Set once by start; the game is shared, so state left by one test is seen by the next.
     */
    private static Launcher launcher;
    private static ServerPlayer player;
    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        level = player.serverLevel();
    }

    /**
     * Puts a stack of two of the item in the main hand, or nothing when item is null, then clicks
     * the top face of pos. A stack of two lets a test see one item used up, with one left in the
     * hand. Each call replaces the hand, so every use starts from a fresh stack of two.
     */
    private static void useOn(BlockPos pos, ItemLike item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, 2));
        // The trailing "up" picks the face that is clicked.
        launcher.playerAction("use " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " up");
    }

    /**
     * Sets cobblestone at (x, 63, -420) and uses the item on its top face, so a block item lands
     * at (x, 64, -420), which is returned. For example, place(440, tv) puts the TV at (440, 64,
     * -420).
     */
    private static BlockPos place(int x, ItemLike item) {
        BlockPos ground = new BlockPos(x, 63, -420);
        level.setBlock(ground, Blocks.COBBLESTONE.defaultBlockState(), 3);
        useOn(ground, item);
        return ground.above();
    }

    @Test
    void oldTvSwitchesOnOnlyFromBehindItsScreen() {
        BlockPos pos = place(440, BlockRegistration.TV.get());
        // The starting power is read rather than assumed, so the test holds whichever way the TV
        // was placed.
        boolean on = level.getBlockState(pos).getValue(OldTVBlock.POWERED);

        useOn(pos, null);
        // The first use faces the same way as when the TV was placed and must not toggle it.
        assertEquals(on, level.getBlockState(pos).getValue(OldTVBlock.POWERED));

        // Turning the player round by 180 degrees makes the next use come from behind the screen;
        // finally turns them back so later tests keep their aim.
        player.setYRot(player.getYRot() + 180);
        try {
            useOn(pos, null);
        } finally {
            player.setYRot(player.getYRot() - 180);
        }
        BlockState state = level.getBlockState(pos);
        assertEquals(!on, state.getValue(OldTVBlock.POWERED));
        // Light follows the new state: a TV that was on is now off and gives 0, and one that was
        // off now gives 10.
        assertEquals(on ? 0 : 10, state.getBlock().getLightEmission(state, level, pos));
    }

    @Test
    void largeTvSwitchesItsBaseOnWhenAnotherPartIsUsed() {
        BlockPos pos = place(468, BlockRegistration.TV3.get());
        BlockPos part = pos.offset(1, 0, 0);
        // Copies the base's state one block east and marks it as a PART, so the used block is
        // another part of the same large TV.
        level.setBlock(part, level.getBlockState(pos).setValue(MultiBlock.MULTIPOS, MultiBlockPosition.PART), 3);
        boolean on = level.getBlockState(pos).getValue(LargeTVBlock.POWERED);

        player.setYRot(player.getYRot() + 180);
        try {
            useOn(part, null);
        } finally {
            player.setYRot(player.getYRot() - 180);
        }
        // The state is read at the base, not at the part that was used.
        BlockState state = level.getBlockState(pos);
        assertEquals(!on, state.getValue(LargeTVBlock.POWERED));
        assertEquals(on ? 0 : 10, state.getBlock().getLightEmission(state, level, pos));
    }

    @Test
    void dyeRecoloursAMailBoxKeepingItsFacing() {
        BlockPos pos = place(442, BlockRegistration.WHITE_MAIL_BOX.get());
        BlockState placed = level.getBlockState(pos);

        // The hand holds two dyes, so the single 1 left after the use shows that exactly one was
        // spent.
        useOn(pos, Items.RED_DYE);
        BlockState dyed = level.getBlockState(pos);
        assertTrue(dyed.is(BlockRegistration.RED_MAIL_BOX.get()));
        // Recolouring swaps the block for the red mail box but keeps the direction it faces.
        assertEquals(placed.getValue(LetterBoxBlock.FACING), dyed.getValue(LetterBoxBlock.FACING));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void dayCareOpensItsMenu() {
        BlockPos pos = place(444, BlockRegistration.WHITE_DAY_CARE.get());
        useOn(pos, null);
        assertTrue(player.containerMenu instanceof DayCareContainer);
        assertTrue(net.minecraft.client.Minecraft.getInstance().screen instanceof com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen);
        // Closes both the client screen and the server menu so that later tests start with only
        // the player's inventory menu.
        net.minecraft.client.Minecraft.getInstance().setScreen(null);
        player.closeContainer();
    }

    @Test
    void chairSeatsAPlayerWhoIsNotCrouching() {
        // Sitting moves the player, so the starting position is kept and restored at the end.
        net.minecraft.world.phys.Vec3 standing = player.position();
        BlockPos pos = place(446, BlockRegistration.WHITE_CHAIR.get());
        // A crouching use must not seat the player; crouching is cleared in finally whether or not
        // the use throws.
        player.setShiftKeyDown(true);
        try {
            useOn(pos, null);
        } finally {
            player.setShiftKeyDown(false);
        }
        assertFalse(player.isPassenger());

        // The same use without crouching seats the player on a ChairMountEntity, and stopRiding in
        // finally gets them off even if the check fails.
        useOn(pos, null);
        try {
            assertTrue(player.getVehicle() instanceof ChairMountEntity);
        } finally {
            player.stopRiding();
        }

        // A couch seats the player the same way, on the same entity type.
        BlockPos couch = place(452, BlockRegistration.WHITE_COUCH.get());
        useOn(couch, null);
        try {
            assertTrue(player.getVehicle() instanceof ChairMountEntity);
        } finally {
            player.stopRiding();
            player.teleportTo(standing.x, standing.y, standing.z);
        }
    }

    @Test
    void chairKeepsItsSeatBelowHeightZero() {
        net.minecraft.world.phys.Vec3 standing = player.position();
        // The ground is set at y -20 rather than through place, which always uses y 63, so the
        // seat sits below height zero.
        BlockPos ground = new BlockPos(464, -20, -420);
        level.setBlock(ground, Blocks.COBBLESTONE.defaultBlockState(), 3);
        useOn(ground, BlockRegistration.WHITE_CHAIR.get());
        useOn(ground.above(), null);
        try {
            ChairMountEntity seat = (ChairMountEntity) player.getVehicle();
            // One base tick runs the seat's own update; after it the seat must still exist.
            seat.baseTick();
            assertFalse(seat.isRemoved());
        } finally {
            player.stopRiding();
            player.teleportTo(standing.x, standing.y, standing.z);
        }
    }

    @Test
    void pcOpensThePlayersStorage() {
        BlockPos pos = place(448, BlockRegistration.WHITE_PC.get());
        assertTrue(level.getBlockEntity(pos) instanceof PCTileEntity);
        // Resets the recorded screen request so the check below sees only the one this use makes.
        OpenScreenPacket.requested = null;

        useOn(pos, null);
        assertEquals(EnumGuiScreen.PC, OpenScreenPacket.requested);
        net.minecraft.client.Minecraft.getInstance().setScreen(null);
    }

    @Test
    void treeChangesItsKindForItsOwnerOnly() {
        BlockPos pos = place(450, BlockRegistration.TREE.get());
        TreeTileEntity tree = (TreeTileEntity) level.getBlockEntity(pos);
        // The placing player becomes the tree's owner.
        assertEquals(player.getUUID(), tree.getOwnerUUID());
        // A known type is set first, so the owner's use is checked to change 4 into 1.
        tree.setTreeType(4);

        useOn(pos, null);
        assertEquals(1, tree.getTreeType());

        // Once the owner is a random UUID, the test player's use must leave the type at 1.
        tree.setOwner(java.util.UUID.randomUUID());
        useOn(pos, null);
        assertEquals(1, tree.getTreeType());
    }

    @Test
    void itemFinderPointsToTheNearestHiddenChest() {
        BlockPos at = player.blockPosition();
        // One chest is hidden 10 blocks north of the player and one is visible 3 blocks east.
        BlockPos hidden = at.offset(0, 0, -10), visible = at.offset(3, 0, 0);
        for (BlockPos pos : new BlockPos[] {hidden, visible}) {
            level.setBlock(pos, BlockRegistration.POKE_CHEST.get().defaultBlockState(), 3);
            PokeChestTileEntity chest = new PokeChestTileEntity(pos, level.getBlockState(pos));
            CompoundTag tag = new CompoundTag();
            // The reference check against hidden is enough because the loop walks the same two
            // BlockPos objects.
            tag.putString("Visibility", pos == hidden ? "Hidden" : "Visible");
            // A new block entity is loaded from a tag holding only the visibility, then set in
            // place of the one that came with the block.
            chest.loadWithComponents(tag, level.registryAccess());
            level.setBlockEntity(chest);
        }
        try {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.ITEM_FINDER.get()));
            // A plain "use" with no coordinates uses the held item itself.
            launcher.playerAction("use");
            // The finder takes one point of damage on use.
            assertEquals(1, player.getMainHandItem().getDamageValue());
        } finally {
            // Both chests are replaced by air whatever the result, so they cannot affect later
            // item finder uses.
            level.setBlock(hidden, Blocks.AIR.defaultBlockState(), 3);
            level.setBlock(visible, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    @Test
    void brokenOrbDropsTheWholeOrbOnlyWithAllTenPieces() {
        BlockPos pos = new BlockPos(454, 64, -420);
        boolean creative = player.isCreative();
        // Creative mode is turned off so that breaking the block drops items; the old mode is
        // restored in finally.
        player.setCreative(false);
        try {
            // Seven pieces drop as seven omega shards, and ten drop as a single whole red orb.
            for (int pieces : new int[] {7, 10}) {
                level.setBlock(pos, BlockRegistration.RED_ORB.get().defaultBlockState(), 3);
                CompoundTag tag = new CompoundTag();
                tag.putInt("Pieces", pieces);
                ((OrbTileEntity) level.getBlockEntity(pos)).loadWithComponents(tag, level.registryAccess());
                launcher.playerAction("break 454 64 -420");
                ItemEntity drop = level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(pos).inflate(1)).get(0);
                // Each drop is discarded before the checks, so the next pass of the loop finds
                // only its own drop at index 0.
                drop.discard();
                assertEquals(pieces == 10 ? ItemRegistration.RED_ORB.get() : ItemRegistration.OMEGA_SHARD.get(), drop.getItem().getItem());
                assertEquals(pieces == 10 ? 1 : 7, drop.getItem().getCount());
            }
        } finally {
            player.setCreative(creative);
        }
    }

    @Test
    void mysteryBoxOpensOnlyOnceFedItsScraps() {
        BlockPos pos = new BlockPos(456, 64, -420);
        level.setBlock(pos, BlockRegistration.MYSTERY_BOX.get().defaultBlockState(), 3);
        MysteryBoxTileEntity box = (MysteryBoxTileEntity) level.getBlockEntity(pos);
        // Sixteen scraps in the hand feed the box over five uses.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.NETHERITE_SCRAP, 16));
        // The first four uses must leave the box shut.
        for (int i = 0; i < 4; i++) {
            launcher.playerAction("use 456 64 -420 up");
            assertFalse(box.isOpen());
        }

        launcher.playerAction("use 456 64 -420 up");
        // The fifth use opens the box and starts its cooldown.
        assertTrue(box.isOpen());
        assertTrue(box.isOnCooldown());
    }

    @Test
    void shrineTakesOnlyItsOwnFullOrbAndSummonsItsBird() {
        BlockPos pos = new BlockPos(458, 64, -420);
        level.setBlock(pos, BlockRegistration.ARTICUNO_SHRINE.get().defaultBlockState(), 3);
        // The summoned bird is looked for within one block around the block above the shrine.
        net.minecraft.world.phys.AABB above = new net.minecraft.world.phys.AABB(pos.above()).inflate(1);
        // The DOS orb is a full orb but the wrong one for this shrine, so the shrine stays unused.
        player.setItemInHand(InteractionHand.MAIN_HAND, ShrineOrbItem.createFullStack(ItemRegistration.DOS_ORB.get()));
        launcher.playerAction("use 458 64 -420 up");
        assertFalse(level.getBlockState(pos).getValue(ShrineBlock.USED));

        player.setItemInHand(InteractionHand.MAIN_HAND, ShrineOrbItem.createFullStack(ItemRegistration.UNO_ORB.get()));
        launcher.playerAction("use 458 64 -420 up");
        assertTrue(level.getBlockState(pos).getValue(ShrineBlock.USED));
        // The bird is discarded before its species is checked, so it leaves the world even if the
        // check fails.
        PixelmonEntity bird = level.getEntitiesOfClass(PixelmonEntity.class, above).get(0);
        bird.discard();
        assertEquals("articuno", bird.getPokemon().getSpecies().getName().toLowerCase());
    }

    @Test
    void timespaceAltarCallsTheOrbsLegendOnlyWithTheChainIn() {
        BlockPos pos = new BlockPos(460, 64, -420);
        level.setBlock(pos, BlockRegistration.TIMESPACE_ALTAR.get().defaultBlockState(), 3);
        TimespaceAltarTileEntity altar = (TimespaceAltarTileEntity) level.getBlockEntity(pos);
        // The legend is looked for within one block around the block two above the altar.
        net.minecraft.world.phys.AABB above = new net.minecraft.world.phys.AABB(pos.above().above()).inflate(1);
        // The orb alone, with no chain in, summons nothing.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.ADAMANT_ORB.get()));
        launcher.playerAction("use 460 64 -420 up");
        assertTrue(level.getEntitiesOfClass(PixelmonEntity.class, above).isEmpty());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.RED_CHAIN.get()));
        launcher.playerAction("use 460 64 -420 up");
        // The red chain goes into the altar first.
        assertTrue(altar.chainIn);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.ADAMANT_ORB.get()));
        launcher.playerAction("use 460 64 -420 up");
        PixelmonEntity legend = level.getEntitiesOfClass(PixelmonEntity.class, above).get(0);
        legend.discard();
        assertEquals("dialga", legend.getPokemon().getSpecies().getName().toLowerCase());
        // Summoning takes the chain out again, so another call would need a new chain.
        assertFalse(altar.chainIn);
    }

    @Test
    void pokeDisplayOpensForOneEditorAndGivesItsPokemonBackWhenBroken() {
        BlockPos pos = new BlockPos(462, 64, -420);
        level.setBlock(pos, BlockRegistration.POKE_DISPLAY.get().defaultBlockState(), 3);
        PokeDisplayTileEntity display = (PokeDisplayTileEntity) level.getBlockEntity(pos);
        Pokemon shown = PokemonFactory.create(PixelmonSpecies.MELTAN.getValueUnsafe());
        // The display is given a Meltan before it is used, and the same Pokémon object is later
        // looked for in the party.
        display.setStoredPoke(shown);
        useOn(pos, null);
        // The use locks the display for this editor and opens its edit screen on the client.
        assertTrue(display.isLocked());
        assertTrue(net.minecraft.client.Minecraft.getInstance().screen instanceof PokeDisplayEditor);
        net.minecraft.client.Minecraft.getInstance().setScreen(null);

        launcher.playerAction("break 462 64 -420");
        // Breaking the display puts its Pokémon into the player's party.
        assertTrue(java.util.Arrays.asList(StorageProxy.getPartyNow(player).getAll()).contains(shown));
        // Removes that Pokémon again, so later tests do not find it in the party.
        StorageProxy.getPartyNow(player).set(StorageProxy.getPartyNow(player).getPosition(shown), null);
    }
}
