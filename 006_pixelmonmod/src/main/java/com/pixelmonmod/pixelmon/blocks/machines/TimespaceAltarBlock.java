package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumBlockPos;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Two-part altar. BLOCKPOS marks the BOTTOM or TOP half, and only BOTTOM holds a
 * TimespaceAltarTileEntity.
 */
public class TimespaceAltarBlock extends GenericRotatableModelBlock {
    public static final EnumProperty<EnumBlockPos> BLOCKPOS = EnumProperty.func_177709_a("blockpos", EnumBlockPos.class);

    /**
     * Box spans 0–16 across and 0–30 up. That is 30 of 32 pixels, so one block's shape covers
     * almost two block heights. It is returned for all three shape queries.
     */
    public static final VoxelShape SHAPE = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 30.0D, 16.0D);

    public TimespaceAltarBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_226896_b_().func_200948_a(-1.0F, 6000000.0F).func_200944_c());
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }
    
    public VoxelShape func_199600_g(BlockState state, IBlockReader world, BlockPos pos) {
        return SHAPE;
    }
    
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(new Property[] { BLOCKPOS });
    }

    /**
     * hasTileEntity is true for every state, but only BOTTOM gets a tile. TOP returns null here.
     */
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        if(state.func_177229_b(BLOCKPOS) == EnumBlockPos.BOTTOM) {
            return new TimespaceAltarTileEntity();
        }
        return null;
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult result) {
        ItemStack heldItem = player.func_184586_b(hand);
        if (!world.field_72995_K && hand != Hand.OFF_HAND) {
            if (state.func_177229_b(BLOCKPOS) == EnumBlockPos.TOP) {
                // A TOP click is moved to the block below, where the BOTTOM half's tile lives.
                pos = pos.func_177977_b();
            }
            TimespaceAltarTileEntity tile = BlockHelper.getTileEntity(TimespaceAltarTileEntity.class, world, pos);
            if(tile != null) {
                // Holding a red_chain while chainIn is already true sends a chat message and
                // returns FAIL before activate is reached.
                if(!heldItem.func_190926_b() && heldItem.func_77973_b() == PixelmonItems.red_chain) {
                    if(tile.chainIn) { //Don't deposit and output the message if we're already active
                        ChatHandler.sendChat(player, "pixelmon.blocks.timespace.alreadychain");
                        return ActionResultType.FAIL;
                    }
                }
                tile.activate(player, this, state, heldItem);
            }
            // The result is SUCCESS only when func_184812_l_ is true. Otherwise it is FAIL, even
            // though activate may already have run.
            return player.func_184812_l_() ? ActionResultType.SUCCESS : ActionResultType.FAIL;
        } else {
            return ActionResultType.SUCCESS;
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Placement always makes the BOTTOM half, facing per the context.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f()).func_206870_a(BLOCKPOS, EnumBlockPos.BOTTOM);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return 1.0F;
    }

    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return 1;
    }
}
