package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block that is one part of a structure several blocks wide, tall and long. The part marked
 * BASE holds the structure's block entity; the other parts find their way back to it.
 */
public abstract class MultiBlock extends GenericRotatableModelBlock {
    public static final EnumProperty<MultiBlockPosition> MULTIPOS = EnumProperty.create("multipos", MultiBlockPosition.class);

    public final int width;
    public final double height;
    public final int length;
    /** Whether the structure stands centred on the placed block rather than starting at it. */
    public final boolean centered;

    protected MultiBlock(BlockBehaviour.Properties properties, int width, double height, int length) {
        this(properties, width, height, length, false);
    }

    protected MultiBlock(BlockBehaviour.Properties properties, int width, double height, int length, boolean centered) {
        super(properties);
        this.width = width;
        this.height = height;
        this.length = length;
        this.centered = centered;
    }

    /**
     * The block entity of the structure, made for its base part; empty for a structure without one.
     */
    protected abstract Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state);

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return state.getValue(MULTIPOS) == MultiBlockPosition.BASE ? this.getTileEntity(pos, state).orElse(null) : null;
    }

    /**
     * The base part of the structure the part at pos belongs to: the nearest block of this kind
     * marked BASE within the structure's size around it, searched by moving pos; null when there is
     * none.
     */
    public BlockPos findBaseBlock(BlockGetter level, BlockPos.MutableBlockPos pos, BlockState state) {
        if (state.getBlock() == this && state.getValue(MULTIPOS) == MultiBlockPosition.BASE) {
            return pos.immutable();
        }
        BlockPos start = pos.immutable();
        int reach = Math.max(this.width, this.length);
        int up = (int) Math.ceil(this.height);
        BlockPos best = null;
        for (int dy = 0; dy >= -up; dy--) {
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    pos.set(start.getX() + dx, start.getY() + dy, start.getZ() + dz);
                    BlockState candidate = level.getBlockState(pos);
                    if (candidate.getBlock() == this && candidate.getValue(MULTIPOS) == MultiBlockPosition.BASE
                            && (best == null || pos.distSqr(start) < best.distSqr(start))) {
                        best = pos.immutable();
                    }
                }
            }
        }
        return best;
    }

    /**
     * The box the whole structure fills, in block units from pos, for the part at pos; null keeps
     * the full block.
     */
    protected AABB getMultiBlockBoundingBox(BlockGetter level, BlockPos pos, MultiBlockPosition multiPos, Direction facing) {
        return null;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        AABB box = this.getMultiBlockBoundingBox(level, pos, state.getValue(MULTIPOS), state.getValue(FACING));
        return box == null ? super.getShape(state, level, pos, context) : Shapes.create(box);
    }

    /**
     * A structure that belongs to a player (IBlockHasOwner) takes the one who placed it as its owner.
     */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (this instanceof IBlockHasOwner owned && placer instanceof Player player && !level.isClientSide()) {
            owned.setOwner(pos, player);
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(MULTIPOS);
    }
}
