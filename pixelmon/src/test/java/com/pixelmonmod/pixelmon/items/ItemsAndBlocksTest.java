/*
 * Runs Pixelmon items and blocks through the shared test game's server player and level, calling
 * the same entry points the host uses: the game mode's destroyBlock, Item.useOn, Item.use, and the
 * camera packet sent to the server. Each test places its blocks at its own coordinates, gives the
 * player an item, calls the entry point, and then checks world state, item damage, cooldowns,
 * effects or inventory. The player and level are static and set once in start, so the held item,
 * position and inventory carry over from test to test. For that reason hold always puts in a fresh
 * stack and clears that item's cooldown. The armour and camera tests remove what they added.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.blocks.PokemonEggBlock;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.client.gui.CameraOverlayScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.camera.ItemCameraPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Items and blocks used by the started game's player as the host calls them: breaking a block (the player's game
 * mode), using an item on a block, using an item in the air, and the camera's photo request.
 */
class ItemsAndBlocksTest {
    /**
     * Shared by every test; each test sets the hand, position or inventory it depends on instead
     * of assuming a starting state.
     */
    private static ServerPlayer player;
    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        // The game is started once for the class, and every test works on its single player and
        // that player's server level.
        player = TestGame.get().getPlayer();
        level = player.serverLevel();
        // Species data is loaded here so the camera test can build a Pikachu through
        // PokemonBuilder.
        PixelmonSpecies.loadFromClasspath();
    }

    /**
     * Puts a new, undamaged stack in the main hand and clears its cooldown, because the hammer
     * test leaves the iron hammer cooling down and the tumblestone test uses it again.
     */
    private static void hold(Item item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.getCooldowns().removeCooldown(item);
    }

    @Test
    void aHammerBreaksTheHammerableBlocksAroundTheOneMinedButNoHarderOnes() {
        // Stands the player at x 0.5, z 0.5 so the 3 by 3 wall at z 5 is in front of them, which
        // places the mined block's neighbours in that wall.
        player.teleportTo(0.5, 70, 0.5);
        hold(ItemRegistration.IRON_HAMMER.get());
        // A wall in front of the player (who looks south): stone, with one harder cobblestone and one grass block.
        for (int x = -1; x <= 1; x++) {
            // Flag 3 updates the neighbours and also sends the change to clients.
            for (int y = 70; y <= 72; y++) level.setBlock(new BlockPos(x, y, 5), Blocks.STONE.defaultBlockState(), 3);
        }
        level.setBlock(new BlockPos(1, 72, 5), Blocks.COBBLESTONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-1, 70, 5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);

        // Mines the centre of the wall, (0, 71, 5), so all eight other wall blocks count as its
        // surroundings.
        assertTrue(player.gameMode.destroyBlock(new BlockPos(0, 71, 5)));
        int left = 0;
        for (int x = -1; x <= 1; x++) {
            for (int y = 70; y <= 72; y++) if (!level.getBlockState(new BlockPos(x, y, 5)).isAir()) left++;
        }
        // Of the nine blocks, the centre and its six stone neighbours break; grass and cobblestone
        // stay, which leaves 2.
        assertEquals(2, left);
        assertTrue(level.getBlockState(new BlockPos(1, 72, 5)).is(Blocks.COBBLESTONE));
        // One wear per block broken, and twice more for each of the six around it (multiplier 3).
        assertEquals(7 + 6 * 2, player.getMainHandItem().getDamageValue());
        // Breaking the area puts the hammer on cooldown, which is why hold clears it before the
        // hammer is used again.
        assertTrue(player.getCooldowns().isOnCooldown(ItemRegistration.IRON_HAMMER.get()));
    }

    @Test
    void aGrownTumblestoneTakesHammerHitsUntilBrokenAndIgnoresOtherTools() {
        BlockPos pos = new BlockPos(20, 64, 20);
        Block tumblestone = BlockRegistration.BLACK_TUMBLESTONE.get();
        // AGE 5 is the grown stage; the end of the test shows that AGE 4 is not affected by hits.
        level.setBlock(pos, tumblestone.defaultBlockState().setValue(TumblestoneBlock.AGE, 5), 3);
        hold(Items.AIR);
        // With an empty hand the hit does nothing, and DESTROYED stays at 0.
        player.gameMode.destroyBlock(pos);
        assertEquals(0, level.getBlockState(pos).getValue(TumblestoneBlock.DESTROYED));

        hold(ItemRegistration.IRON_HAMMER.get());
        player.gameMode.destroyBlock(pos);
        // A single iron hammer hit raises DESTROYED by one step and does not remove the block.
        assertEquals(1, level.getBlockState(pos).getValue(TumblestoneBlock.DESTROYED));
        // The beef hammer breaks it at once; a broken one stays until it restores.
        hold(ItemRegistration.BEEF_HAMMER.get());
        player.gameMode.destroyBlock(pos);
        // One beef hammer hit takes DESTROYED from 1 to 3, and the next line shows the block is
        // still in place.
        assertEquals(3, level.getBlockState(pos).getValue(TumblestoneBlock.DESTROYED));
        assertTrue(level.getBlockState(pos).is(tumblestone));

        // An unripe one is not touched.
        level.setBlock(pos, tumblestone.defaultBlockState().setValue(TumblestoneBlock.AGE, 4), 3);
        // setBlock replaces the state, so DESTROYED starts again at 0; the beef hammer is still
        // held, yet the unripe block takes no hit.
        player.gameMode.destroyBlock(pos);
        assertEquals(0, level.getBlockState(pos).getValue(TumblestoneBlock.DESTROYED));
    }

    @Test
    void gracideaIsPlantedOnGrassUnderTheSkyOnly() {
        BlockPos grass = new BlockPos(-20, 63, 0);
        level.setBlock(grass, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        BlockPos stone = new BlockPos(-22, 63, 0);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        // A stack of 2 is used so that after one flower is planted, one is left for the final,
        // refused attempt.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.GRACIDEA.get(), 2));

        // Stone gives PASS and uses up nothing, which is why the count further down drops only
        // from 2 to 1.
        assertEquals(InteractionResult.PASS, useOn(stone));
        assertEquals(InteractionResult.SUCCESS, useOn(grass));
        assertTrue(level.getBlockState(grass.above()).is(BlockRegistration.GRACIDEA.get()));
        assertEquals(1, player.getMainHandItem().getCount());
        // The flower now stands there, so the grass is no longer open to the sky above it.
        assertEquals(InteractionResult.PASS, useOn(grass));
    }

    @Test
    void aFireStoneToolGivesItsConfiguredEffectThenCoolsDownAndAnAluminumOneDoesNothing() {
        BlockPos pos = new BlockPos(-24, 63, 0);
        hold(ItemRegistration.ALUMINUM_AXE.get());
        // The aluminium axe gives no effect and answers FAIL.
        assertEquals(InteractionResult.FAIL, useOn(pos));
        hold(ItemRegistration.FIRE_STONE_SWORD.get());
        assertEquals(InteractionResult.SUCCESS, useOn(pos));
        // 6000 ticks is five minutes at 20 ticks per second.
        assertEquals(6000, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
        // hold cleared the sword's cooldown earlier, but the first use has now set it, so the
        // second use fails.
        assertEquals(InteractionResult.FAIL, useOn(pos));
    }

    /**
     * Builds a hit on the top face at the block's centre and calls Item.useOn on the held item
     * directly, without going through the game's interaction handling.
     */
    private static InteractionResult useOn(BlockPos pos) {
        return player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
    }

    @Test
    void aFullWaterStoneSetWornGivesWaterBreathingAndEnchantsTheHelmetOnTheServerTick() {
        // All four water stone pieces are worn, since the test expects the bonus only for a full
        // set.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemRegistration.WATER_STONE_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ItemRegistration.WATER_STONE_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ItemRegistration.WATER_STONE_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemRegistration.WATER_STONE_BOOTS.get()));
        // A single server tick is enough for the worn set to apply the effect and enchant the
        // helmet.
        level.getServer().tickServer();
        // After one tick the effect lasts only 20 ticks.
        assertEquals(20, player.getEffect(MobEffects.WATER_BREATHING).getDuration());
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).isEnchanted());
        // The armour is removed so that later tests using the same player do not get the set
        // bonus.
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) player.setItemSlot(slot, ItemStack.EMPTY);
    }

    @Test
    void steppingOnAPokemonEggCracksOneEggAndThrowsThePlayerBack() {
        BlockPos pos = new BlockPos(30, 64, 0);
        // EGG 2 makes one block that holds two eggs.
        level.setBlock(pos, BlockRegistration.POKEMON_EGG.get().defaultBlockState().setValue(PokemonEggBlock.EGG, 2), 3);
        // The egg's centre is at x 30.5 and the player stands one block east of it, so being
        // thrown away from the egg gives a positive x velocity.
        player.teleportTo(31.5, 64, 0.5);
        // Starting from zero motion, the sign checked below can come only from the throw.
        player.setDeltaMovement(Vec3.ZERO);
        hold(Items.AIR);

        // Breaking a block that holds two eggs removes a single egg and leaves the block in place.
        player.gameMode.destroyBlock(pos);
        assertEquals(1, level.getBlockState(pos).getValue(PokemonEggBlock.EGG));
        assertTrue(player.getDeltaMovement().x > 0, "thrown away from the egg");
        // With only one egg left, breaking it removes the whole block.
        player.gameMode.destroyBlock(pos);
        assertTrue(level.getBlockState(pos).isAir());
    }

    @Test
    void theCameraTakesAPhotoOfTheTargetedPokemonForOneFilm() {
        // Using the camera on the client turns its overlay on.
        Minecraft.getInstance().level = new ClientLevel(level.registryAccess());
        // A plain stack is put in the hand here; hold is not needed because nothing in this test
        // depends on the camera's cooldown.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.CAMERA.get()));
        // Passing the client level runs the camera's client-side use, which turns on the overlay.
        ItemRegistration.CAMERA.get().use(Minecraft.getInstance().level, player, InteractionHand.MAIN_HAND);
        assertTrue(CameraOverlayScreen.isCameraGuiOn());
        // The overlay is turned off again so its static on state does not carry into anything run
        // later.
        CameraOverlayScreen.turnOffCameraUI();

        // Builds a Pikachu entity in the server level at (0, 64, 3), in front of the player's
        // spawn.
        PixelmonEntity pikachu = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).build().getOrSpawnPixelmon(level, 0, 64, 3);
        level.addFreshEntity(pikachu);
        // Empties the main inventory so the counts below see only the single film given here.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().add(new ItemStack(ItemRegistration.FILM.get(), 1));

        // The check on the next line comes straight after the send, with no tick in between, so
        // the packet is handled before sendToServer returns.
        PacketDistributor.sendToServer(new ItemCameraPacket(pikachu.getId()));
        assertEquals(0, count(ItemRegistration.FILM.get()));
        assertEquals(1, count(ItemRegistration.PIXELMON_SPRITE.get()));
        // Without film no photo is taken.
        PacketDistributor.sendToServer(new ItemCameraPacket(pikachu.getId()));
        assertEquals(1, count(ItemRegistration.PIXELMON_SPRITE.get()));
        // The Pikachu is removed so it does not stay in the shared level.
        pikachu.discard();
    }

    /**
     * Adds up the stack sizes of the matching item over the main inventory slots only; armour and
     * offhand are not counted.
     */
    private static int count(Item item) {
        return player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }
}
