package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Container block whose state holds OPEN and FACING; its contents drop when it is replaced by a
 * different block.
 */
public class FridgeBlock extends ContainerBlock {

    public static final BooleanProperty OPEN = BooleanProperty.func_177716_a("open");
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    public static final VoxelShape SHAPE;


    public FridgeBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200943_b(0.5F).func_200947_a(SoundType.field_185852_e).func_226896_b_());
        // OPEN starts false in the default state.
        this.func_180632_j((BlockState)this.func_176194_O().func_177621_b().func_206870_a(OPEN, false));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState blockState, World world, BlockPos blockPos, PlayerEntity playerEntity, Hand hand, BlockRayTraceResult rayTraceResult) {
        // Off-hand use passes, so only the main hand toggles or opens.
        if (hand == Hand.OFF_HAND) {
            return ActionResultType.PASS;
        } else if (playerEntity instanceof ServerPlayerEntity){
            ServerPlayerEntity player = (ServerPlayerEntity) playerEntity;
            // When func_213453_ef holds, OPEN flips and the call falls through to PASS without
            // opening the container.
            if(player.func_213453_ef()){
                world.func_175656_a(blockPos, blockState.func_206870_a(OPEN, !blockState.func_177229_b(OPEN)));
            }
            if(!player.func_213453_ef()){
                // The cast assumes the tile entity at blockPos is a FridgeTileEntity.
                FridgeTileEntity fridge = (FridgeTileEntity)world.func_175625_s(blockPos);
                player.func_213829_a(fridge);
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // OPEN and FACING must both be registered here, or setting them in the constructor and at
        // placement throws.
        builder.func_206894_a(new Property[]{OPEN}).func_206894_a(new Property[]{FACING});
    }

    @Nullable
    public TileEntity func_196283_a_(IBlockReader world){
        return new FridgeTileEntity();
    }

    public boolean hasTileEntity(BlockState state){
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1;
    }

    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new FridgeTileEntity();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
        return new ItemStack(PixelmonBlocks.fridge);
    }

    @Override
    public void func_196243_a(BlockState newState, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Skipped when the new state is still this block, so state changes such as toggling OPEN
        // keep the contents.
        if (!newState.func_203425_a(oldState.func_177230_c())) {
            FridgeTileEntity tile = BlockHelper.getTileEntity(FridgeTileEntity.class, world, pos);
            // With no FridgeTileEntity at pos, nothing drops.
            if (tile != null) {
                InventoryHelper.func_219961_a(world, pos, tile.getContents());
                tile.func_174888_l();
            }

        }
        // Runs after the drop, so the tile entity is still reachable at pos while its contents are
        // dropped.
        super.func_196243_a(newState, world, pos, oldState, isMoving);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        // FACING comes from the placement context; OPEN keeps its default of false.
        return (BlockState)super.func_196258_a(context).func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
        return super.func_200011_d(state, world, pos);
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        // Constant 1 whatever the state.
        return 1;
    }

    public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation direction) {
        // Rotation and mirroring change only FACING; OPEN is kept.
        return (BlockState)state.func_206870_a(FACING, direction.func_185831_a((Direction)state.func_177229_b(FACING)));
    }

    public BlockState func_185471_a(BlockState state, Mirror direction) {
        return (BlockState)state.func_206870_a(FACING, direction.func_185803_b((Direction)state.func_177229_b(FACING)));
    }

    static {
        // In sixteenths of a block: one block wide and deep and two blocks tall, so the shape
        // reaches into the block above.
        SHAPE = func_208617_a(0.0, 0.0, 0.0, 16.0, 32.0, 16.0);
    }
}
