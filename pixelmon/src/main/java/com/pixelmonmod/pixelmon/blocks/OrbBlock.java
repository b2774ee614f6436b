/*
 * An orb block tied to one shard type that rotates like its parent class. When a survival player
 * breaks it, the block reads the piece count from its OrbTileEntity and drops a finished orb at
 * exactly 10 pieces; otherwise it drops that many of the type's shard. Pick-block always gives the
 * finished orb for the shard type.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.Level;

public class OrbBlock extends GenericRotatableModelBlock {
    /**
     * In block units: 0.6 wide on x and z, centred, and 0.7 tall from the floor.
     */
    private static final AABB AABB = new AABB(0.2, 0.0, 0.2, 0.8, 0.7, 0.8);

    /**
     * The shard type is stored under "shard_type" by its enum constant name. A name that is not a
     * constant makes valueOf throw IllegalArgumentException during decoding.
     */
    public static final MapCodec<OrbBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            Codec.STRING.xmap(EnumOrbShard::valueOf, EnumOrbShard::name).fieldOf("shard_type").forGetter(block -> block.shardType)
    ).apply(instance, OrbBlock::new));

    public final EnumOrbShard shardType;

    public OrbBlock(BlockBehaviour.Properties properties, EnumOrbShard shardType) {
        super(properties);
        this.shardType = shardType;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return Shapes.create(AABB);
    }
    
    public BlockState updateShape(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        return super.updateShape(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }
    
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos, Player player) {
        // Any shard type without a case gives an empty stack.
        switch(shardType) {
            case RED:
                return new ItemStack(ItemRegistration.RED_ORB.get());
            case BLUE:
                return new ItemStack(ItemRegistration.BLUE_ORB.get());
            case JADE:
                return new ItemStack(ItemRegistration.JADE_ORB.get());
            default:
                return ItemStack.EMPTY;
        }
    }

    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // With no tile there is no piece count, so the block breaks without an extra drop.
        OrbTileEntity tile = (OrbTileEntity) world.getBlockEntity(pos);
        if(tile == null) {
            return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
        } else if (player.isCreative()) {
            return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
        }
        int pieces = tile.getPieces();
        ItemStack stack = null;
        if(shardType == EnumOrbShard.RED) {
            // For example, 10 pieces drop one RED_ORB, and 4 pieces drop a stack of 4 OMEGA_SHARD.
            stack = pieces == 10 ? new ItemStack(ItemRegistration.RED_ORB.get(), 1) : new ItemStack(ItemRegistration.OMEGA_SHARD.get(), pieces);
        } else if(shardType == EnumOrbShard.BLUE) {
            stack = pieces == 10 ? new ItemStack(ItemRegistration.BLUE_ORB.get(), 1) : new ItemStack(ItemRegistration.ALPHA_SHARD.get(), pieces);
        } else if(shardType == EnumOrbShard.JADE) {
            stack = pieces == 10 ? new ItemStack(ItemRegistration.JADE_ORB.get(), 1) : new ItemStack(ItemRegistration.DELTA_SHARD.get(), pieces);
        }
        if(stack != null) {
            // The client also runs this method, but only the server spawns the item, so it is not
            // duplicated.
            if (!world.isClientSide) {
                ItemEntity drops = new ItemEntity(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, stack);
                world.addFreshEntity(drops);
            }
        }
        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }
    
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new tile is created with the integer argument 1 each time the block entity is made.
        // Its getPieces value decides the drop on break.
        return new OrbTileEntity(pos, state, 1);
    }    
}
