package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;

import java.util.Optional;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Three wide, 1.25 high, one long and centred, with a seat height of 0.6.
 */
public class CouchBlock extends BlockGenericSittableModelMultiblock {

    private final DyeColor color;

    public CouchBlock(DyeColor color) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200943_b(1).func_200947_a(SoundType.field_185854_g).func_226896_b_(), 3, 1.25, 1, true);

        this.color = color;
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        BlockState state1 = state;
        // Only the BASE part renders as a model; every other part takes the parent's render type.
        if(state1.func_177229_b(MultiBlock.MULTIPOS) == MultiBlockPosition.BASE){
            return BlockRenderType.MODEL;
        }
        return super.func_149645_b(state);
    }

    @Override
    public Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state) {
        // Every call builds a new MultiCouchTileEntity, and the Optional is never empty.
        return Optional.of(new MultiCouchTileEntity());
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Defers wholly to the sittable logic, so couch use mounts the player like any seat.
        return super.func_225533_a_(state, world, pos, player, hand, hit);
    }

    @Override
    float getSittingHeight() {
        return 0.6F;
    }
}
