package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;

import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.pathfinding.PathType;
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
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 * Block with a MysteryBoxTileEntity. Its state carries a horizontal FACING and a WATERLOGGED flag.
 */
@SuppressWarnings({ "unchecked", "deprecation", "unused", "null" })
public class MysteryBoxBlock extends ContainerBlock implements IWaterLoggable {

    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    // Box spans 1 to 15 on both horizontal axes and 0 to 14 vertically, so it sits inside the full
    // block and falls short of the top.
    protected static final VoxelShape AABB = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15D, 14D, 15D);

    public MysteryBoxBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default faces north and is dry. Both properties must also be added in the state
        // builder below, or setting them here fails.
        this.func_180632_j((BlockState)(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)).func_206870_a(WATERLOGGED, Boolean.FALSE));
    }
    
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }
    
    public BlockState func_196271_a(BlockState state, Direction direction, BlockState newState, IWorld world, BlockPos pos, BlockPos newPos) {
        // A waterlogged box schedules a water update at its own position before the usual
        // neighbour handling runs, so the water it holds keeps reacting to changes.
        if (state.func_177229_b(WATERLOGGED)) {
           world.func_205219_F_().func_205360_a(pos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
        }
  
        return super.func_196271_a(state, direction, newState, world, pos, newPos);
    }
    
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader blockReader, BlockPos pos, ISelectionContext context) {
        return AABB;
    }

    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction direction = context.func_195992_f().func_176734_d();
        FluidState fluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
        // WATERLOGGED is true only when the fluid already at the placement position is
        // Fluids.field_204546_a. Any other fluid gives a dry box.
        return this.func_176223_P().func_206870_a(FACING, direction).func_206870_a(WATERLOGGED, Boolean.valueOf(fluidstate.func_206886_c() == Fluids.field_204546_a));
     }

     public FluidState func_204507_t(BlockState state) {
        // Must agree with WATERLOGGED: a flagged state reports water, any other state defers to
        // super.
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
     }
    
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean unused) {
        // Runs only when the block itself is replaced, not when the new state belongs to the same
        // block. Rotating or waterlogging therefore keeps the tile entity.
        if (!state.func_203425_a(newState.func_177230_c())) {
           TileEntity tileentity = world.func_175625_s(pos);
           if (tileentity instanceof IInventory) {
              world.func_175666_e(pos, this);
           }
           super.func_196243_a(state, world, pos, newState, unused);
        }
     }
     
     public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack heldItem = player.func_184586_b(hand);
        // Acts only when world.field_72995_K is false and the hand is not the off hand. SUCCESS is
        // returned in every case, including when no tile entity is found.
        if (!world.field_72995_K && hand != Hand.OFF_HAND) {
            MysteryBoxTileEntity tile = BlockHelper.getTileEntity(MysteryBoxTileEntity.class, world, pos);
            if (tile != null) {
               tile.activate(player, state, heldItem);
               world.func_175666_e(pos, state.func_177230_c());
               world.func_175666_e(pos, this);
            }
        }
        return ActionResultType.SUCCESS;
    }
    
    public TileEntity func_196283_a_(IBlockReader blockReader) {
        return new MysteryBoxTileEntity();
    }
    
    public boolean func_149740_M(BlockState state) {
        return true;
    }
    
    public int func_180641_l(BlockState state, World world, BlockPos pos) {
       TileEntity te = world.func_175625_s(pos);
       // Gives 0 when the position holds no MysteryBoxTileEntity.
       return te instanceof MysteryBoxTileEntity ? ((MysteryBoxTileEntity)te).getPower() : 0;
    }
    
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }
    
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }
    
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, WATERLOGGED);
    }
    
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        TileEntity tileentity = world.func_175625_s(pos);
        if (tileentity instanceof MysteryBoxTileEntity) {
            MysteryBoxTileEntity te = (MysteryBoxTileEntity)tileentity;
            // Only when world.field_72995_K is false and player.func_184812_l_() holds is an item
            // dropped here. Other breaks rely on the normal drop path in super.
            if (!world.field_72995_K && player.func_184812_l_()) {
                // prepareForDrop runs before the tile's data is written, so the copied tag
                // reflects its result.
                te.prepareForDrop();
                ItemStack itemstack = new ItemStack(state.func_177230_c());
                CompoundNBT compoundnbt = te.func_189515_b(new CompoundNBT());
                // An empty compound is not attached, so the item then stays identical to a plain
                // box and stacks with one.
                if (!compoundnbt.isEmpty()) {
                    itemstack.func_77983_a("BlockEntityTag", compoundnbt);
                }

                // Spawned at the block centre, +0.5 on each axis.
                ItemEntity itementity = new ItemEntity(world, (double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o() + 0.5D, (double)pos.func_177952_p() + 0.5D, itemstack);
                itementity.func_174869_p();
                world.func_217376_c(itementity);
            }
         }

         super.func_176208_a(world, pos, state, player);
    }
    
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return super.func_220076_a(state, builder);
    }
    
    public ItemStack func_185473_a(IBlockReader blockReader, BlockPos pos, BlockState state) {
        ItemStack itemstack = super.func_185473_a(blockReader, pos, state);
        // Assumes the position holds a MysteryBoxTileEntity. The picked item gets the same
        // BlockEntityTag copy as the drop above.
        MysteryBoxTileEntity te = (MysteryBoxTileEntity)blockReader.func_175625_s(pos);
        CompoundNBT compoundnbt = te.func_189515_b(new CompoundNBT());
        if (!compoundnbt.isEmpty()) {
            itemstack.func_77983_a("BlockEntityTag", compoundnbt);
        }
        return itemstack;
    }
    
    public boolean func_196266_a(BlockState state, IBlockReader blockReader, BlockPos pos, PathType pathType) {        
        return false;
    }
    
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Schedules a tick 2 ahead unless one is already pending, so a burst of neighbour changes
        // yields a single tick.
        if(!world.func_205220_G_().func_205361_b(pos, this)) {
            world.func_205220_G_().func_205360_a(pos, this, 2);
        }
    }
}
