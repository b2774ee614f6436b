/*
 * A waterloggable block that grows through AGE stages on random ticks, is chipped by hammer hits
 * once fully grown, and restores itself after breaking. randomTick either rolls growth or, when
 * DESTROYED is 3, rolls a restore; onDestroyedByPlayer advances DESTROYED and spawns loot on the
 * breaking hit; getDestroyProgress and getShape read the same two properties. Each step posts a
 * cancellable Pre event and a Post event on Pixelmon.EVENT_BUS, and the chance or drop list is
 * read back from the event, so handlers can change them.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.blocks.TumblestoneBlockEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HammerItem;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TumblestoneBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Ranges 0 to 5; 5 is fully grown, the only age at which survival hammer hits count.
     */
    public static final IntegerProperty AGE = BlockStateProperties.AGE_5;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Counts hammer hits from 0 to 3; at 3 the block is broken, stops growing and only waits for a
     * restore.
     */
    public static final IntegerProperty DESTROYED = IntegerProperty.create("destroyed", 0, 3);

    public TumblestoneBlock() {
        // Light is 0 for states without AGE, 3 once DESTROYED is above 0, otherwise 3 times AGE,
        // so age 2 gives 6 and age 5 gives 15.
        super(Properties.of()
                .sound(SoundType.GLASS)
                .randomTicks()
                .requiresCorrectToolForDrops()
                .strength(5f, 1000.0f).dynamicShape().noOcclusion()
                .lightLevel(blockState -> !blockState.hasProperty(AGE) ? 0 : blockState.getValue(DESTROYED) > 0 ? 3 : (3*blockState.getValue(AGE)))
                .emissiveRendering((blockState, blockState2, blockPos) -> true)
                .mapColor(MapColor.COLOR_BLACK));
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE,0).setValue(WATERLOGGED, false).setValue(DESTROYED, 0));
    }

    /**
     * Pick-block gives the plain tumblestone item whatever the state.
     */
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        return new ItemStack(ItemRegistration.TUMBLESTONE.value());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        super.createBlockStateDefinition(stateBuilder);
        stateBuilder.add(AGE,WATERLOGGED,DESTROYED);
    }
    
    @Override
    public FluidState getFluidState(BlockState state) {
        // A waterlogged state reports a water source so the block holds water like other
        // waterloggable blocks.
        return (state.getValue(WATERLOGGED)) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Waterlogged only when the replaced position already holds a water source.
        return this.defaultBlockState().setValue(AGE, 0).setValue(WATERLOGGED, ctx.getLevel().getBlockState(ctx.getClickedPos()).getFluidState().getType() == Fluids.WATER);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int destroyedState = state.getValue(DESTROYED);
        if (destroyedState == 3) {
            // Fully broken: wait for a chance to restore to the default state
            TumblestoneBlockEvent.PreCooldownEnd cooldownPreEvent = new TumblestoneBlockEvent.PreCooldownEnd(level, state, pos, PixelmonConfigProxy.getDimensions().getTumblestoneRestoreChance());
            // Cancelling skips both the roll and the Post event, leaving the block broken until a
            // later tick.
            if (Pixelmon.EVENT_BUS.post(cooldownPreEvent).isCanceled()) {
                return;
            }
            boolean success = false;
            // The chance comes from the event, not the config, so a handler's change takes effect
            // here.
            if (RandomHelper.getRandomChance(cooldownPreEvent.getChance())) {
                // The restore goes back to the default state, so AGE and DESTROYED reset to
                // their defaults while WATERLOGGED is kept.
                state = defaultBlockState().setValue(WATERLOGGED, state.getValue(WATERLOGGED));
                level.setBlock(pos, state, Block.UPDATE_CLIENTS);
                success = true;
            }

            // Posted whether or not the roll succeeded; on success it carries the restored state,
            // otherwise the unchanged broken one.
            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostCooldownEnd(level, state, pos, success, cooldownPreEvent.getChance()));
            return;
        }

        int i = state.getValue(AGE);
        float chance = PixelmonConfigProxy.getDimensions().getTumblestoneGrowthChance();
        TumblestoneBlockEvent.PreGrow growthEvent = new TumblestoneBlockEvent.PreGrow(level, state, pos, chance);
        if (Pixelmon.EVENT_BUS.post(growthEvent).isCanceled()) {
            return;
        }

        // At age 5 growth stops, yet PreGrow is still posted on every random tick.
        if (i < 5 && RandomHelper.getRandomChance(growthEvent.getChance())) {
            state = state.setValue(AGE, i + 1);
            level.setBlock(pos, state, Block.UPDATE_CLIENTS);

            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostGrow(level, state, pos, growthEvent.getChance()));
        }

        // Receives the state after any growth.
        super.randomTick(state, level, pos, rand);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Creative players remove the block normally, bypassing hammer, age and event rules.
        if (player.isCreative()) {
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        } else if (level.isClientSide) {
            // Only the server applies hits; returning false keeps the block on the client.
            return false;
        }

        ItemStack itemInHand = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!(itemInHand.getItem() instanceof HammerItem)) {
            // Every survival path returns false, so the block itself is never removed; only
            // DESTROYED changes.
            return false;
        }

        int age = state.getValue(AGE);
        if (age < 5) {
            return false;
        }

        int destroyed = state.getValue(DESTROYED);
        if (destroyed == 3) {
            return false;
        }

        TumblestoneBlockEvent.PreBlockDestroy destroyEvent = new TumblestoneBlockEvent.PreBlockDestroy(level, state, pos, player, itemInHand);
        if (Pixelmon.EVENT_BUS.post(destroyEvent).isCanceled()) {
            return false;
        }

        // A normal hammer needs three hits (0 to 1 to 2 to 3); the beef hammer jumps straight to
        // 3.
        destroyed++;
        if (Objects.equals(itemInHand.getItem(), ItemRegistration.BEEF_HAMMER.value())) {
            destroyed = 3;
        }
        // The clamp keeps the value inside the property's range of 0 to 3.
        if (destroyed > 3) {
            destroyed = 3;
        }

        BlockState previous = state;
        state = state.setValue(DESTROYED, destroyed);
        level.setBlock(pos, state, Block.UPDATE_CLIENTS);
        level.sendBlockUpdated(pos, state, state, 11);
        // Light depends on DESTROYED, so the first hit drops it from 15 to 3 and the light engine
        // must recheck.
        level.getLightEngine().checkBlock(pos);

        if (destroyed == 3) {
            // The cast holds because client-side calls returned earlier; drops come from the
            // block's loot table with the hit position and tool.
            LootParams.Builder lootBuilder = new LootParams.Builder((ServerLevel) level)
                    .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                    .withParameter(LootContextParams.TOOL, itemInHand);
            List<ItemStack> drops = getDrops(state, lootBuilder);
            TumblestoneBlockEvent.PreBlockBroke breakEvent = new TumblestoneBlockEvent.PreBlockBroke(level, state, pos, player, itemInHand, drops);
            if (Pixelmon.EVENT_BUS.post(breakEvent).isCanceled()) {
                // Cancelling the break reverts to the state before this hit, so DESTROYED goes
                // back to 2 or lower and light is rechecked.
                level.setBlock(pos, previous, Block.UPDATE_CLIENTS);
                level.getLightEngine().checkBlock(pos);
                return false;
            }

            level.setBlock(pos, state, Block.UPDATE_CLIENTS);
            for (ItemStack drop : breakEvent.getDrops()) {
                // Items spawn at the block's corner coordinates, one block up, using the possibly
                // edited list from the event.
                ItemEntity itemEntity = new ItemEntity(level, pos.getX(), pos.getY() + 1, pos.getZ(), drop);
                breakEvent.getWorld().addFreshEntity(itemEntity);
            }

            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostBlockBroke(level, state, pos, player, itemInHand, breakEvent.getDrops()));
        }

        // Posted for each hit that got past PreBlockDestroy, including the breaking hit.
        Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostBlockDestroy(level, state, pos, player, itemInHand));
        return false;
    }

    @Override
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        int age = state.getValue(AGE);
        // Zero progress makes young or broken stones impossible to mine.
        if (age < 5 || state.getValue(DESTROYED) >= 3) {
            return 0;
        }

        ItemStack itemInHand = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (Objects.equals(itemInHand.getItem(), ItemRegistration.BEEF_HAMMER.value())) {
            // The beef hammer gets a fixed high progress per tick regardless of the block's
            // strength.
            return 0.9f;
        }

        return super.getDestroyProgress(state, player, level, pos);
    }

    public VoxelShape getShape(BlockState p_60382_, BlockGetter p_60383_, BlockPos p_60384_, CollisionContext p_60385_) {
        // Ages 4 and 5 while not broken use a box two blocks tall; every other state is a full
        // cube.
        if(p_60382_.getValue(AGE) > 3 && p_60382_.getValue(DESTROYED) < 3) {
            return Shapes.box(0d,0d,0.0d,1d,2.0d,1d);
        }
        return Shapes.block();
    }
}
