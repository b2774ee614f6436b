package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.TrashCanTileEntity;

import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.ChestContainer;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class TrashCanBlock extends GenericModelBlock {

    public static final ITextComponent CONTAINER_TITLE = new TranslationTextComponent("container.trash_can");
    /**
     * The footprint is 0.4 wide, from 0.3 to 0.7, and the can is 0.5 high.
     */
    private static final AxisAlignedBB AABB = new AxisAlignedBB(0.3f, 0.0f, 0.3f, 0.7f, 0.5f, 0.7f);


    public TrashCanBlock() {
        super(Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F).func_200947_a(SoundType.field_185852_e));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult rayTraceResult) {
        // Only the server opens the menu. Clients fall through to the parent's handling.
        if (!world.field_72995_K) {
            // Each open builds a new, empty 45-slot Inventory, which is five chest rows of nine.
            // Nothing links it to this block or to its tile entity.
            player.func_213829_a(new SimpleNamedContainerProvider((id, playerInventory, p) -> ChestContainer.func_216992_a(id, playerInventory, new Inventory(45)), CONTAINER_TITLE));
            return ActionResultType.SUCCESS;
        }
        return super.func_225533_a_(state, world, pos, player, hand, rayTraceResult);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197881_a(AABB);
    }

    @Override
    public TileEntity func_196283_a_(IBlockReader worldIn) {
        return new TrashCanTileEntity();
    }
}
