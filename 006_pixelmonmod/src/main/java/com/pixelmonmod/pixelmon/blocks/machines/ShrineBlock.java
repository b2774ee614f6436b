package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Shrine for one ShrineType. The USED block-state property records whether it has been used, and
 * func_180656_a reads it.
 */
public class ShrineBlock extends GenericRotatableModelBlock {
    public static final BooleanProperty USED = BooleanProperty.func_177716_a("used");

    private ShrineType rockType;
    
    public ShrineBlock(ShrineType rockType) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_208770_d().func_226896_b_().func_200948_a(-1.0F, 6000000.0F).func_200944_c());
        this.rockType = rockType;
        // Default state faces NORTH and starts unused.
        this.func_180632_j(
                this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(USED, Boolean.valueOf(false)));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // USED is registered after the parent's properties. The constructor and func_196258_a both
        // set it, so it must be present.
        builder.func_206894_a(new Property[] { USED });
    }
    
    @Override
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        // A placed shrine faces the context's direction and always starts unused.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f()).func_206870_a(USED,
                Boolean.valueOf(false));
    }
    
    @Override
    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos,
            PlayerEntity player) {
        // Each rock type maps to its own shrine block item. Any other ShrineType falls through to
        // null.
        if (this.rockType == ShrineType.ARTICUNO) {
            return new ItemStack(Item.func_150898_a(PixelmonBlocks.articuno_shrine));
        }
        if (this.rockType == ShrineType.ZAPDOS) {
            return new ItemStack(Item.func_150898_a(PixelmonBlocks.zapdos_shrine));
        }
        if (this.rockType == ShrineType.MOLTRES) {
            return new ItemStack(Item.func_150898_a(PixelmonBlocks.moltres_shrine));
        }
        return null;
    }
    
    @Override
    public TileEntity func_196283_a_(IBlockReader worldIn) {
        return new BirdShrineTileEntity();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand,
            BlockRayTraceResult result) {
        ItemStack heldItem = player.func_184586_b(hand);
        // Only non-off-hand use where field_72995_K is false reaches the tile. The result is
        // SUCCESS either way.
        if (!world.field_72995_K && hand != Hand.OFF_HAND) {
            BirdShrineTileEntity tile = BlockHelper.getTileEntity(BirdShrineTileEntity.class, world, pos);
            // With no BirdShrineTileEntity at pos, the click does nothing.
            if(tile != null) {
                tile.activate(player, this, state, heldItem);
                // func_175666_e runs after activate, so it sees any state activate changed.
                world.func_175666_e(pos, state.func_177230_c());
                world.func_175666_e(pos, this);
            }
        }
        return ActionResultType.SUCCESS;
    }

    /**
     * Reads USED from the world at the tile's position rather than from a passed-in state.
     */
    public boolean getIsUsed(BirdShrineTileEntity tile) {
        return tile.func_145831_w().func_180495_p(tile.func_174877_v()).func_177229_b(USED);
    }
    
    @Override
    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        worldIn.func_175666_e(pos, state.func_177230_c());
    }
    
    @Override
    public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player, boolean willHarvest, FluidState fluid) {
        // Runs before super.removedByPlayer, while the block is still at pos.
        world.func_175666_e(pos, state.func_177230_c());
        return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        BirdShrineTileEntity tile = (BirdShrineTileEntity) blockAccess.func_175625_s(pos);
        // Output is 15 while used and 0 otherwise, the same for every side.
        if (this.getIsUsed(tile)) {
            return 15;
        }
        return 0;
    }
    
    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    public boolean func_149744_f(BlockState state) {
        return true;
    }
    
    @Override
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only player placers get func_179224_a with the stack. Other living placers skip it.
        if (placer instanceof PlayerEntity) {
            BlockItem.func_179224_a(worldIn, (PlayerEntity)placer, pos, stack);
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return 1.0F;
    }
    
    public ShrineType getRockType() {
        return this.rockType;
    }

    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return 1;
    }
}
