/*
 * Defines the apricorn item, which the player can plant as a tree. The constructor names the item
 * and ties each apricorn colour to its tree block. The use handler places that block and takes one
 * apricorn from the stack. It does this only when planting is allowed in the config, the clicked
 * block is one of two accepted ground blocks, and the player clicked its upper face.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.apricornTrees.BlockApricornTree;
import com.pixelmonmod.pixelmon.blocks.enums.EnumBlockPos;
import com.pixelmonmod.pixelmon.config.PixelmonBlocksApricornTrees;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.enums.EnumApricorns;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The class representing the apricorn item.
 */
public class ItemApricorn extends PixelmonItem {
    /**
     * Species of the apricorn this is from.
     */
    public EnumApricorns apricorn;
    /**
     * Tree block planted by this apricorn. It is null for any colour the constructor's switch does
     * not list.
     */
    private final Block  block;

    /**
     * Constructor to initialize the Apricorn.
     *
     * @param apricorn Apricorn tree species
     */
    public ItemApricorn(EnumApricorns apricorn) {
        // The name is the enum's toString with " Apricorn" added, so a constant printing as Black
        // yields "Black Apricorn".
        super(apricorn.toString() + " Apricorn");
        this.apricorn = apricorn;
        func_77625_d(64);
        func_77656_e(1000000);
        func_77637_a(PixelmonCreativeTabs.natural);
        // Every listed colour has its own tree block in the apricorn tree registry.
        switch(apricorn){
            case Black:
                block = PixelmonBlocksApricornTrees.apricornTreeBlack;
                break;
            case White:
                block = PixelmonBlocksApricornTrees.apricornTreeWhite;
                break;
            case Pink:
                block = PixelmonBlocksApricornTrees.apricornTreePink;
                break;
            case Green:
                block = PixelmonBlocksApricornTrees.apricornTreeGreen;
                break;
            case Blue:
                block = PixelmonBlocksApricornTrees.apricornTreeBlue;
                break;
            case Yellow:
                block = PixelmonBlocksApricornTrees.apricornTreeYellow;
                break;
            case Red:
                block = PixelmonBlocksApricornTrees.apricornTreeRed;
                break;
            default:
                block = null;
                break;
        }
        canRepair = false;
    }

    public EnumActionResult func_180614_a(ItemStack itemstack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ){
        // On the side where this world flag is set, the handler reports SUCCESS at once and skips
        // every planting check.
        if(worldIn.field_72995_K){
            return EnumActionResult.SUCCESS;
        } else
        if(!PixelmonConfig.allowPlanting){
            return EnumActionResult.FAIL;
        } else
        {
            IBlockState groundState = worldIn.func_180495_p(pos);
            Block groundblock = groundState.func_177230_c();
            // The ground block must match one of the two accepted ground blocks, and the top face
            // must have been clicked.
            if((groundblock == Blocks.field_150349_c || groundblock == Blocks.field_150346_d) && facing == EnumFacing.UP){
                // The position moves off the ground block, so every later check and placement
                // works on that new spot.
                pos = pos.func_177984_a();
                if(!playerIn.func_175151_a(pos, facing, itemstack)){
                    return EnumActionResult.FAIL;
                } else
                if(itemstack.field_77994_a == 0){
                    return EnumActionResult.FAIL;
                } else
                {
                    // If the world refuses the block here, the handler returns PASS rather than
                    // FAIL.
                    if(worldIn.func_175716_a(block, pos, false, facing, null, itemstack)){
                        // The block is placed with BLOCKPOS set to BOTTOM, which marks it as the
                        // base of the tree.
                        IBlockState placedState = block.func_176223_P().func_177226_a(BlockApricornTree.BLOCKPOS, EnumBlockPos.BOTTOM);
                        worldIn.func_180501_a(pos, placedState, 3);
                        // The state is read again because setting the block may not have left this
                        // block in place. The item-placement callbacks run only if it did.
                        placedState = worldIn.func_180495_p(pos);
                        if(placedState.func_177230_c() == block){
                            ItemBlock.func_179224_a(worldIn, playerIn, pos, itemstack);
                            placedState.func_177230_c().func_180633_a(worldIn, pos, placedState, playerIn, itemstack);
                        }

                        worldIn.func_184148_a(null, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, SoundEvents.field_187579_bV, SoundCategory.PLAYERS, 0.5F, 1.0F);
                        // One apricorn is used up for each successful planting.
                        --itemstack.field_77994_a;
                        return EnumActionResult.SUCCESS;
                    } else{
                        return EnumActionResult.PASS;
                    }
                }
            } else{
                // A wrong ground block or a face other than UP ends here.
                return EnumActionResult.FAIL;
            }
        }
    }
}
